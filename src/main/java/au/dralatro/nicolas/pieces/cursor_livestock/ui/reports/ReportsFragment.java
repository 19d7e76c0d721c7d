/*
 * Shows one button per report type, asks the view model to build that report as CSV text, writes
 * the text to a file in the app cache and opens a share chooser for it. Each click goes to export,
 * and the outcome comes back through getExportResult. The observer handles each result once, then
 * clears it so it is not acted on again.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.reports;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import au.dralatro.nicolas.pieces.cursor_livestock.databinding.FragmentReportsBinding;
import au.dralatro.nicolas.pieces.cursor_livestock.domain.ReportType;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

public class ReportsFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FragmentReportsBinding b = FragmentReportsBinding.inflate(inflater, container, false);
        // Scoped to this fragment with ViewModelProvider(this), so the view model and any pending
        // result outlive a view rebuild but are not shared with other screens.
        ReportsViewModel vm = new ViewModelProvider(this).get(ReportsViewModel.class);
        // Keeps the mapped farm id computed, which export reads with getValue().
        vm.getFarmId().observe(getViewLifecycleOwner(), id -> { });

        b.btnInventory.setOnClickListener(v -> vm.export(ReportType.INVENTORY));
        b.btnHealth.setOnClickListener(v -> vm.export(ReportType.HEALTH));
        b.btnBreeding.setOnClickListener(v -> vm.export(ReportType.BREEDING));
        b.btnWeights.setOnClickListener(v -> vm.export(ReportType.WEIGHTS));
        b.btnMovement.setOnClickListener(v -> vm.export(ReportType.MOVEMENT));
        b.btnMortality.setOnClickListener(v -> vm.export(ReportType.MORTALITY));
        b.btnFeed.setOnClickListener(v -> vm.export(ReportType.FEED));
        b.btnEvents.setOnClickListener(v -> vm.export(ReportType.EVENTS));

        vm.getExportResult().observe(getViewLifecycleOwner(), result -> {
            // Null is the cleared state set by clearExportResult, including the null delivered
            // right after clearing.
            if (result == null) return;
            // A successful result that has no CSV text falls to the else branch and shows its
            // message instead.
            if (result.ok && result.csv != null) {
                try {
                    File dir = new File(requireContext().getCacheDir(), "reports");
                    //noinspection ResultOfMethodCallIgnored
                    dir.mkdirs();
                    // Each export of the same report type overwrites the same file name, for
                    // example inventory.csv.
                    File file = new File(dir, result.fileName);
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(result.csv.getBytes(StandardCharsets.UTF_8));
                    }
                    // getUriForFile throws if the file is not under a path configured for that
                    // authority, which also ends in the catch below.
                    Uri uri = FileProvider.getUriForFile(requireContext(),
                            requireContext().getPackageName() + ".fileprovider", file);
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/csv");
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    share.putExtra(Intent.EXTRA_SUBJECT, result.fileName);
                    // Lets the app picked in the chooser read the content URI without its own file
                    // access.
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(share, result.fileName));
                } catch (Exception e) {
                    Toast.makeText(requireContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(requireContext(), result.message, Toast.LENGTH_SHORT).show();
            }
            // Runs after both branches, so success, write failure and report failure are each
            // handled once.
            vm.clearExportResult();
        });

        return b.getRoot();
    }
}
