/*
 * Drives the calendar, contacts, performance, analytics and reports screens through the
 * ScreenDriver helpers, and checks each one against the demo database read with num and str. Each
 * test opens a card with open and acts through clicks, typed fields and dialogs. It then polls
 * with until, because saves land asynchronously before the database or the views show them. The
 * tall w400dp-h1600dp screen gives the lists room to lay out the rows the tests look up. The
 * helpers are day, which formats a day start as the calendar header does; chip, which clicks a
 * filter chip by its label; and read, which loads a report CSV from the cache.
 */
package au.dralatro.nicolas.pieces.cursor_livestock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import au.dralatro.nicolas.pieces.cursor_livestock.data.repository.CalendarRepository;
import au.dralatro.nicolas.pieces.cursor_livestock.data.repository.PerformanceRepository;
import au.dralatro.nicolas.pieces.cursor_livestock.ui.contacts.ContactsViewModel;
import au.dralatro.nicolas.pieces.cursor_livestock.ui.reports.ReportsViewModel;

import com.google.android.material.chip.ChipGroup;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Calendar, contacts, performance, analytics and reports screens, opened from the More screen. */
@Config(qualifiers = "w400dp-h1600dp")
public class CalendarContactsReportsTest extends ScreenDriver {

    @Test
    public void calendarDaysAddAndCompleteTask() throws Exception {
        open(R.id.card_calendar);
        // Expected headers are built from the repository's own startOfDay, so they match on
        // whatever day the test runs.
        long today = CalendarRepository.startOfDay(System.currentTimeMillis());
        assertEquals(day(today), text(R.id.text_date));
        row(R.id.recycler_tasks, "Vacciner");
        row(R.id.recycler_events, "Traitement #1");
        // Previous shows yesterday, one day being 86_400_000 ms earlier, where the seeded event
        // "Traitement #2" sits.
        click(R.id.btn_prev);
        assertEquals(day(today - 86_400_000L), text(R.id.text_date));
        row(R.id.recycler_events, "Traitement #2");
        // Two clicks of next go from yesterday to tomorrow, so the task added below belongs to
        // tomorrow.
        click(R.id.btn_next);
        click(R.id.btn_next);
        assertEquals(day(today + 86_400_000L), text(R.id.text_date));

        String tasks = "SELECT COUNT(*) FROM tasks WHERE farmId = ?";
        double before = num(tasks, farm);
        click(R.id.btn_add_task);
        // Confirming the dialog with an empty title must give a toast and leave the task count
        // unchanged.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toast("Titre requis");
        assertEquals(before, num(tasks, farm), 0);
        click(R.id.btn_add_task);
        answerDialog("Curer le box");
        // Tapping a task row marks it FINISHED. The status is polled because the update is
        // asynchronous.
        row(R.id.recycler_tasks, "Curer le box").performClick();
        until(() -> "FINISHED".equals(str("SELECT status FROM tasks WHERE title = 'Curer le box'")));
        // A task added on a day falls due at 09:00 that day: the day's start plus 86_400_000 ms
        // for tomorrow plus 9 × 3_600_000 ms. From a start of 0 that gives 118_800_000.
        assertEquals(today + 86_400_000L + 9 * 3_600_000L, (long) num("SELECT dueAt FROM tasks WHERE title = 'Curer le box'"));

        // Today returns to the current day from any day shown.
        click(R.id.btn_today);
        assertEquals(day(today), text(R.id.text_date));
        row(R.id.recycler_tasks, "Vacciner");
    }

    @Test
    public void contactsFilterAddEditDelete() throws Exception {
        open(R.id.card_contacts);
        row(R.id.recycler_contacts, "AgriSupply");
        // The Vét. chip is clicked twice, and the check below still expects exactly one checked
        // chip. So a second tap on the checked chip must keep the filter.
        chip(R.string.contact_vet);
        chip(R.string.contact_vet);
        until(() -> find(R.id.recycler_contacts, "AgriSupply") == null);
        row(R.id.recycler_contacts, "Dr. Martin");
        assertEquals(1, ((ChipGroup) main.findViewById(R.id.chip_types)).getCheckedChipIds().size());
        // Back from a contact, the Vét. chip still shows the filter.
        row(R.id.recycler_contacts, "Dr. Martin").performClick();
        idle();
        back();
        ChipGroup types = main.findViewById(R.id.chip_types);
        // The chip at index 1 of the group is the one expected to stay checked.
        assertEquals(List.of(types.getChildAt(1).getId()), types.getCheckedChipIds());
        chip(R.string.contacts_all);
        row(R.id.recycler_contacts, "AgriSupply");

        click(R.id.btn_add);
        // Waits until the view model has loaded the farm id before the form is used.
        until(() -> vm(ContactsViewModel.class).getFarmId().getValue() != null);
        // A new contact has no delete button. Only an opened existing contact shows it.
        assertEquals(View.GONE, main.findViewById(R.id.btn_delete).getVisibility());
        click(R.id.btn_save);
        toast("Nom requis");
        type(R.id.input_name, "Luc Berger");
        ((Spinner) main.findViewById(R.id.spinner_type)).setSelection(3);
        type(R.id.input_phone, "06 00 00 00 01");
        click(R.id.btn_save);
        // Type and phone are joined into one string so one poll checks both. The query gives null
        // once the contact is deleted.
        String contact = "SELECT type || ' ' || phone FROM contacts WHERE name = 'Luc Berger'";
        until(() -> "EMPLOYEE 06 00 00 00 01".equals(str(contact)));

        row(R.id.recycler_contacts, "Luc Berger").performClick();
        idle();
        // Waits for the stored phone to fill the form and for the farm id to load, then types over
        // the loaded values.
        until(() -> text(R.id.input_phone).equals("06 00 00 00 01")
                && vm(ContactsViewModel.class).getFarmId().getValue() != null);
        type(R.id.input_phone, "06 00 00 00 02");
        type(R.id.input_org, "Coop Ouest");
        click(R.id.btn_save);
        until(() -> "EMPLOYEE 06 00 00 00 02".equals(str(contact)));
        // The row's subtitle joins phone and organisation with " · ".
        row(R.id.recycler_contacts, "06 00 00 00 02 · Coop Ouest");

        row(R.id.recycler_contacts, "Luc Berger").performClick();
        idle();
        click(R.id.btn_delete);
        until(() -> str(contact) == null);
    }

