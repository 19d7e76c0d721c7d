package au.dralatro.nicolas.pieces.cursor_livestock;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.TagEntity;

import com.google.android.material.chip.Chip;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The RFID screens, from the bottom navigation's scan tab, on the demo farm's 75 tags. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr")
public class RfidTest {
    private ScreenDriver ui;

    @Before
    public void openScanTab() {
        ui = new ScreenDriver();
        ui.click(R.id.scanFragment);
        ui.waitForStat(R.id.stat_total, "75");
    }

    @Test
    public void countsAndAddingATag() {
        ui.waitForStat(R.id.stat_available, "20");
        ui.waitForStat(R.id.stat_assigned, "50");
        ui.waitForStat(R.id.stat_missing, "5");
        ui.click(R.id.btn_add_tag);
        ui.answerDialog(" ");
        ui.waitForToast("eID requis");
        ui.click(R.id.btn_add_tag);
        ui.answerDialog("stock0001");
        ui.waitForToast("Tag déjà existant");
        ui.click(R.id.btn_add_tag);
        ui.answerDialog("new01");
        ui.waitForToast("Tag ajouté");
        ui.waitForStat(R.id.stat_total, "76");
        ui.waitForStat(R.id.stat_available, "21");
    }

    @Test
    public void inventorySearchFiltersAndRowActions() {
        ui.click(R.id.btn_inventory);
        ui.waitForRows(R.id.recycler_tags, 75);
        ui.type(R.id.input_search, "stock000");
        ui.waitForRows(R.id.recycler_tags, 9);
        ui.type(R.id.input_search, "");
        filter("Manquants", 5);
        ui.clickRow(R.id.recycler_tags, 0);
        ui.pickDialogItem("Marquer retrouvé");
        ui.waitForToast("Tag retrouvé");
        ui.waitForRows(R.id.recycler_tags, 4);
        filter("Attribués", 50);
        ui.clickRow(R.id.recycler_tags, 0);
        ui.pickDialogItem("Désattribuer");
        ui.waitForToast("Tag désattribué");
        ui.waitForRows(R.id.recycler_tags, 49);
        // 20 stock tags, the one found and the one unassigned.
        filter("Disponibles", 22);
        ui.clickRow(R.id.recycler_tags, 0);
        ui.pickDialogItem("Marquer manquant");
        ui.waitForToast("Tag manquant");
        ui.waitForRows(R.id.recycler_tags, 21);
    }

    @Test
    public void assignAndReplaceTags() {
        ui.click(R.id.btn_assign);
        ui.select(R.id.spinner_tag, 20, "STOCK0001");
        ui.select(R.id.spinner_animal, 235, "0231 · Autre");
        ui.click(R.id.btn_assign);
        ui.waitForToast("Tag attribué");
        ui.select(R.id.spinner_old_tag, 51, "EID000000000001");
        ui.select(R.id.spinner_new_tag, 19, "STOCK0002");
        ui.click(R.id.btn_replace);
        ui.waitForToast("Tag remplacé");
        assertEquals("STOCK0001", ui.db(db -> db.animalDao().getById(231).eid));
        assertEquals("STOCK0002", ui.db(db -> db.animalDao().getById(1).eid));
        assertEquals(true, ui.db(db -> db.tagDao().getById(1).isMissing));
    }

    @Test
    public void assignWithNoTagSelectedIsRefused() {
        ui.db(db -> {
            for (long id = 51; id <= 70; id++) {
                TagEntity stock = db.tagDao().getById(id);
                stock.isMissing = true;
                db.tagDao().update(stock);
            }
            return null;
        });
        ui.click(R.id.btn_assign);
        ui.select(R.id.spinner_animal, "0001 · Bovin");
        ui.click(R.id.btn_assign);
        ui.waitForToast("Choisissez un tag");
        assertEquals("EID000000000001", ui.db(db -> db.animalDao().getById(1).eid));
    }

    @Test
    public void scanLooksUpSimulatesAndOpensTheAnimal() {
        ui.click(R.id.btn_scan);
        // Simulate picks a tag from the inventory once it has loaded, types its EID and looks it up.
        ui.waitFor(() -> {
            if (ui.text(R.id.input_eid).isEmpty()) ui.view(R.id.btn_simulate).performClick();
            return !ui.text(R.id.input_eid).isEmpty() && ui.text(R.id.input_eid).equals(ui.text(R.id.text_result_title));
        });
        ui.type(R.id.input_eid, " ");
        ui.click(R.id.btn_lookup);
        ui.waitForToast("L'EID est obligatoire");
        ui.type(R.id.input_eid, "eid000000000007");
        ui.click(R.id.btn_lookup);
        ui.waitForText(R.id.text_result_title, "EID000000000007");
        assertEquals("Attribué\nAnimal : 0007 · Bovin", ui.text(R.id.text_result_body));
        ui.click(R.id.btn_open_animal);
        assertEquals(R.id.animalDetailFragment, ui.destination());
    }

    @Test
    public void historyShowsTheLatestTagAction() {
        ui.click(R.id.btn_add_tag);
        ui.answerDialog("new01");
        ui.waitForToast("Tag ajouté");
        ui.click(R.id.btn_history);
        ui.waitForRows(R.id.recycler_history, 3);
        assertEquals("NEW01 · CREATED", ui.rowText(R.id.recycler_history, 0, R.id.text_event_title));
    }

    private void filter(String label, int rows) {
        ViewGroup chips = ui.view(R.id.chip_group_filters);
        for (int i = 0; i < chips.getChildCount(); i++) {
            Chip chip = (Chip) chips.getChildAt(i);
            if (label.equals(chip.getText().toString())) chip.performClick();
        }
        ui.waitForRows(R.id.recycler_tags, rows);
    }
}
