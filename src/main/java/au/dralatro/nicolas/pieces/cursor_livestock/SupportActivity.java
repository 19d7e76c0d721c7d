/*
 * Shows the support addresses through view binding. Both address views share one click handler,
 * which uses the tapped view's own text as the mailto: recipient and opens an e-mail chooser.
 */
package au.dralatro.nicolas.pieces.cursor_livestock;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import au.dralatro.nicolas.pieces.cursor_livestock.databinding.ActivitySupportBinding;
import au.dralatro.nicolas.pieces.cursor_livestock.ui.ToolbarHelper;

/** Support addresses; tapping one writes an e-mail to it. */
public class SupportActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySupportBinding binding = ActivitySupportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ToolbarHelper.bind(this, binding.toolbar.getRoot(), getString(R.string.support_menu), null, false, null);
        binding.emailContact.setOnClickListener(this::email);
        binding.emailNicolas.setOnClickListener(this::email);
    }

    private void email(View v) {
        // The cast limits this handler to TextViews, and because the recipient is the displayed
        // text, changing that text changes where the e-mail goes.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + ((TextView) v).getText()));
        startActivity(Intent.createChooser(intent, getString(R.string.support_email_chooser)));
    }
}
