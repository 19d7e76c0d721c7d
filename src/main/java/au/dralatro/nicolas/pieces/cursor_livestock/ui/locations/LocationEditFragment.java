/*
 * Lets the user add or edit one farm location: a locationId argument of 0 opens an empty form, and
 * any other id fills the form from the matching entry of the view model's location list. Saving
 * reads the form, turns blank or unparsable numbers into null and hands everything to
 * LocationsViewModel.save. The screen closes when the view model's saved flag turns true, and
 * repository messages appear as toasts only while that flag is not yet set.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.locations;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import au.dralatro.nicolas.pieces.cursor_livestock.R;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.LocationEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.FragmentLocationEditBinding;
import au.dralatro.nicolas.pieces.cursor_livestock.domain.LocationType;

public class LocationEditFragment extends Fragment {
    private FragmentLocationEditBinding binding;
    private LocationsViewModel viewModel;
    private long locationId;
    /**
     * Spinner positions are indices into this array, so the prefill loop and save both depend on
     * this order; type values are stored and compared as the enum constant names.
     */
    private final String[] types = {
            LocationType.BLOCK.name(),
            LocationType.PADDOCK.name(),
            LocationType.PEN.name(),
            LocationType.YARD.name(),
            LocationType.FARM.name()
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentLocationEditBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(LocationsViewModel.class);
        // No arguments and no "locationId" key both give 0, which puts the screen in add mode.
        locationId = getArguments() == null ? 0L : getArguments().getLong("locationId", 0L);
        binding.textTitle.setText(locationId == 0L ? R.string.locations_add : R.string.locations_edit);
        binding.spinnerType.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, types));

        binding.btnBack.setOnClickListener(v -> Navigation.findNavController(v).navigateUp());
        binding.btnSave.setOnClickListener(v -> save());
        // Keeps the mapped farm id computed, which save reads with getValue().
        viewModel.getFarmId().observe(getViewLifecycleOwner(), id -> { });

        if (locationId != 0L) {
            // Runs on every emission of the list, so the fields are written again each time the
            // list arrives and still contains this id.
            viewModel.getLocations().observe(getViewLifecycleOwner(), locations -> {
                if (locations == null) return;
                for (LocationEntity location : locations) {
                    if (location.id == locationId) {
                        binding.inputName.setText(location.name);
                        if (location.areaHa != null) binding.inputArea.setText(String.valueOf(location.areaHa));
                        if (location.capacity != null) binding.inputCapacity.setText(String.valueOf(location.capacity));
                        for (int i = 0; i < types.length; i++) {
                            // A stored type that matches none of the names leaves the spinner on
                            // its current position, which is the first entry on a fresh adapter.
                            if (types[i].equals(location.type)) binding.spinnerType.setSelection(i);
                        }
                        break;
                    }
                }
            });
        }

        viewModel.getSaved().observe(getViewLifecycleOwner(), saved -> {
            if (Boolean.TRUE.equals(saved)) {
                Toast.makeText(requireContext(), R.string.locations_saved, Toast.LENGTH_SHORT).show();
                Navigation.findNavController(view).navigateUp();
            }
        });
        viewModel.getMessage().observe(getViewLifecycleOwner(), message -> {
            // Once saved is true the saved observer has already shown its own toast and left the
            // screen, so the repository text is not shown a second time.
            if (message != null && !Boolean.TRUE.equals(viewModel.getSaved().getValue())) {
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void save() {
        String name = binding.inputName.getText() == null ? "" : binding.inputName.getText().toString();
        // getSelectedItemPosition returns -1 when nothing is selected; the clamp turns that into
        // index 0, so save always sends one of the listed names.
        String type = types[Math.max(0, binding.spinnerType.getSelectedItemPosition())];
        Double area = parseDouble(binding.inputArea.getText() == null ? "" : binding.inputArea.getText().toString());
        Integer capacity = parseInt(binding.inputCapacity.getText() == null ? "" : binding.inputCapacity.getText().toString());
        viewModel.save(locationId, name, type, area, capacity);
    }

    private static Double parseDouble(String raw) {
        if (raw.trim().isEmpty()) return null;
        // A comma is read as the decimal point, so "12,5" becomes 12.5; text such as "12a" throws,
        // and the catch turns it into null, the same as a blank field.
        try { return Double.parseDouble(raw.trim().replace(',', '.')); } catch (Exception e) { return null; }
    }

    private static Integer parseInt(String raw) {
        if (raw.trim().isEmpty()) return null;
        // Decimal input such as "12.5" or a value beyond the int range throws
        // NumberFormatException and yields null.
        try { return Integer.parseInt(raw.trim()); } catch (Exception e) { return null; }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding holds the destroyed view hierarchy, so it is dropped here; later code must
        // not touch binding after this point.
        binding = null;
    }
}