    @Test
    public void performanceAndAnalyticsShowTheFarmFigures() throws Exception {
        // Both queries skip dead animals, which is the figure the stats must equal.
        String alive = "SELECT COUNT(*) FROM animals WHERE farmId = ? AND isDead = 0";
        String weight = "SELECT AVG(latestWeightKg) FROM animals WHERE farmId = ? AND isDead = 0";
        open(R.id.card_performance);
        // The count is compared as a whole number, and the averages go through
        // PerformanceRepository.format0 and format1 so the rounding matches the screen.
        until(() -> stat(R.id.stat_animals).equals(String.valueOf((long) num(alive, farm))));
        until(() -> stat(R.id.stat_avg_weight).equals(PerformanceRepository.format0(num(weight, farm)) + " kg"));
        until(() -> stat(R.id.stat_area).equals(PerformanceRepository.format1(
                num("SELECT SUM(areaHa) FROM locations WHERE farmId = ?", farm)) + " ha"));

        // Goes back to More so the analytics card can be clicked.
        main.getOnBackPressedDispatcher().onBackPressed();
        click(R.id.card_analytics);
        until(() -> stat(R.id.stat_population).equals(String.valueOf((long) num(alive, farm))));
        assertEquals(PerformanceRepository.format0(num(weight, farm)) + " kg", stat(R.id.stat_avg_weight));
        // Stock value is the sum over feed items of quantity times unit cost, formatted like the
        // screen.
        assertEquals(PerformanceRepository.format0(num("SELECT SUM(stockQty * costPerUnit) FROM feed_items"
                + " WHERE farmId = ?", farm)), stat(R.id.stat_stock));
    }

    @Test
    public void eachReportIsWrittenAndShared() throws Exception {
        open(R.id.card_reports);
        until(() -> vm(ReportsViewModel.class).getFarmId().getValue() != null);
        // buttons and names are parallel: the button at index i must share names[i].csv.
        int[] buttons = {R.id.btn_inventory, R.id.btn_health, R.id.btn_breeding, R.id.btn_weights,
                R.id.btn_movement, R.id.btn_mortality, R.id.btn_feed, R.id.btn_events};
        String[] names = {"inventory", "health", "breeding", "weights", "movement", "mortality", "feed", "events"};
        for (int i = 0; i < buttons.length; i++) {
            click(buttons[i]);
            // A one-element array lets the lambda store the intent it polls, since a lambda cannot
            // assign a local.
            Intent[] started = {null};
            // getNextStartedActivity takes the intent off the queue, so each loop pass sees only
            // its own report's share.
            until(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
            assertEquals(Intent.ACTION_CHOOSER, started[0].getAction());
            Intent share = started[0].getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals("text/csv", share.getType());
            assertEquals(Uri.parse("content://" + main.getPackageName() + ".fileprovider/reports/"
                    + names[i] + ".csv"), share.getParcelableExtra(Intent.EXTRA_STREAM));
        }
        // After the loop no extra share is left in the queue.
        assertNull(shadowOf(main).getNextStartedActivity());
        // Rebuilt, as on rotation, the screen does not share the last report again.
        controller.recreate();
        // recreate makes a new activity, so main must point at the one the controller now holds.
        main = controller.get();
        settle();
        assertEquals(R.id.reportsFragment, destination());
        // After recreation nothing is started, so the last share is not fired again.
        assertNull(shadowOf(main).getNextStartedActivity());
        File dir = new File(main.getCacheDir(), "reports");
        // Each report must hold its data: the inventory header, a MOVE row among the movements,
        // and the Minéraux line among the feed.
        assertTrue(read(dir, "inventory").startsWith("visualId,eid,species,breed,sex,weight,"));
        assertTrue(read(dir, "movement").contains(",MOVE,"));
        assertTrue(read(dir, "feed").contains("\nMinéraux,Complément,kg,"));
    }

    private static String day(long start) {
        // Full French weekday, day, month name and year, the format the calendar header shows.
        return new SimpleDateFormat("EEEE d MMMM yyyy", Locale.FRENCH).format(new Date(start));
    }

    /**
     * Clicks every child whose text equals the label, then idles so the filter applies before the
     * next check.
     */
    private void chip(int label) {
        ViewGroup group = main.findViewById(R.id.chip_types);
        for (int i = 0; i < group.getChildCount(); i++) {
            if (((TextView) group.getChildAt(i)).getText().toString().equals(main.getString(label))) {
                group.getChildAt(i).performClick();
            }
        }
        idle();
    }

    private static String read(File dir, String name) throws Exception {
        // Decodes as UTF-8 so accented text such as Minéraux compares as written.
        return new String(Files.readAllBytes(new File(dir, name + ".csv").toPath()), "UTF-8");
    }
}
