package au.dralatro.nicolas.pieces.cursor_livestock;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import au.dralatro.nicolas.pieces.cursor_livestock.data.db.AppDatabase;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/** Starts MainActivity on the seeded demo farm and drives its screens as a user would. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public abstract class ModuleScreens {
    protected MainActivity activity;
    protected long farm;

    @Before
    public void start() throws Exception {
        forgetFileProviderRoots();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        until(() -> num("SELECT COUNT(*) FROM app_prefs") > 0);
        farm = (long) num("SELECT activeFarmId FROM app_prefs");
    }

    @After
    public void finish() {
        forgetFileProviderRoots();
    }

    /**
     * Robolectric gives each test a new data folder but keeps static state, and FileProvider caches
     * the folders of the first test that shared a file.
     */
    private static void forgetFileProviderRoots() {
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens a module from the More screen of the bottom bar. */
    protected void open(int card) throws Exception {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.moreFragment);
        idle();
        click(card);
    }

    /** The view model of the screen on show. */
    protected <T extends ViewModel> T vm(Class<T> type) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return new ViewModelProvider(host.getChildFragmentManager().getPrimaryNavigationFragment()).get(type);
    }

    protected void click(int id) throws Exception {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        idle();
    }

    protected void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The value line of a stat card. */
    protected String stat(int card) {
        return ((TextView) activity.findViewById(card).findViewById(R.id.text_value)).getText().toString();
    }

    /** Selects the spinner entry that starts with the label, once the entries are there. */
    protected void select(int spinner, String label) throws Exception {
        Spinner s = activity.findViewById(spinner);
        int[] at = {-1};
        until(() -> {
            for (int i = 0; s.getAdapter() != null && i < s.getAdapter().getCount(); i++) {
                if (at[0] < 0 && s.getAdapter().getItem(i).toString().startsWith(label)) at[0] = i;
            }
            return at[0] >= 0;
        });
        s.setSelection(at[0]);
    }

    /** The list row that shows the text, waiting for it to appear. */
    protected View row(int recycler, String text) throws Exception {
        View[] found = {null};
        until(() -> (found[0] = find(recycler, text)) != null);
        return found[0];
    }

    /** The row showing the text, leaving out rows that are only animating away. */
    protected View find(int recycler, String text) {
        RecyclerView list = activity.findViewById(recycler);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            ArrayList<View> hits = new ArrayList<>();
            list.getChildAt(i).findViewsWithText(hits, text, View.FIND_VIEWS_WITH_TEXT);
            if (!hits.isEmpty() && list.getChildAdapterPosition(list.getChildAt(i)) != RecyclerView.NO_POSITION) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    protected static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    protected static void toast(String text) throws Exception {
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /** A number the database holds now, read on its IO thread. */
    protected static double num(String sql, Object... args) throws Exception {
        return io(() -> {
            try (Cursor c = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).query(sql, args)) {
                return c.moveToFirst() && !c.isNull(0) ? c.getDouble(0) : -1;
            }
        });
    }

    protected static String str(String sql, Object... args) throws Exception {
        return io(() -> {
            try (Cursor c = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).query(sql, args)) {
                return c.moveToFirst() ? c.getString(0) : null;
            }
        });
    }

    protected static <T> T io(Callable<T> work) throws Exception {
        FutureTask<T> task = new FutureTask<>(work);
        AppDatabase.IO.execute(task);
        return task.get(30, TimeUnit.SECONDS);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets queries and IO work finish and their results reach the screen until the condition holds. */
    protected static void until(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            io(() -> null);
            idle();
            if (condition.call()) return;
            Thread.sleep(10);
        }
        fail("condition not met");
    }
}
