/*
 * Checks each entry of the home screen's overflow popup and the screen it leads to. pickOverflow
 * finds a popup item by its shown title, searching submenus too, and performs it. open then checks
 * that the main activity started the expected activity class and builds that activity from the
 * very same intent, so each screen runs with the extras the app gave it. export clicks an export
 * button, lets background work finish and rebuilds the path of the file that was shared. The app
 * is already started and seeded by the inherited ScreenDriver setup.
 */
package au.dralatro.nicolas.pieces.cursor_livestock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import au.dralatro.nicolas.pieces.cursor_livestock.databinding.IncludeAccountFieldsBinding;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The overflow menu (btnMore) of the home screen and every screen it opens. */
public class OverflowTest extends ScreenDriver {

    @Test
    public void aboutShowsVersionAndBackReturns() {
        // About stays inside the main activity's navigation rather than starting an activity, so
        // running the main looper is enough before its view is read.
        pickOverflow(R.string.about_menu);
        TextView version = main.findViewById(R.id.text_version);
        // Only the suffix is compared, so the label in front of the version can change with the
        // language without breaking the test.
        assertTrue(version.getText().toString().endsWith(" : 1.0"));
        main.findViewById(R.id.btn_back).performClick();
        idle();
        // The back button must return to the dashboard destination, not just close the About view.
        assertEquals(R.id.dashboardFragment, destination());
    }

    @Test
    public void myAccountRequiresEmailAndCountrySavesAndShowsAgain() {
        // The account screen is a separate activity, so open returns it and the test works on that
        // instance rather than on main.
        Activity account = open(R.string.my_account_menu, MyAccountActivity.class);
        IncludeAccountFieldsBinding fields = IncludeAccountFieldsBinding.bind(account.findViewById(R.id.myAccountRoot));
        fields.inputFirstName.setText("Jeanne");
        // Saving with only a first name sets both the email and the country errors in one pass, so
        // validation checks every required field instead of stopping at the first.
        account.findViewById(R.id.btnSave).performClick();
        assertEquals(account.getString(R.string.account_email_required_error), fields.layoutEmail.getError());
        assertEquals(account.getString(R.string.account_country_required_error), fields.layoutCountry.getError());
        fields.inputEmail.setText("jeanne@example.com");
        account.findViewById(R.id.btnSave).performClick();
        // With the email filled, the country error is still there, so a second save re-checks the
        // fields that remain empty.
        assertEquals(account.getString(R.string.account_country_required_error), fields.layoutCountry.getError());
        fields.inputCountry.setText("France");
        account.findViewById(R.id.btnSave).performClick();
        // The activity finishes only when the save is accepted, which is how a successful save is
        // detected here.
        assertTrue(account.isFinishing());

        // A fresh instance built from MyAccountActivity.intent shows the saved values, which
        // proves they were stored rather than kept in the first instance's views.
        account = Robolectric.buildActivity(MyAccountActivity.class, MyAccountActivity.intent(main)).setup().get();
        fields = IncludeAccountFieldsBinding.bind(account.findViewById(R.id.myAccountRoot));
        assertEquals("Jeanne", fields.inputFirstName.getText().toString());
        assertEquals("jeanne@example.com", fields.inputEmail.getText().toString());
        assertEquals("France", fields.inputCountry.getText().toString());
    }

