/*
 * Exports the database in a chosen format off the main thread and then shares the file. export
 * shows a progress status, runs DataExportHelper.export on the AppDatabase.IO executor, and posts
 * the result to show on the UI thread. show turns the file into a FileProvider content URI, grants
 * read access to it, and opens a share chooser.
 */
package au.dralatro.nicolas.pieces.cursor_livestock;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import au.dralatro.nicolas.pieces.cursor_livestock.data.db.AppDatabase;
import au.dralatro.nicolas.pieces.cursor_livestock.data.export.DataExportHelper;
import au.dralatro.nicolas.pieces.cursor_livestock.ui.ToolbarHelper;

/** Exports the whole database as CSV, SQL or SQLite and shares the file. */
public class MyDataActivity extends AppCompatActivity {

    private TextView exportStatus;

    public static Intent intent(Context context) {
        return new Intent(context, MyDataActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_data);
        ToolbarHelper.bind(this, findViewById(R.id.toolbar), getString(R.string.my_data_menu), null, false, null);
        exportStatus = findViewById(R.id.exportStatus);
        findViewById(R.id.btnExportCsv).setOnClickListener(v -> export(DataExportHelper.Format.CSV_ZIP));
        findViewById(R.id.btnExportSql).setOnClickListener(v -> export(DataExportHelper.Format.SQL));
        findViewById(R.id.btnExportSqlite).setOnClickListener(v -> export(DataExportHelper.Format.SQLITE));
    }

    private void export(DataExportHelper.Format format) {
        exportStatus.setText(R.string.my_data_exporting);
        // The export call itself receives only the application context.
        Context app = getApplicationContext();
        AppDatabase.IO.execute(() -> {
            DataExportHelper.Result result = DataExportHelper.export(app, format);
            runOnUiThread(() -> show(format, result));
        });
    }

    private void show(DataExportHelper.Format format, DataExportHelper.Result result) {
        // The export can finish after the screen has closed; in that case no view is updated and
        // no chooser is opened.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // A result counts as failed when it is not ok, and also when it is ok but carries no file;
        // its message follows the failure text.
        if (!result.ok || result.file == null) {
            exportStatus.setText(getString(R.string.my_data_export_failed) + " : " + result.message);
            return;
        }
        exportStatus.setText(getString(R.string.my_data_export_ready) + " : " + result.file.getName());
        try {
            // The authority is the package name plus .fileprovider and must match the provider
            // declared in the manifest. Any exception raised while building the URI or starting
            // the chooser ends in the toast below.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", result.file);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType(DataExportHelper.mimeType(format));
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.putExtra(Intent.EXTRA_SUBJECT, DataExportHelper.shareTitle(format));
            // Lets whichever app receives the share read the content URI.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share, getString(R.string.my_data_share_title)));
        } catch (Exception e) {
            Toast.makeText(this, R.string.my_data_share_failed, Toast.LENGTH_LONG).show();
        }
    }
}
