/*
 * Launches the app's real launcher activity under Robolectric, waits for the home screen to fill
 * in, prints what it shows and renders the window to a PNG. The `start` method resolves the
 * activity from the package manager and drives it to the resumed state. It then alternates
 * `settle` calls until the farm name and the widget list have content. Each `settle` first waits
 * on the database IO executor, then idles the main looper so that results posted from there reach
 * the views. Only after that are the lists read and the window drawn.
 */
package au.dralatro.nicolas.pieces.cursor_livestock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.dralatro.nicolas.pieces.cursor_livestock.data.db.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as a user would, under Robolectric: launches the manifest's launcher activity,
 * prints what the home screen shows and saves a screenshot to target/home-screen.png.
 * Run by `mvn -q test-compile exec:exec@start`; not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "fr-w400dp-h860dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launcher is taken from the manifest's launch intent rather than a fixed class, so
        // the run always starts whichever activity the manifest marks as launcher, with the same
        // intent Android would use.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>)
                Class.forName(launch.getComponent().getClassName());
        // `setup()` takes the activity through create, start, resume and first layout, so the
        // views looked up below already exist.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        TextView farm = activity.findViewById(R.id.text_farm_name);
        RecyclerView widgets = activity.findViewById(R.id.recycler_widgets);
        // Up to 300 rounds of IO wait plus main-looper idle, stopping as soon as the farm name is
        // non-empty and the widget list has at least one child; if neither fills, printing
        // proceeds with whatever is there.
        for (int i = 0; i < 300 && (farm.length() == 0 || widgets.getChildCount() == 0); i++) {
            settle();
        }
        // One extra round lets the other lists, which load independently of the two checked above,
        // catch up.
        settle();
        System.out.println("Launcher activity: " + launcher.getName());
        System.out.println("Farm: " + farm.getText());
        // `getChildCount` counts only the rows the RecyclerView has laid out, so on the configured
        // 400×860 dp screen this prints the visible cards, not every adapter item.
        for (int i = 0; i < widgets.getChildCount(); i++) {
            View card = widgets.getChildAt(i);
            System.out.println("Widget: " + ((TextView) card.findViewById(R.id.text_label)).getText()
                    + " = " + ((TextView) card.findViewById(R.id.text_value)).getText());
        }
        RecyclerView tasks = activity.findViewById(R.id.recycler_tasks);
        for (int i = 0; i < tasks.getChildCount(); i++) {
            View row = tasks.getChildAt(i);
            System.out.println("Task: " + ((TextView) row.findViewById(R.id.text_time)).getText()
                    + " " + ((TextView) row.findViewById(R.id.text_task_title)).getText());
        }
        RecyclerView modules = activity.findViewById(R.id.recycler_modules);
        for (int i = 0; i < modules.getChildCount(); i++) {
            System.out.println("Module: "
                    + ((TextView) modules.getChildAt(i).findViewById(R.id.module_title)).getText());
        }

        View decor = activity.getWindow().getDecorView();
        // Measuring and laying out the decor at its current size with EXACTLY specs makes the
        // pending layout final before drawing; the native graphics mode set on the class is what
        // makes `draw` produce real pixels.
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getWidth(), decor.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/home-screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /** Lets the database work queued so far finish, then runs what it posted to the main thread. */
    private static void settle() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AppDatabase.IO.execute(done::countDown);
        // The result of `await` is ignored here, so a timeout only delays the run instead of
        // failing it, unlike `drain` in the database test.
        done.await(30, TimeUnit.SECONDS);
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
