/*
 * Base class for the screen tests: it starts MainActivity with a freshly seeded database and
 * offers steps that act like a user and then wait. Every wait works the same way: it queues empty
 * work on the app's IO executor so that earlier database work finishes, and advances the paused
 * main looper so posted UI work runs; settle does this a fixed number of times, until repeats it
 * until a condition holds. Views are looked up on main, which tests replace after the activity is
 * recreated, through controller. Database reads and writes go through io and query, which run on
 * the IO executor as Room requires.
 */
package au.dralatro.nicolas.pieces.cursor_livestock;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import au.dralatro.nicolas.pieces.cursor_livestock.data.db.AppDatabase;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

/**
 * Starts MainActivity (a new app per test, so a freshly seeded database) once the demo data is in,
 * and drives its screens as a user would, letting Room's background work land between steps.
 */
@RunWith(RobolectricTestRunner.class)
abstract class ScreenDriver {
    /**
     * The controller is kept so that a test can fetch the new activity after a recreation, such as
     * a language change.
     */
    ActivityController<MainActivity> controller;
    MainActivity main;
    /**
     * The active farm id read at start; num gives -1 when app_prefs has no row or a NULL value.
     */
    long farm;

    @Before
    public void startApp() {
        // Opening the new database file queues its seeding on IO; io() waits for it.
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).getOpenHelper().getWritableDatabase();
        // An empty task queued after the seeding returns only once the seeding is done, since io
        // waits for work queued before it.
        io(() -> null);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Settling after setup lets the first screens load their data before any test step.
        settle();
        farm = (long) num("SELECT activeFarmId FROM app_prefs");
    }

    /** Lets queued database work, the queries it invalidates and the main thread run. */
    static void settle() {
        // Eight rounds: each waits for the IO queue, sleeps 15 ms for threads outside that queue,
        // then moves the main looper's clock 50 ms, 400 ms of looper time in all.
        for (int i = 0; i < 8; i++) {
            io(() -> null);
            sleep(15);
            // idleFor advances the paused looper's clock, so delayed posts such as animations or
            // debounced work also run.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    static void idle() {
        // Runs only what is due now, without moving the clock, so delayed posts stay queued.
        shadowOf(getMainLooper()).idle();
    }

    /** Lets IO work and the main looper, frames included, run until the condition holds. */
    static void until(Callable<Boolean> condition) {
        // At most 1500 rounds, each with a 10 ms sleep and an IO wait, so a condition that never
        // holds fails after at least 15 seconds.
        for (int i = 0; i < 1500; i++) {
            io(() -> null);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                // A condition that throws ends the wait at once as an assertion error instead of
                // being tried again.
                if (condition.call()) return;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            sleep(10);
        }
        fail("condition not met");
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    <T extends View> T view(int id) {
        // A missing view fails right here instead of as a NullPointerException later on.
        T v = main.findViewById(id);
        assertNotNull(v);
        return v;
    }

    /** Clicks a view by id once it shows: a button, or a bottom-navigation item (its id is the destination's). */
    void click(int id) {
        // Waiting for the view covers navigation that has not yet shown the next screen.
        until(() -> main.findViewById(id) != null);
        view(id).performClick();
        settle();
    }

    /** Opens a card of the More tab. */
    void open(int card) {
        click(R.id.moreFragment);
        click(card);
    }

    void back() {
        // Back goes through the dispatcher, so fragment callbacks and navigation handle it as a
        // real back press would.
        main.getOnBackPressedDispatcher().onBackPressed();
        settle();
    }

    void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The value line of a stat card. */
    String stat(int card) {
        // The value is read from the card's own text_value child, so cards sharing that id do not
        // mix.
        return text(view(card), R.id.text_value);
    }

    void waitForText(int id, String text) {
        until(() -> main.findViewById(id) != null && text.equals(text(id)));
    }

    void waitForStat(int card, String value) {
        until(() -> main.findViewById(card) != null && value.equals(stat(card)));
    }

    static void toast(String text) {
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        // Resetting after a match means a later call with the same text waits for a new toast
        // instead of matching this one again.
        ShadowToast.reset();
    }

    int destination() {
        return Navigation.findNavController(main, R.id.nav_host_fragment).getCurrentDestination().getId();
    }

    /** The screen on show. */
    Fragment screen() {
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The navigation host's primary fragment in its child manager is the screen currently
        // shown.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The view model of the screen on show. */
    <T extends ViewModel> T vm(Class<T> type) {
        // The provider is scoped to the shown fragment, so it hands back the view model that
        // screen already uses.
        return new ViewModelProvider(screen()).get(type);
    }

    void pick(int spinnerId, int position) {
        ((Spinner) view(spinnerId)).setSelection(position);
        settle();
    }

    /**
     * Waits until the spinner lists that many entries (any, if negative), then selects the entry
     * with this label, or else the first that starts with it.
     */
    void select(int spinnerId, int entries, String label) {
        // The spinner is read again after the wait, as its adapter may have been swapped while
        // loading.
        until(() -> position(view(spinnerId), entries, label) >= 0);
        Spinner spinner = view(spinnerId);
        spinner.setSelection(position(spinner, entries, label));
    }

    void select(int spinnerId, String label) {
        select(spinnerId, -1, label);
    }

    private static int position(Spinner spinner, int entries, String label) {
        Adapter adapter = spinner.getAdapter();
        // -1 means keep waiting: for example, with 20 entries asked and 19 loaded the position is
        // not looked up.
        if (adapter == null || (entries >= 0 && adapter.getCount() != entries)) return -1;
        int prefix = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            String item = adapter.getItem(i).toString();
            if (label.equals(item)) return i;
            // An exact match anywhere wins; otherwise the first entry starting with the label is
            // used, so "0001 · Bovin" may also match a longer entry.
            if (prefix < 0 && item.startsWith(label)) prefix = i;
        }
        return prefix;
    }

    @SuppressWarnings("unchecked")
    <T> List<T> rows(int recyclerId) {
        RecyclerView list = view(recyclerId);
        // The cast requires a ListAdapter, and the list returned is the last one it was given, not
        // the rows laid out.
        return ((ListAdapter<T, ?>) list.getAdapter()).getCurrentList();
    }

    void waitForRows(int recyclerId, int rows) {
        // The adapter's item count is compared, not the rows on screen, so rows scrolled out of
        // view still count.
        until(() -> main.findViewById(recyclerId) != null
                && ((RecyclerView) view(recyclerId)).getAdapter().getItemCount() == rows);
    }

    /** The row at this adapter position, scrolled to. */
    View rowAt(int recyclerId, int position) {
        RecyclerView list = view(recyclerId);
        list.scrollToPosition(position);
        // Scrolling only asks for a layout, so the wait lets the looper bind the holder at that
        // position.
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row at this adapter position, long or short. */
    void tapRow(int recyclerId, int position, boolean longPress) {
        View item = rowAt(recyclerId, position);
        if (longPress) {
            item.performLongClick();
        } else {
            item.performClick();
        }
        settle();
    }

    String rowText(int recyclerId, int position, int textId) {
        return text(rowAt(recyclerId, position), textId);
    }

    /** The list row that shows the text, waiting for it to appear. */
    View row(int recycler, String text) {
        View[] found = {null};
        // The one-slot array lets the lambda hand back the row it found.
        until(() -> (found[0] = find(recycler, text)) != null);
        return found[0];
    }

    /** The row showing the text, leaving out rows that are only animating away. */
    View find(int recycler, String text) {
        RecyclerView list = main.findViewById(recycler);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            ArrayList<View> hits = new ArrayList<>();
            list.getChildAt(i).findViewsWithText(hits, text, View.FIND_VIEWS_WITH_TEXT);
            // Rows animating away have no adapter position, so a removed row showing the same text
            // is not returned.
            if (!hits.isEmpty() && list.getChildAdapterPosition(list.getChildAt(i)) != RecyclerView.NO_POSITION) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The first text field under the view. */
    static EditText field(View view) {
        // Searches depth-first and returns the first EditText found, or null if the tree has none.
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = field(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Types into the one text field of the latest dialog and confirms it. */
    void answerDialog(String text) {
        field(dialog().getWindow().getDecorView()).setText(text);
        // Confirming through the positive button runs the dialog's own handler, as a user tap
        // would.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** Picks an entry of the latest list dialog by its label. */
    void pickDialogItem(String label) {
        ListView items = dialog().getListView();
        for (int i = 0; i < items.getCount(); i++) {
            if (label.equals(items.getItemAtPosition(i).toString())) {
                // The item click is given a view freshly made by the adapter, with position and id
                // both set to i.
                items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
                settle();
                return;
            }
        }
        fail("no item " + label);
    }

    /** Runs the work on the app's IO executor, after the work queued before it, and returns its result. */
    static <T> T io(Callable<T> work) {
        FutureTask<T> task = new FutureTask<>(work);
        // The work runs on AppDatabase.IO after anything queued before it; a timeout after 30
        // seconds or an exception in the work becomes an assertion error.
        AppDatabase.IO.execute(task);
        try {
            return task.get(30, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Reads or writes the database off the main thread, as Room requires. */
    static <T> T query(Function<AppDatabase, T> work) {
        return io(() -> work.apply(AppDatabase.getInstance(RuntimeEnvironment.getApplication())));
    }

    /** A number the database holds now. */
    static double num(String sql, Object... args) {
        return query(db -> {
            try (Cursor c = db.query(sql, args)) {
                // -1 stands for no row or a NULL first column, so callers cannot tell those apart
                // from a stored -1.
                return c.moveToFirst() && !c.isNull(0) ? c.getDouble(0) : -1;
            }
        });
    }

    static String str(String sql, Object... args) {
        return query(db -> {
            try (Cursor c = db.query(sql, args)) {
                // Null is returned when the query yields no row.
                return c.moveToFirst() ? c.getString(0) : null;
            }
        });
    }
}
