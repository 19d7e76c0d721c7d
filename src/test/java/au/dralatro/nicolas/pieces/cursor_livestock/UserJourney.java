package au.dralatro.nicolas.pieces.cursor_livestock;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import au.dralatro.nicolas.pieces.cursor_livestock.data.db.AppDatabase;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.Function;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/** Starts the app (a new app per test, so a freshly seeded database) and drives its screens as a user would. */
abstract class UserJourney {

    ActivityController<MainActivity> controller;
    MainActivity main;

    @Before
    public void startApp() throws Exception {
        // FileProvider keeps each authority's folders in a static cache, which would still hold
        // an earlier test's cache folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Opening the new database file schedules its seeding, which settle() waits for.
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).getOpenHelper().getWritableDatabase();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        settle();
    }

    /** Lets queued database work, the queries it invalidates and the main thread run. */
    static void settle() throws Exception {
        for (int i = 0; i < 8; i++) {
            CountDownLatch done = new CountDownLatch(1);
            AppDatabase.IO.execute(done::countDown);
            assertTrue(done.await(30, TimeUnit.SECONDS));
            Thread.sleep(15);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    void click(int id) throws Exception {
        main.findViewById(id).performClick();
        settle();
    }

    void type(int id, String text) {
        ((TextView) main.findViewById(id)).setText(text);
    }

    String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    void pick(int spinnerId, int position) throws Exception {
        ((Spinner) main.findViewById(spinnerId)).setSelection(position);
        settle();
    }

    int destination() {
        return Navigation.findNavController(main, R.id.nav_host_fragment).getCurrentDestination().getId();
    }

    void back() throws Exception {
        main.getOnBackPressedDispatcher().onBackPressed();
        settle();
    }

    Fragment screen() {
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @SuppressWarnings("unchecked")
    <T> List<T> rows(int recyclerId) {
        RecyclerView list = main.findViewById(recyclerId);
        return ((ListAdapter<T, ?>) list.getAdapter()).getCurrentList();
    }

    /** Taps the row at this adapter position, long or short. */
    void tapRow(int recyclerId, int position, boolean longPress) throws Exception {
        RecyclerView list = main.findViewById(recyclerId);
        list.scrollToPosition(position);
        settle();
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull(row);
        View item = row.itemView;
        if (longPress) {
            item.performLongClick();
        } else {
            item.performClick();
        }
        settle();
    }

    /** Reads or writes the database off the main thread, as Room requires. */
    <T> T query(Function<AppDatabase, T> work) throws Exception {
        FutureTask<T> task = new FutureTask<>(() -> work.apply(AppDatabase.getInstance(main)));
        AppDatabase.IO.execute(task);
        return task.get(30, TimeUnit.SECONDS);
    }
}
