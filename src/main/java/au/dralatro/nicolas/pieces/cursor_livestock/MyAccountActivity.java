/*
 * Edits the user's account as one form. onCreate fills each field from SharedPreferences, and save
 * checks the e-mail and country, writes every field back trimmed, then closes the screen. Fields
 * and preference keys are paired by position across two parallel arrays.
 */
package au.dralatro.nicolas.pieces.cursor_livestock;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import au.dralatro.nicolas.pieces.cursor_livestock.databinding.IncludeAccountFieldsBinding;
import au.dralatro.nicolas.pieces.cursor_livestock.ui.ToolbarHelper;

/** The user's own account details, kept on this device in SharedPreferences. */
public class MyAccountActivity extends AppCompatActivity {

    /**
     * Name of the preference file this screen reads and writes, with package visibility.
     */
    static final String PREFS = "my_account";

    private IncludeAccountFieldsBinding fields;
    private SharedPreferences prefs;
    /**
     * inputs[i] is stored under keys[i], so both arrays must keep the same order and length, or
     * values land under the wrong keys or the loops run past the end of inputs.
     */
    private TextView[] inputs;
    private final String[] keys = {"first_name", "last_name", "function", "email", "phone_dial",
            "phone", "street", "suburb", "region", "post_code", "country"};

    public static Intent intent(Context context) {
        return new Intent(context, MyAccountActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        ToolbarHelper.bind(this, findViewById(R.id.toolbar), getString(R.string.my_account_menu), null, false, null);
        // Binds the field views from the included layout through its root view inside this screen.
        fields = IncludeAccountFieldsBinding.bind(findViewById(R.id.myAccountRoot));
        inputs = new TextView[]{fields.inputFirstName, fields.inputLastName, fields.inputFunction,
                fields.inputEmail, fields.inputPhoneDial, fields.inputPhone, fields.inputStreet,
                fields.inputSuburb, fields.inputRegion, fields.inputPostCode, fields.inputCountry};
        prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
        for (int i = 0; i < keys.length; i++) {
            // A key that has never been saved shows as an empty field.
            inputs[i].setText(prefs.getString(keys[i], ""));
        }
        findViewById(R.id.btnSave).setOnClickListener(v -> save());
    }

    private void save() {
        String email = fields.inputEmail.getText().toString().trim();
        String country = fields.inputCountry.getText().toString().trim();
        // Both errors are set before the early return, so one tap flags both missing fields, and a
        // filled field has its old error cleared.
        fields.layoutEmail.setError(email.isEmpty() ? getString(R.string.account_email_required_error) : null);
        fields.layoutCountry.setError(country.isEmpty() ? getString(R.string.account_country_required_error) : null);
        if (email.isEmpty() || country.isEmpty()) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        for (int i = 0; i < keys.length; i++) {
            editor.putString(keys[i], inputs[i].getText().toString().trim());
        }
        // apply commits in the background, so finish may run at once without waiting for the
        // write.
        editor.apply();
        Toast.makeText(this, R.string.saved, Toast.LENGTH_SHORT).show();
        finish();
    }
}
