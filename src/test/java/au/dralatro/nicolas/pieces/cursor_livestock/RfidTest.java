/*
 * Drives the RFID screens in French, so every label, toast and dialog entry compared is a French
 * string. Each test starts on the scan tab once the seeded 75 tags are counted, then moves through
 * add, inventory, assign and replace, scan and history. Screens are driven through ScreenDriver's
 * waits, while the database is read or changed directly with query to set up states or check
 * results. filter picks a chip of the inventory by its label and waits for the expected row count.
 */
package au.dralatro.nicolas.pieces.cursor_livestock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.TagEntity;

import com.google.android.material.chip.Chip;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

/** The RFID screens, from the bottom navigation's scan tab, on the demo farm's 75 tags. */
@Config(qualifiers = "fr")
public class RfidTest extends ScreenDriver {
    @Before
    public void openScanTab() {
        click(R.id.scanFragment);
        // Waiting for the total makes sure the seeded tags are loaded before any test acts on
        // them.
        waitForStat(R.id.stat_total, "75");
    }

    @Test
    public void countsAndAddingATag() {
        // The seeded 75 tags split as 20 available, 50 assigned and 5 missing.
        waitForStat(R.id.stat_available, "20");
        waitForStat(R.id.stat_assigned, "50");
        waitForStat(R.id.stat_missing, "5");
        click(R.id.btn_add_tag);
        // A blank eID is refused, so the input is checked after trimming spaces.
        answerDialog(" ");
        toast("eID requis");
        click(R.id.btn_add_tag);
        // The lowercase eID clashes with an existing tag, as entries are compared in upper case;
        // history later shows new01 stored as NEW01.
        answerDialog("stock0001");
        toast("Tag déjà existant");
        click(R.id.btn_add_tag);
        answerDialog("new01");
        toast("Tag ajouté");
        // The new tag joins the total and the available count: 75 becomes 76 and 20 becomes 21.
        waitForStat(R.id.stat_total, "76");
        waitForStat(R.id.stat_available, "21");
    }

    @Test
    public void inventorySearchFiltersAndRowActions() {
        click(R.id.btn_inventory);
        waitForRows(R.id.recycler_tags, 75);
        // The prefix stock000 matches 9 rows, STOCK0001 to STOCK0009.
        type(R.id.input_search, "stock000");
        waitForRows(R.id.recycler_tags, 9);
        // The search is cleared so that the chip filters act on the whole inventory.
        type(R.id.input_search, "");
        filter("Manquants", 5);
        tapRow(R.id.recycler_tags, 0, false);
        pickDialogItem("Marquer retrouvé");
        toast("Tag retrouvé");
        // The found tag leaves the missing list, so 5 rows become 4.
        waitForRows(R.id.recycler_tags, 4);
        filter("Attribués", 50);
        tapRow(R.id.recycler_tags, 0, false);
        pickDialogItem("Désattribuer");
        toast("Tag désattribué");
        // The unassigned tag leaves the assigned list, so 50 rows become 49.
        waitForRows(R.id.recycler_tags, 49);
        // 20 stock tags, the one found and the one unassigned.
        filter("Disponibles", 22);
        tapRow(R.id.recycler_tags, 0, false);
        pickDialogItem("Marquer manquant");
        toast("Tag manquant");
        // The tag marked missing leaves the available list, 22 becoming 21.
        waitForRows(R.id.recycler_tags, 21);
    }

    @Test
    public void assignAndReplaceTags() {
        click(R.id.btn_assign);
        // The tag spinner is waited on until it lists the 20 available tags, and the animal
        // spinner until it lists all 235 animals.
        select(R.id.spinner_tag, 20, "STOCK0001");
        select(R.id.spinner_animal, 235, "0231 · Autre");
        click(R.id.btn_assign);
        toast("Tag attribué");
        // The old-tag spinner now lists 51 assigned tags, the 50 seeded and the one just assigned,
        // and the new-tag spinner 19 available ones.
        select(R.id.spinner_old_tag, 51, "EID000000000001");
        select(R.id.spinner_new_tag, 19, "STOCK0002");
        click(R.id.btn_replace);
        toast("Tag remplacé");
        // Animal 231 now holds the assigned tag, animal 1 the replacement, and tag 1, the one
        // replaced, is marked missing.
        assertEquals("STOCK0001", query(db -> db.animalDao().getById(231).eid));
        assertEquals("STOCK0002", query(db -> db.animalDao().getById(1).eid));
        assertEquals(true, query(db -> db.tagDao().getById(1).isMissing));
    }

    @Test
    public void assignWithNoTagSelectedIsRefused() {
        // The twenty tag ids 51 to 70 are marked missing straight in the database, so the tag
        // spinner has nothing to offer.
        query(db -> {
            for (long id = 51; id <= 70; id++) {
                TagEntity stock = db.tagDao().getById(id);
                stock.isMissing = true;
                db.tagDao().update(stock);
            }
            return null;
        });
        click(R.id.btn_assign);
        // The animal is matched by its label with no entry count, since only the tag list is left
        // empty.
        select(R.id.spinner_animal, "0001 · Bovin");
        click(R.id.btn_assign);
        toast("Choisissez un tag");
        // The refused assignment leaves animal 1 with its original EID.
        assertEquals("EID000000000001", query(db -> db.animalDao().getById(1).eid));
    }

    @Test
    public void scanLooksUpSimulatesAndOpensTheAnimal() {
        click(R.id.btn_scan);
        // Simulate picks a tag from the inventory once it has loaded, types its EID and looks it up.
        until(() -> {
            // Simulate is clicked only while the field is empty, so a later round waits for the
            // lookup rather than picking another tag.
            if (text(R.id.input_eid).isEmpty()) view(R.id.btn_simulate).performClick();
            return !text(R.id.input_eid).isEmpty() && text(R.id.input_eid).equals(text(R.id.text_result_title));
        });
        type(R.id.input_eid, " ");
        click(R.id.btn_lookup);
        toast("L'EID est obligatoire");
        // The EID is typed in lowercase and shown in upper case, so the lookup ignores case.
        type(R.id.input_eid, "eid000000000007");
        click(R.id.btn_lookup);
        waitForText(R.id.text_result_title, "EID000000000007");
        assertEquals("Attribué\nAnimal : 0007 · Bovin", text(R.id.text_result_body));
        click(R.id.btn_open_animal);
        assertEquals(R.id.animalDetailFragment, destination());
    }

    @Test
    public void historyShowsTheLatestTagAction() {
        click(R.id.btn_add_tag);
        answerDialog("new01");
        toast("Tag ajouté");
        click(R.id.btn_history);
        // History holds 3 rows, and the newest, the creation of the tag just added, comes first.
        waitForRows(R.id.recycler_history, 3);
        assertEquals("NEW01 · CREATED", rowText(R.id.recycler_history, 0, R.id.text_event_title));
    }

    private void filter(String label, int rows) {
        // Chips are found by their shown text, so the French labels must match exactly.
        ViewGroup chips = view(R.id.chip_group_filters);
        for (int i = 0; i < chips.getChildCount(); i++) {
            Chip chip = (Chip) chips.getChildAt(i);
            if (label.equals(chip.getText().toString())) {
                // Tapped twice, the chip stays checked with its filter.
                chip.performClick();
                chip.performClick();
                assertTrue(chip.isChecked());
            }
        }
        // The row count is awaited because the filter is applied through background work.
        waitForRows(R.id.recycler_tags, rows);
    }
}
