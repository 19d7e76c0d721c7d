/*
 * Covers the More tab and the screens it opens, in the French of the seeded demo data. Tests reach
 * each screen through ScreenDriver's open and click, read lists through rows, and check the
 * database with query. Module switches are found by scrolling the modules list in switchAt and
 * matched to entities by their keys, users and lookups are compared through the adapters' current
 * lists, and the audit log is checked at the end of the users test for the changes made before it.
 */
package au.dralatro.nicolas.pieces.cursor_livestock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.widget.CompoundButton;
import android.widget.Spinner;

import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AlertEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AuditLogEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.LookupItemEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.ModuleSettingsEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.UserEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.domain.AppModule;
import au.dralatro.nicolas.pieces.cursor_livestock.domain.LookupCategory;
import au.dralatro.nicolas.pieces.cursor_livestock.domain.ModuleCatalog;
import au.dralatro.nicolas.pieces.cursor_livestock.domain.UserRole;
import au.dralatro.nicolas.pieces.cursor_livestock.util.LocaleHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The More tab and what it opens: settings, modules, lookups, users and audit, notifications. */
public class SettingsUsersTest extends ScreenDriver {

    @Test
    public void moreOpensEachModule() throws Exception {
        // Each pair holds a More card and the destination it must open.
        int[][] cards = {
                {R.id.card_health, R.id.healthDashboardFragment},
                {R.id.card_breeding, R.id.breedingDashboardFragment},
                {R.id.card_activities, R.id.activitiesFragment},
                {R.id.card_locations, R.id.locationsFragment},
                {R.id.card_feed, R.id.feedDashboardFragment},
                {R.id.card_performance, R.id.performanceFragment},
                {R.id.card_calendar, R.id.calendarFragment},
                {R.id.card_reports, R.id.reportsFragment},
                {R.id.card_notifications, R.id.notificationsFragment},
                {R.id.card_contacts, R.id.contactsFragment},
                {R.id.card_users, R.id.usersFragment},
                {R.id.card_analytics, R.id.analyticsFragment},
                {R.id.card_settings, R.id.settingsFragment},
                {R.id.card_rfid, R.id.scanFragment}};
        click(R.id.moreFragment);
        for (int[] card : cards) {
            click(card[0]);
            // The card's resource name is the failure message, so a broken card is named in the
            // report.
            assertEquals(main.getResources().getResourceName(card[0]), card[1], destination());
            // Going back returns to the More tab, where the next card can be clicked.
            back();
        }
    }

    @Test
    public void settingsSaveTheFarmAndOpenModulesAndLookups() throws Exception {
        open(R.id.card_settings);
        // The seeded farm's name fills the form.
        assertEquals("Ferme Demo", text(R.id.input_farm_name));
        type(R.id.input_farm_name, "Ferme du Lac");
        type(R.id.input_farm_notes, "Bio depuis 2020");
        click(R.id.btn_save_farm);
        assertEquals("Ferme enregistrée", ShadowToast.getTextOfLatestToast());
        // The notes are read back from farm 1, the seeded farm, to prove they were stored.
        assertEquals("Bio depuis 2020", query(db -> db.farmDao().getById(1)).notes);
        click(R.id.btn_modules);
        assertEquals(R.id.modulesFragment, destination());
        back();
        click(R.id.btn_lookups);
        assertEquals(R.id.lookupsFragment, destination());
        click(R.id.dashboardFragment);
        // The dashboard shows the new name, so the save reaches other screens too.
        assertEquals("Ferme du Lac", text(R.id.text_farm_name));
    }

    @Test
    public void settingsChangeTheLanguageAndRecreateTheActivity() throws Exception {
        open(R.id.card_settings);
        MainActivity before = main;
        // Changing the language recreates the activity, so main has to be fetched again from the
        // controller.
        pick(R.id.spinner_language, LocaleHelper.indexOf("en"));
        main = controller.get();
        assertNotSame(before, main);
        assertEquals("en", LocaleHelper.getCurrentLanguageCode());
        assertEquals(R.id.settingsFragment, destination());
        assertEquals(1, ((Spinner) main.findViewById(R.id.spinner_language)).getSelectedItemPosition());
        // The language goes back to French, which the other tests' French labels rely on.
        LocaleHelper.apply("fr");
    }

