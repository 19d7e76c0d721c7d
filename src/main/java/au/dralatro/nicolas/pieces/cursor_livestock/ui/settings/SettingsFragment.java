/*
 * Edits the active farm's name and notes, picks the app language, opens the modules and lookups
 * screens, and exports farm data as a shared JSON file. Farm data, messages and export results
 * arrive as LiveData from SettingsViewModel. Each one-shot value is cleared in the view model once
 * it is shown. Export takes two steps: the button asks the view model for JSON, and the observer
 * writes it to a cache file and opens a share chooser.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import au.dralatro.nicolas.pieces.cursor_livestock.R;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.FragmentSettingsBinding;
import au.dralatro.nicolas.pieces.cursor_livestock.util.LocaleHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

public class SettingsFragment extends Fragment {
    /**
     * Set once the spinner has its adapter and starting selection; the item listener checks it
     * before acting.
     */
    private boolean languageSpinnerReady;

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        FragmentSettingsBinding binding = FragmentSettingsBinding.inflate(inflater, container, false);
        SettingsViewModel vm = new ViewModelProvider(this).get(SettingsViewModel.class);

        setupLanguageSpinner(binding);

        vm.getFarm().observe(getViewLifecycleOwner(), farm -> {
            // A missing farm leaves the fields as they are. Each later emission overwrites
            // whatever the user has typed.
            if (farm == null) return;
            binding.inputFarmName.setText(farm.name);
            binding.inputFarmNotes.setText(farm.notes);
        });

        vm.getMessage().observe(getViewLifecycleOwner(), message -> {
            if (message != null) {
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
                vm.clearMessage();
            }
        });

        vm.getExportResult().observe(getViewLifecycleOwner(), result -> {
            if (result == null) return;
            if (result.ok && result.json != null) {
                try {
                    File exportsDir = new File(requireContext().getCacheDir(), "exports");
                    //noinspection ResultOfMethodCallIgnored
                    exportsDir.mkdirs();
                    // The file sits in the app cache under a fixed name, so each export replaces
                    // the previous one.
                    File output = new File(exportsDir, "livestock_export.json");
                    try (FileOutputStream fos = new FileOutputStream(output)) {
                        fos.write(result.json.getBytes(StandardCharsets.UTF_8));
                    }
                    // The authority must match a FileProvider declared for this package, and the
                    // file must lie in one of its configured paths. Otherwise getUriForFile throws
                    // and the catch below shows the error.
                    Uri uri = FileProvider.getUriForFile(
                            requireContext(),
                            requireContext().getPackageName() + ".fileprovider",
                            output);
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("application/json");
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    // This flag lets the app picked in the chooser read the content URI.
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(share, getString(R.string.settings_export_json)));
                } catch (Exception e) {
                    // A failure while writing the file, resolving the URI or starting the chooser
                    // ends here as a long toast; the result is still cleared below.
                    Toast.makeText(requireContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(requireContext(), result.message, Toast.LENGTH_SHORT).show();
            }
            // The result is cleared after both branches so a rebuilt view does not write and share
            // it again.
            vm.clearExportResult();
        });

        binding.btnSaveFarm.setOnClickListener(v -> vm.saveFarm(
                binding.inputFarmName.getText() == null ? "" : binding.inputFarmName.getText().toString(),
                binding.inputFarmNotes.getText() == null ? "" : binding.inputFarmNotes.getText().toString()));

        binding.btnModules.setOnClickListener(v -> Navigation.findNavController(v)
                .navigate(R.id.modulesFragment));
        binding.btnLookups.setOnClickListener(v -> Navigation.findNavController(v)
                .navigate(R.id.lookupsFragment));
        binding.btnExport.setOnClickListener(v -> vm.exportJson());

        return binding.getRoot();
    }

    private void setupLanguageSpinner(FragmentSettingsBinding binding) {
        String[] labels = new String[LocaleHelper.CODES.length];
        for (int i = 0; i < LocaleHelper.CODES.length; i++) {
            labels[i] = LocaleHelper.label(requireContext(), LocaleHelper.CODES[i]);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                requireContext(),
                android.R.layout.simple_spinner_dropdown_item,
                labels);
        binding.spinnerLanguage.setAdapter(adapter);
        // Preselects the current language without animation; indexOf maps the code to its place in
        // CODES.
        binding.spinnerLanguage.setSelection(LocaleHelper.indexOf(LocaleHelper.getCurrentLanguageCode()), false);
        languageSpinnerReady = true;

        binding.spinnerLanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!languageSpinnerReady) return;
                String code = LocaleHelper.CODES[position];
                // Reselecting the current language does nothing. This includes the spinner's own
                // first report of the starting selection, so opening the screen does not recreate
                // the activity.
                if (code.equals(LocaleHelper.getCurrentLanguageCode())) return;
                LocaleHelper.apply(code);
                Toast.makeText(requireContext(), R.string.settings_language_restart, Toast.LENGTH_SHORT).show();
                requireActivity().recreate();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
