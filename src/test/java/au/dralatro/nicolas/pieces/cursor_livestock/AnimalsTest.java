/*
 * Drives the Animals list, edit form and detail screen through the helpers inherited from
 * ScreenDriver. Each screen is checked against the data the database starts with: 235 animals, and
 * animal 0002 in the second row with a known EID, pen, weight and two events. Screen checks read
 * the count text and adapter rows, and stored values are read back through the DAOs with query.
 * The expected numbers are tied to that starting data, so changing the data means changing them.
 */
package au.dralatro.nicolas.pieces.cursor_livestock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AnimalEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.EventEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.ui.animals.AnimalListItemUi;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The Animals tab: list, search, filters, and adding, viewing, editing and deleting an animal. */
public class AnimalsTest extends ScreenDriver {

    @Test
    public void listsSearchesAndFiltersTheFarmsAnimals() throws Exception {
        click(R.id.animalsFragment);
        assertEquals(count(235), text(R.id.text_animal_count));
        // Queries and expected row counts are paired by index. 'eid000000000007' matches
        // EID000000000007, and 'race demo' matches the Race Demo breed of all 235, which shows the
        // search ignores case.
        String[] queries = {"0235", "eid000000000007", "caprin", "BRUN", "race demo"};
        int[] found = {1, 1, 26, 235, 235};
        for (int i = 0; i < queries.length; i++) {
            type(R.id.input_search, queries[i]);
            settle();
            assertEquals(queries[i], found[i], rows(R.id.recycler_animals).size());
        }
        // Clearing the search first makes each filter count run over the full 235.
        type(R.id.input_search, "");
        ChipGroup chips = main.findViewById(R.id.chip_group_filters);
        // All, pregnant, heat, sick, due, no EID, female, male.
        int[] filtered = {235, 42, 8, 3, 12, 5, 157, 78};
        // Walking backwards ends on the All chip, so the list is unfiltered again before the
        // pregnant chip is tapped below. Each step also checks that only the tapped chip is
        // checked.
        for (int i = filtered.length - 1; i >= 0; i--) {
            // Tapped twice, a chip stays checked with its filter.
            chips.getChildAt(i).performClick();
            chips.getChildAt(i).performClick();
            settle();
            assertEquals(count(filtered[i]), text(R.id.text_animal_count));
            assertEquals(List.of(chips.getChildAt(i).getId()), chips.getCheckedChipIds());
        }
        // Back from an animal, the list shows the pregnant filter it still applies.
        chips.getChildAt(1).performClick();
        settle();
        tapRow(R.id.recycler_animals, 0, false);
        back();
        // Fetched again after returning, so the check runs on the chip group now on screen.
        ChipGroup rebuilt = main.findViewById(R.id.chip_group_filters);
        assertEquals(count(42), text(R.id.text_animal_count));
        assertEquals(List.of(rebuilt.getChildAt(1).getId()), rebuilt.getCheckedChipIds());
    }

    @Test
    public void addsAnAnimalAndRefusesABlankVisualId() throws Exception {
        click(R.id.animalsFragment);
        click(R.id.btn_add_animal);
        // Saving with an empty visual id shows a toast and keeps the edit screen open.
        click(R.id.btn_save);
        assertEquals(main.getString(R.string.animal_visual_id_required), ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.animalEditFragment, destination());

        // The padding is trimmed on save, so the row later reads T-100.
        type(R.id.input_visual_id, " T-100 ");
        type(R.id.input_eid, "FR123");
        type(R.id.input_species, "Ovin");
        type(R.id.input_breed, "Lacaune");
        type(R.id.input_colour, "Blanc");
        // Position 1 is male here, as the subtitle checked below shows; position 0 is female in
        // the edit test.
        pick(R.id.spinner_sex, 1);
        // A comma decimal is accepted and stored as 61.5.
        type(R.id.input_weight, "61,5");
        pick(R.id.spinner_location, 2);
        // The label is read back from the spinner, so the check does not depend on which location
        // sits at position 2.
        String location = ((Spinner) main.findViewById(R.id.spinner_location)).getSelectedItem().toString();
        ((CheckBox) main.findViewById(R.id.check_pregnant)).setChecked(true);
        ((CheckBox) main.findViewById(R.id.check_due)).setChecked(true);
        type(R.id.input_notes, "Boiterie légère");
        click(R.id.btn_save);
        assertEquals(main.getString(R.string.animal_saved), ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.animalsFragment, destination());
        assertEquals(count(236), text(R.id.text_animal_count));

        // Matches the note Boiterie légère, so notes are searched too, with case ignored.
        type(R.id.input_search, "boiterie");
        settle();
        List<AnimalListItemUi> rows = rows(R.id.recycler_animals);
        assertEquals(1, rows.size());
        AnimalListItemUi row = rows.get(0);
        assertEquals("T-100", row.visualId);
        assertEquals("Ovin · Mâle · Lacaune", row.subtitle);
        assertEquals(location, row.locationLabel);
        assertEquals(main.getString(R.string.animal_weight_format, 61.5), row.weightLabel);
        AnimalEntity animal = query(db -> db.animalDao().getById(row.id));
        assertEquals("FR123", animal.eid);
        assertEquals("Blanc", animal.colour);
        // Only the two boxes ticked in the form are set.
        assertTrue(animal.isPregnant && animal.dueToCalve && !animal.inHeat && !animal.isSick);
    }