    @Test
    public void settingsExportTheFarmAsJsonAndShareIt() throws Exception {
        open(R.id.card_settings);
        click(R.id.btn_export);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/json", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(main.getPackageName() + ".fileprovider", uri.getAuthority());
        // The export is written under a fixed name in the cache's exports folder.
        File file = new File(new File(main.getCacheDir(), "exports"), "livestock_export.json");
        JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        assertEquals("Ferme Demo", json.getJSONObject("farm").getString("name"));
        // All 235 seeded animals are in the export.
        assertEquals(235, json.getJSONArray("animals").length());
        // Rebuilt by a language switch, the screen neither writes nor shares the export again.
        assertTrue(file.delete());
        pick(R.id.spinner_language, LocaleHelper.indexOf("en"));
        main = controller.get();
        LocaleHelper.apply("fr");
        // No new chooser and no rewritten file after the rebuild.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(file.exists());
    }

    @Test
    public void modulesSwitchOnAndOffKeepOneAndHomeFollows() throws Exception {
        // Every module is stored as off except Animals, so Animals is the only one enabled.
        List<ModuleSettingsEntity> onlyAnimals = new ArrayList<>();
        for (AppModule module : AppModule.values()) {
            onlyAnimals.add(new ModuleSettingsEntity(module.name(), module == AppModule.ANIMALS));
        }
        query(db -> {
            db.moduleSettingsDao().insertAll(onlyAnimals);
            return null;
        });
        open(R.id.card_settings);
        click(R.id.btn_modules);
        List<String> keys = keys(rows(R.id.recycler_modules));
        int animals = keys.indexOf(AppModule.ANIMALS.name());
        int calendar = keys.indexOf(AppModule.CALENDAR.name());
        // Switching off the last enabled module is refused with a toast, and both the switch and
        // the stored row stay on.
        switchAt(animals).performClick();
        settle();
        assertEquals(main.getString(R.string.modules_keep_one), ShadowToast.getTextOfLatestToast());
        assertTrue(switchAt(animals).isChecked());
        assertTrue(module(animals).enabled);

        // Calendar is turned on first, after which Animals may be turned off.
        switchAt(calendar).performClick();
        settle();
        switchAt(animals).performClick();
        settle();
        assertTrue(module(calendar).enabled);
        assertFalse(module(animals).enabled);
        click(R.id.dashboardFragment);
        // The dashboard's tiles follow the enabled modules, leaving only Calendar.
        List<ModuleCatalog.Entry> tiles = rows(R.id.recycler_modules);
        assertEquals(1, tiles.size());
        assertEquals(AppModule.CALENDAR, tiles.get(0).module);
        click(R.id.btn_menu);
        Menu popup = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        // The dashboard menu lists the enabled modules too, here only Calendar.
        assertEquals(1, popup.size());
        assertEquals(main.getString(R.string.calendar_title), popup.getItem(0).getTitle().toString());
    }

    @Test
    public void lookupsListByCategoryAddAndDeleteByLongPress() throws Exception {
        open(R.id.card_settings);
        click(R.id.btn_lookups);
        // The spinner's position is taken as the enum ordinal, so its entries must follow the
        // enum's order.
        pick(R.id.spinner_category, LookupCategory.BREED.ordinal());
        assertEquals(List.of("Angus", "Charolais", "Hereford"), labels());
        // A label of spaces only is refused.
        type(R.id.input_label, "  ");
        click(R.id.btn_add);
        assertEquals("Libellé requis", ShadowToast.getTextOfLatestToast());
        type(R.id.input_label, "Limousin");
        click(R.id.btn_add);
        assertEquals(List.of("Angus", "Charolais", "Hereford", "Limousin"), labels());
        // A long press on the first row deletes Angus with no confirmation step.
        tapRow(R.id.recycler_lookups, 0, true);
        assertEquals(List.of("Charolais", "Hereford", "Limousin"), labels());
        pick(R.id.spinner_category, LookupCategory.VACCINE.ordinal());
        assertEquals(List.of("BVD", "Clostridial", "IBR"), labels());
    }

