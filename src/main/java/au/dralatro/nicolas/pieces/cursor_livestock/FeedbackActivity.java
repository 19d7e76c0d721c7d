/*
 * Collects an e-mail, a subject and a message, checks that each is non-empty, and hands them to an
 * e-mail app through a mailto: ACTION_SENDTO intent shown in a chooser. The subject becomes
 * EXTRA_SUBJECT, and the user's address and message fill the body template.
 */
package au.dralatro.nicolas.pieces.cursor_livestock;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import au.dralatro.nicolas.pieces.cursor_livestock.ui.ToolbarHelper;

/** A feedback form sent as an e-mail to the support address. */
public class FeedbackActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ToolbarHelper.bind(this, findViewById(R.id.toolbar), getString(R.string.feedback_menu), null, false, null);
        findViewById(R.id.btnSend).setOnClickListener(v -> send());
    }

    private void send() {
        // All three checks run before the null test, so every empty field shows its error at once
        // instead of stopping at the first.
        String email = required(R.id.inputEmail, R.string.feedback_email_required);
        String subject = required(R.id.inputSubject, R.string.feedback_subject_required);
        String message = required(R.id.inputMessage, R.string.feedback_message_required);
        if (email == null || subject == null || message == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.parse("mailto:" + getString(R.string.support_email_contact)));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.feedback_body_template, email, message));
        // A null result means no installed app handles mailto:, so a toast is shown and
        // startActivity is never reached.
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, R.string.feedback_no_email_app, Toast.LENGTH_LONG).show();
            return;
        }
        startActivity(Intent.createChooser(intent, getString(R.string.feedback_send_chooser)));
    }

    /** The trimmed text, or null with the error shown on the field when it is empty. */
    private String required(int inputId, int errorRes) {
        EditText input = findViewById(inputId);
        String text = input.getText().toString().trim();
        // Setting null clears an error left over from an earlier attempt once the field has been
        // filled.
        input.setError(text.isEmpty() ? getString(errorRes) : null);
        return text.isEmpty() ? null : text;
    }
}