    @Test
    public void showsAnAnimalsHeaderAndTabs() throws Exception {
        openAnimal2();
        assertEquals("0002", text(R.id.text_title));
        assertEquals("Bovin · Femelle", text(R.id.text_subtitle));
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        int[] titles = {R.string.tab_general, R.string.tab_rfid, R.string.tab_notes, R.string.tab_health,
                R.string.tab_weights, R.string.tab_timeline, R.string.tab_pedigree, R.string.tab_photos,
                R.string.tab_documents};
        // Nine tabs in this fixed order; the pedigree and documents pages are not checked.
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(main.getString(titles[i]), tabs.getTabAt(i).getText().toString());
        }

        View general = tab(0);
        assertEquals("EID000000000002", rowValue(general, R.id.row_eid));
        assertEquals("Parc 1", rowValue(general, R.id.row_location));
        assertEquals(main.getString(R.string.animal_weight_format, 182.0), rowValue(general, R.id.row_weight));
        // Two status chips, matching animal 0002 being pregnant and due.
        assertEquals(2, ((ChipGroup) general.findViewById(R.id.chip_group_status)).getChildCount());
        assertTrue(content(tab(1)).contains("EID000000000002"));
        assertEquals(main.getString(R.string.notes_empty), content(tab(2)));
        // Health shows only the vaccination, weights only the weighing, and the timeline both,
        // weighing first.
        assertEquals("Vaccin IBR", eventTitles(tab(3)));
        assertEquals("Pesée lot 3", eventTitles(tab(4)));
        assertEquals("Pesée lot 3, Vaccin IBR", eventTitles(tab(5)));
        assertEquals(main.getString(R.string.tab_photos) + "\n\n" + main.getString(R.string.placeholder_coming_soon),
                content(tab(7)));
    }

    @Test
    public void editsAnAnimalFromItsFilledForm() throws Exception {
        openAnimal2();
        click(R.id.btn_edit);
        assertEquals(R.id.animalEditFragment, destination());
        assertEquals("0002", text(R.id.input_visual_id));
        assertEquals("Race Demo", text(R.id.input_breed));
        // The stored weight comes back as 182.0 with a dot, while the add test typed a comma.
        assertEquals("182.0", text(R.id.input_weight));
        assertEquals(0, ((Spinner) main.findViewById(R.id.spinner_sex)).getSelectedItemPosition());
        assertEquals("Parc 1", ((Spinner) main.findViewById(R.id.spinner_location)).getSelectedItem());
        CheckBox pregnant = main.findViewById(R.id.check_pregnant);
        assertTrue(pregnant.isChecked());

        type(R.id.input_breed, "Angus");
        pregnant.setChecked(false);
        click(R.id.btn_save);
        assertEquals(main.getString(R.string.animal_saved), ShadowToast.getTextOfLatestToast());
        // Saving an edit returns to the detail screen rather than the list.
        assertEquals(R.id.animalDetailFragment, destination());
        assertEquals("Angus", rowValue(tab(0), R.id.row_breed));
        AnimalEntity animal = query(db -> db.animalDao().getById(2));
        assertEquals("Angus", animal.breed);
        assertFalse(animal.isPregnant);
        // Fields the edit did not touch keep their values; the EID is unchanged.
        assertEquals("EID000000000002", animal.eid);
    }

    @Test
    public void deletesAnAnimalAfterConfirmation() throws Exception {
        openAnimal2();
        click(R.id.btn_delete);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming through the dialog's positive button is what triggers the delete.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(main.getString(R.string.animal_deleted), ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.animalsFragment, destination());
        assertEquals(count(234), text(R.id.text_animal_count));
        // getById returning null shows the row is removed, not flagged.
        assertNull(query(db -> db.animalDao().getById(2)));
    }

    /**
     * Builds the count label the list shows, so checks follow the string resource's wording.
     */
    private String count(int n) {
        return main.getString(R.string.animal_count_format, n);
    }

    /** Opens animal 0002 (pregnant, due, weighed and vaccinated) from the second row of the list. */
    private void openAnimal2() throws Exception {
        click(R.id.animalsFragment);
        tapRow(R.id.recycler_animals, 1, false);
        assertEquals(R.id.animalDetailFragment, destination());
    }

    /** Taps the tab and returns its page's view. */
    private View tab(int position) throws Exception {
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // Selecting and settling first lets the page fragment exist before it is looked up by the
        // tag "f" plus its position. If it was never created, the lookup yields null and
        // requireView throws.
        tabs.getTabAt(position).select();
        settle();
        Fragment page = screen().getChildFragmentManager().findFragmentByTag("f" + position);
        return page.requireView();
    }

    private static String rowValue(View page, int rowId) {
        // Each detail row holds its value in a child view with id text_value.
        return ((android.widget.TextView) page.findViewById(rowId).findViewById(R.id.text_value)).getText().toString();
    }

    private static String content(View page) {
        return ((android.widget.TextView) page.findViewById(R.id.text_content)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static String eventTitles(View page) {
        RecyclerView list = page.findViewById(R.id.recycler_events);
        StringBuilder titles = new StringBuilder();
        // Reads the adapter's current list, so titles come in the order shown, joined with commas.
        for (EventEntity e : ((androidx.recyclerview.widget.ListAdapter<EventEntity, ?>) list.getAdapter()).getCurrentList()) {
            titles.append(titles.length() == 0 ? "" : ", ").append(e.title);
        }
        return titles.toString();
    }
}