    @Test
    public void myDataExportsAndSharesTheFile() throws Exception {
        // Animals added just before the export are in it, the SQLite copy included.
        for (String visualId : new String[]{"BZH-0901", "BZH-0902"}) {
            // Each animal is added through the Animals tab, and click settles after every step, so
            // both inserts are written before the export starts.
            click(R.id.animalsFragment);
            click(R.id.btn_add_animal);
            type(R.id.input_visual_id, visualId);
            click(R.id.btn_save);
        }
        // Back on the dashboard the overflow button can be found again by pickOverflow.
        click(R.id.dashboardFragment);
        Activity data = open(R.string.my_data_menu, MyDataActivity.class);
        // The CSV export is shared as a zip, and only a non-empty file is required.
        assertTrue(export(data, R.id.btnExportCsv, "application/zip").length() > 0);
        File copy = export(data, R.id.btnExportSqlite, "application/x-sqlite3");
        // The shared SQLite copy is opened read-only, and the count must be 2, which shows both
        // animals added just before were in the copied database.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(copy.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor added = db.rawQuery("SELECT COUNT(*) FROM animals WHERE visualId IN ('BZH-0901', 'BZH-0902')", null)) {
            assertTrue(added.moveToFirst());
            assertEquals(2, added.getInt(0));
        }
    }

    /** Clicks an export button of My data and returns the file it then shares. */
    private static File export(Activity data, int button, String type) {
        // The export runs off the main thread, so settle waits for the IO queue and the main
        // looper before the status text is read.
        data.findViewById(button).performClick();
        settle();
        TextView status = data.findViewById(R.id.exportStatus);
        // Only the start of the status is compared, so text added after the ready message does not
        // matter.
        assertTrue(status.getText().toString().startsWith(data.getString(R.string.my_data_export_ready)));
        // getNextStartedActivity removes the intent it returns, so each call of export sees the
        // chooser of its own button and not an earlier one.
        Intent chooser = shadowOf(data).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(type, share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI must come from the app's own FileProvider authority, which is what lets
        // the receiving app read it.
        assertEquals(data.getPackageName() + ".fileprovider", uri.getAuthority());
        // The file is rebuilt from the URI's last segment under the cache's export folder, so it
        // can be read only if the provider serves files from that folder.
        return new File(new File(data.getCacheDir(), "export"), uri.getLastPathSegment());
    }

    @Test
    public void supportWritesToEachAddress() {
        Activity support = open(R.string.support_menu, SupportActivity.class);
        // Both support addresses are checked in turn, each click consuming its own started
        // chooser.
        for (int id : new int[]{R.id.emailContact, R.id.emailNicolas}) {
            TextView address = support.findViewById(id);
            address.performClick();
            Intent chooser = shadowOf(support).getNextStartedActivity();
            assertEquals(support.getString(R.string.support_email_chooser), chooser.getStringExtra(Intent.EXTRA_TITLE));
            Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SENDTO, mail.getAction());
            // The mailto data is built from the address text as shown, so changing the text on
            // screen changes where the mail goes.
            assertEquals("mailto:" + address.getText(), mail.getDataString());
        }
    }

    @Test
    public void feedbackRequiresEveryFieldThenSendsAnEmail() {
        Activity feedback = open(R.string.feedback_menu, FeedbackActivity.class);
        EditText email = feedback.findViewById(R.id.inputEmail);
        EditText subject = feedback.findViewById(R.id.inputSubject);
        EditText message = feedback.findViewById(R.id.inputMessage);
        // A send with every field empty flags all three fields at once.
        feedback.findViewById(R.id.btnSend).performClick();
        assertEquals(feedback.getString(R.string.feedback_email_required), email.getError().toString());
        assertEquals(feedback.getString(R.string.feedback_subject_required), subject.getError().toString());
        assertEquals(feedback.getString(R.string.feedback_message_required), message.getError().toString());
        email.setText("jeanne@example.com");
        subject.setText("Idée");
        message.setText("Bravo");
        feedback.findViewById(R.id.btnSend).performClick();
        // With no app able to handle a mailto SENDTO intent, the screen shows a toast and starts
        // nothing, which the null next activity confirms.
        assertEquals(feedback.getString(R.string.feedback_no_email_app), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(feedback).getNextStartedActivity());

        // A mail composer is registered in the shadow package manager so that the same SENDTO
        // intent now resolves.
        ComponentName mailApp = new ComponentName("com.example.mail", "com.example.mail.Compose");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addDataScheme("mailto");
        // Implicit intents for activities carry the default category, so a filter without it would
        // not match and the send would still fail.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(feedback.getPackageManager()).addActivityIfNotPresent(mailApp);
        shadowOf(feedback.getPackageManager()).addIntentFilterForActivity(mailApp, filter);
        // The third send finds the registered composer and starts a chooser.
        feedback.findViewById(R.id.btnSend).performClick();
        Intent chooser = shadowOf(feedback).getNextStartedActivity();
        assertEquals(feedback.getString(R.string.feedback_send_chooser), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Idée", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body is the template filled with the email first and the message second, while the
        // subject travels in its own extra.
        assertEquals(feedback.getString(R.string.feedback_body_template, "jeanne@example.com", "Bravo"),
                mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void donationsOpenTheirLinks() {
        Activity donations = open(R.string.donations_menu, DonationsActivity.class);
        // Each button starts a view intent whose data is the URL string of that button.
        donations.findViewById(R.id.btnPaypal).performClick();
        assertEquals(donations.getString(R.string.donations_paypal_url),
                shadowOf(donations).getNextStartedActivity().getDataString());
        donations.findViewById(R.id.btnLinkedIn).performClick();
        assertEquals(donations.getString(R.string.donations_linkedin_url),
                shadowOf(donations).getNextStartedActivity().getDataString());
        // With activity checking on, Robolectric throws when no activity matches an intent, so the
        // next click takes the failure path and shows a toast.
        shadowOf(donations.getApplication()).checkActivities(true);
        donations.findViewById(R.id.btnPaypal).performClick();
        assertEquals(donations.getString(R.string.donations_open_failed), ShadowToast.getTextOfLatestToast());
    }

    /** Opens the home screen's overflow menu and picks the entry with this title, submenus included. */
    private void pickOverflow(int titleRes) {
        // btn_more shows a PopupMenu, and the shadow hands back the latest one shown.
        main.findViewById(R.id.btn_more).performClick();
        Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        // If no item has that title, find returns null and the call on it throws, so the test
        // fails here.
        menu.performIdentifierAction(find(menu, main.getString(titleRes)).getItemId(), 0);
        idle();
    }

    /**
     * Searches depth-first in menu order, checking an item before its submenu, and returns the
     * first item whose title matches.
     */
    private static MenuItem find(Menu menu, String title) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // String.valueOf turns a null title into text, so items without a title are skipped
            // rather than throwing.
            if (title.equals(String.valueOf(item.getTitle()))) return item;
            MenuItem inner = item.hasSubMenu() ? find(item.getSubMenu(), title) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** Picks the overflow entry, checks it starts the activity, and starts that activity. */
    private Activity open(int titleRes, Class<? extends Activity> activity) {
        pickOverflow(titleRes);
        // The intent is taken from main, which started it, and its component must name the
        // expected class.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(activity.getName(), started.getComponent().getClassName());
        // setup takes the new activity through create, start and resume, so its views exist when
        // it is returned.
        return Robolectric.buildActivity(activity, started).setup().get();
    }
}