    @Test
    public void usersAreAddedEditedAndDeletedIntoTheAuditLog() throws Exception {
        open(R.id.card_users);
        // The stat card shows 3 active users, matching the 3 seeded rows.
        assertEquals("3", activeUsers());
        assertEquals(3, rows(R.id.recycler_users).size());

        click(R.id.btn_add);
        // A username alone is refused and the edit screen stays open; a display name alone below
        // is refused in the same way.
        type(R.id.input_username, "luc");
        click(R.id.btn_save);
        assertEquals("Champs requis", ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.userEditFragment, destination());
        type(R.id.input_username, "");
        type(R.id.input_display, "Luc");
        click(R.id.btn_save);
        assertEquals(R.id.userEditFragment, destination());
        type(R.id.input_username, "luc");
        pick(R.id.spinner_role, UserRole.VET.ordinal());
        // The switch is turned off, so the new user is inactive and the active count stays at 3.
        click(R.id.switch_active);
        click(R.id.btn_save);
        assertEquals("Utilisateur créé", ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.usersFragment, destination());
        assertEquals("3", activeUsers());
        List<UserEntity> users = rows(R.id.recycler_users);
        // The new user is expected at the second row of the list.
        UserEntity luc = users.get(1);
        assertEquals("luc", luc.username);
        assertEquals("VET", luc.role);
        assertFalse(luc.active);

        tapRow(R.id.recycler_users, 1, false);
        assertEquals("luc", text(R.id.input_username));
        assertEquals(UserRole.VET.ordinal(), ((Spinner) main.findViewById(R.id.spinner_role)).getSelectedItemPosition());
        type(R.id.input_username, "lucas");
        click(R.id.btn_save);
        // The list is waited on until the renamed row shows.
        row(R.id.recycler_users, "lucas · VET");

        tapRow(R.id.recycler_users, 1, false);
        type(R.id.input_display, "Luc Vet");
        // The switch is turned back on, raising the active count to 4.
        click(R.id.switch_active);
        click(R.id.btn_save);
        assertEquals("Utilisateur mis à jour", ShadowToast.getTextOfLatestToast());
        assertEquals("4", activeUsers());
        assertEquals("Luc Vet", ((UserEntity) rows(R.id.recycler_users).get(1)).displayName);

        tapRow(R.id.recycler_users, 1, false);
        click(R.id.btn_delete);
        assertEquals("Utilisateur supprimé", ShadowToast.getTextOfLatestToast());
        assertEquals(3, rows(R.id.recycler_users).size());

        click(R.id.btn_audit);
        // Seven audit entries exist, the newest first: the delete, then two updates.
        assertEquals(main.getString(R.string.audit_count, 7), text(R.id.text_count));
        List<AuditLogEntity> audit = rows(R.id.recycler_audit);
        assertEquals("DELETE UPDATE UPDATE", audit.get(0).action + " " + audit.get(1).action + " " + audit.get(2).action);
        // The update's details hold the display name and role.
        assertEquals("Luc Vet (VET)", audit.get(1).details);
    }

    @Test
    public void notificationsShowUnreadAlertsAndTasksAndMarkThemRead() throws Exception {
        open(R.id.card_notifications);
        // Four alerts start unread; reading one leaves 3 and mark all leaves 0.
        assertEquals(main.getString(R.string.notifications_unread, 4), text(R.id.text_unread));
        assertEquals(5, rows(R.id.recycler_tasks).size());
        tapRow(R.id.recycler_alerts, 0, false);
        assertEquals(main.getString(R.string.notifications_unread, 3), text(R.id.text_unread));
        assertTrue(((AlertEntity) rows(R.id.recycler_alerts).get(0)).isRead);
        click(R.id.btn_mark_all);
        assertEquals(main.getString(R.string.notifications_unread, 0), text(R.id.text_unread));
    }

    /**
     * The list is scrolled and settled so that the holder at that position is laid out before its
     * switch is read.
     */
    private CompoundButton switchAt(int position) throws Exception {
        androidx.recyclerview.widget.RecyclerView list = main.findViewById(R.id.recycler_modules);
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.switch_enabled);
    }

    private ModuleSettingsEntity module(int position) {
        // The position must come from keys, which was built from the same current list.
        return (ModuleSettingsEntity) rows(R.id.recycler_modules).get(position);
    }

    private static List<String> keys(List<ModuleSettingsEntity> modules) {
        List<String> keys = new ArrayList<>();
        for (ModuleSettingsEntity module : modules) {
            keys.add(module.moduleKey);
        }
        return keys;
    }

    private List<String> labels() {
        List<String> labels = new ArrayList<>();
        for (Object item : rows(R.id.recycler_lookups)) {
            labels.add(((LookupItemEntity) item).label);
        }
        return labels;
    }

    private String activeUsers() {
        // The first text_value found under main is the active users stat card.
        return text(R.id.text_value);
    }
}
