package au.dralatro.nicolas.pieces.cursor_livestock;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import au.dralatro.nicolas.pieces.cursor_livestock.data.db.AppDatabase;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

/** Drives MainActivity as a user would, letting Room's background work land between steps. */
final class ScreenDriver {
    final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    /** Runs the main looper, frames included, until the condition holds. */
    void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1500; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met");
    }

    <T extends View> T view(int id) {
        T v = activity.findViewById(id);
        assertNotNull(v);
        return v;
    }

    /** Clicks a view by id: a button, or a bottom-navigation item (its id is the destination's). */
    void click(int id) {
        waitFor(() -> activity.findViewById(id) != null);
        view(id).performClick();
        waitFor(() -> true);
    }

    void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    void waitForText(int id, String text) {
        waitFor(() -> activity.findViewById(id) != null && text.equals(text(id)));
    }

    /** Waits for a stat card's value. */
    void waitForStat(int cardId, String value) {
        waitFor(() -> activity.findViewById(cardId) != null
                && value.equals(((TextView) view(cardId).findViewById(R.id.text_value)).getText().toString()));
    }

    void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    void waitForRows(int recyclerId, int rows) {
        waitFor(() -> activity.findViewById(recyclerId) != null
                && ((RecyclerView) view(recyclerId)).getAdapter().getItemCount() == rows);
    }

    void clickRow(int recyclerId, int position) {
        RecyclerView list = view(recyclerId);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        waitFor(() -> true);
    }

    String rowText(int recyclerId, int position, int textId) {
        RecyclerView list = view(recyclerId);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(textId)).getText().toString();
    }

    /** Waits until the spinner lists that many entries (any, if negative), then selects one by label. */
    void select(int spinnerId, int entries, String label) {
        waitFor(() -> position((Spinner) view(spinnerId), entries, label) >= 0);
        Spinner spinner = view(spinnerId);
        spinner.setSelection(position(spinner, entries, label));
    }

    void select(int spinnerId, String label) {
        select(spinnerId, -1, label);
    }

    private static int position(Spinner spinner, int entries, String label) {
        Adapter adapter = spinner.getAdapter();
        if (adapter == null || (entries >= 0 && adapter.getCount() != entries)) return -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            if (label.equals(adapter.getItem(i).toString())) return i;
        }
        return -1;
    }

    /** Types into the one text field of the latest dialog and confirms it. */
    void answerDialog(String text) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        findText(dialog.getWindow().getDecorView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }

    /** Picks an entry of the latest list dialog by its label. */
    void pickDialogItem(String label) {
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < items.getCount(); i++) {
            if (label.equals(items.getItemAtPosition(i).toString())) {
                items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
                waitFor(() -> true);
                return;
            }
        }
        fail("no item " + label);
    }

    int destination() {
        return Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId();
    }

    /** Runs a database read on the app's IO executor, after the writes queued before it. */
    <T> T db(Function<AppDatabase, T> read) {
        AppDatabase db = AppDatabase.getInstance(activity);
        CompletableFuture<T> result = CompletableFuture.supplyAsync(() -> read.apply(db), AppDatabase.IO);
        try {
            return result.get(30, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static TextView findText(View view) {
        if (view instanceof android.widget.EditText) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
