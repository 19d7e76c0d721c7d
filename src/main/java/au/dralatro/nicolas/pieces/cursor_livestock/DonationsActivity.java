/*
 * Shows the donations screen with a toolbar and two buttons. Each button resolves a string
 * resource to a URL and opens it with an ACTION_VIEW intent, and a short toast replaces the crash
 * when no app can handle that URL.
 */
package au.dralatro.nicolas.pieces.cursor_livestock;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import au.dralatro.nicolas.pieces.cursor_livestock.ui.ToolbarHelper;

/** Donation links and a QR code. */
public class DonationsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donations);
        ToolbarHelper.bind(this, findViewById(R.id.toolbar), getString(R.string.donations_title), null, false, null);
        findViewById(R.id.btnPaypal).setOnClickListener(v -> open(R.string.donations_paypal_url));
        findViewById(R.id.btnLinkedIn).setOnClickListener(v -> open(R.string.donations_linkedin_url));
    }

    /**
     * urlRes is a string resource id rather than the URL itself; it is resolved and parsed only
     * when the button is clicked.
     */
    private void open(int urlRes) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(urlRes))));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.donations_open_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
