/*
 * Checks the home screen of the demo farm. It covers the widgets, today's tasks and module tiles,
 * the farm picker, and the screen each tile, button or menu opens. A @Before waits until the farm
 * name, tiles and first widget value have loaded, so every test starts from a filled screen. Popup
 * menus are driven through ShadowPopupMenu: an item is found by its string title and passed to the
 * popup's own listener. assertAt idles so navigation settles before the destination is compared.
 */
package au.dralatro.nicolas.pieces.cursor_livestock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListAdapter;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import au.dralatro.nicolas.pieces.cursor_livestock.data.db.AppDatabase;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.FarmEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.TaskEntity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.List;
import java.util.stream.Collectors;

/** The home screen: what it shows, the farm picker, and everything it opens. */
public class HomeTest extends ScreenDriver {

    /** The base class waited for the demo data; this waits for the home screen to show it. */
    @Before
    public void waitForTheHomeScreen() {
        RecyclerView widgets = list(R.id.recycler_widgets);
        // The first widget's value must differ from "—", which is treated here as not yet loaded.
        until(() -> !text(R.id.text_farm_name).isEmpty() && list(R.id.recycler_modules).getChildCount() > 0
                && widgets.getChildCount() > 0 && !"—".equals(text(widgets.getChildAt(0), R.id.text_value)));
    }

    @Test
    public void showsTheActiveFarmWidgetsTodaysTasksAndModuleTiles() {
        assertEquals("Ferme Demo", text(R.id.text_farm_name));
        RecyclerView widgets = list(R.id.recycler_widgets);
        // Eight widgets; the first counts the demo farm's 235 animals.
        assertEquals(8, widgets.getAdapter().getItemCount());
        assertEquals(main.getString(R.string.widget_animals), text(widgets.getChildAt(0), R.id.text_label));
        assertEquals("235", text(widgets.getChildAt(0), R.id.text_value));
        RecyclerView tasks = list(R.id.recycler_tasks);
        assertEquals(3, tasks.getAdapter().getItemCount());
        assertEquals("Vacciner", text(tasks.getChildAt(0), R.id.text_task_title));
        RecyclerView tiles = list(R.id.recycler_modules);
        // Fourteen module tiles, the first one opening the animals screen.
        assertEquals(14, tiles.getAdapter().getItemCount());
        assertEquals(main.getString(R.string.animals_title), text(tiles.getChildAt(0), R.id.module_title));
    }

    @Test
    @Config(qualifiers = "w400dp-h1600dp") // The calendar then shows every task of the day.
    public void todaysTasksAreTheOpenTasksDueTodayOnly() {
        click(R.id.btn_see_all_tasks);
        // Adds one task yesterday, one tomorrow and one today, then returns home.
        click(R.id.btn_prev);
        addTask("Réparer la clôture est");
        click(R.id.btn_next);
        click(R.id.btn_next);
        addTask("Curer le box");
        click(R.id.btn_today);
        addTask("Rentrer le foin");
        back();
        // Of the three added tasks, only the one due today joins the home list, in the order
        // shown.
        until(() -> taskTitles().equals(List.of("Vacciner", "Rentrer le foin", "Peser lot 3")));
        // Completed in the calendar, it leaves the home screen.
        click(R.id.btn_see_all_tasks);
        row(R.id.recycler_tasks, "Rentrer le foin").performClick();
        toast("Tâche terminée");
        back();
        // Once that task is finished, it leaves and "Contrôler chaleurs" takes its place, so the
        // list still holds three titles.
        until(() -> taskTitles().equals(List.of("Vacciner", "Peser lot 3", "Contrôler chaleurs")));
    }

    @Test
    public void farmPickerSwitchesTheActiveFarm() throws Exception {
        // The second farm is inserted on AppDatabase.IO, off the main thread.
        AppDatabase.IO.execute(() -> AppDatabase.getInstance(main).farmDao()
                .insert(new FarmEntity("Ferme du Haut", null, true, System.currentTimeMillis())));
        AlertDialog picker = null;
        // Reopens the picker until the new farm has reached the home screen.
        for (int i = 0; i < 300 && (picker == null || picker.getListView().getCount() < 2); i++) {
            if (picker != null) picker.dismiss();
            settle();
            main.findViewById(R.id.farm_selector_card).performClick();
            picker = (AlertDialog) ShadowDialog.getLatestDialog();
        }
        ListAdapter names = picker.getListView().getAdapter();
        assertEquals(2, names.getCount());
        assertEquals("Ferme du Haut", names.getItem(1).toString());
        // Index 1 is the new farm, as the check above confirms.
        picker.getListView().performItemClick(null, 1, 1);
        // Settles up to 300 times until the header shows the new farm, then asserts so a timeout
        // still fails.
        for (int i = 0; i < 300 && !text(R.id.text_farm_name).equals("Ferme du Haut"); i++) {
            settle();
        }
        assertEquals("Ferme du Haut", text(R.id.text_farm_name));
    }

    @Test
    public void aTileOpensItsModule() {
        list(R.id.recycler_modules).getChildAt(0).performClick();
        assertAt(R.id.animalsFragment);
    }

    @Test
    public void theModulesPopupOpensAModule() {
        pick(popup(R.id.btn_menu).getMenu(), R.string.contacts_title);
        assertAt(R.id.contactsFragment);
    }

    @Test
    public void theOverflowModulesSubmenuOpensAModule() {
        PopupMenu overflow = popup(R.id.btn_more);
        MenuItem modules = find(overflow.getMenu(), R.string.modules_menu);
        assertTrue(modules.hasSubMenu());
        pick(modules.getSubMenu(), R.string.feed_title);
        assertAt(R.id.feedDashboardFragment);
    }

    @Test
    public void seeAllTasksOpensTheCalendar() {
        main.findViewById(R.id.btn_see_all_tasks).performClick();
        assertAt(R.id.calendarFragment);
    }

    @Test
    public void theBellOpensNotifications() {
        main.findViewById(R.id.btn_notifications).performClick();
        assertAt(R.id.notificationsFragment);
    }

    private PopupMenu popup(int button) {
        main.findViewById(button).performClick();
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    /** Clicks the item titled title, as the popup does, with the popup's own listener. */
    private void pick(Menu menu, int title) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The listener must return true, meaning it handled the item.
        assertTrue(shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(find(menu, title)));
    }

    private MenuItem find(Menu menu, int title) {
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals(main.getString(title))) {
                return menu.getItem(i);
            }
        }
        // A title missing from the menu fails the test and names the title.
        throw new AssertionError("no item " + main.getString(title));
    }

    private void addTask(String title) {
        click(R.id.btn_add_task);
        answerDialog(title);
        toast("Tâche ajoutée");
    }

    private List<String> taskTitles() {
        // The explicit type witness makes rows return the adapter's items as TaskEntity.
        return this.<TaskEntity>rows(R.id.recycler_tasks).stream().map(task -> task.title).collect(Collectors.toList());
    }

    private void assertAt(int destination) {
        idle();
        assertEquals(destination, destination());
    }

    private RecyclerView list(int id) {
        return main.findViewById(id);
    }
}
