/*
 * Serves as both the create and edit form for an animal: an "animalId" argument of 0 means a new
 * animal, and any other value loads that animal into the fields. Two spinners map between
 * positions and stored values: sex by fixed index, and location through the parallel
 * locationOptions list. Locations and the animal arrive from separate LiveData in either order, so
 * the location selection is applied after whichever comes second. Save passes the form to
 * AnimalEditViewModel.save, and the saved flag or an error value drives a toast and, on success,
 * navigation back.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.animals;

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
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AnimalEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.LocationEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.FragmentAnimalEditBinding;

import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

public class AnimalEditFragment extends Fragment {
    private FragmentAnimalEditBinding binding;
    private AnimalEditViewModel viewModel;
    /**
     * Filled by bindLocations in spinner order, offset by one for the leading none entry; save
     * reads it to turn a position back into an id.
     */
    private final List<LocationEntity> locationOptions = new ArrayList<>();
    /**
     * Set once the animal has been copied into the form, so later emissions of the animal do not
     * overwrite what the user has typed.
     */
    private boolean formBound;

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = FragmentAnimalEditBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Wire spinners, save/back buttons, and bind animal on first load.
        viewModel = new ViewModelProvider(this).get(AnimalEditViewModel.class);
        long animalId = getArguments() == null
                ? 0L
                : getArguments().getLong("animalId", 0L);
        viewModel.setAnimalId(animalId);

        // Example: opening with no arguments gives id 0 and the new-animal title.
        binding.textTitle.setText(
                animalId == 0L
                        ? R.string.animal_new_title
                        : R.string.animal_edit_title);

        // The order female, male, unknown is shared with bindAnimal and save: index 0 is female, 1
        // male, 2 unknown.
        ArrayAdapter<String> sexAdapter = new ArrayAdapter<>(
                requireContext(),
                android.R.layout.simple_spinner_dropdown_item,
                new String[] {
                        getString(R.string.sex_female),
                        getString(R.string.sex_male),
                        getString(R.string.sex_unknown)
                });
        binding.spinnerSex.setAdapter(sexAdapter);

        binding.btnBack.setOnClickListener(v ->
                Navigation.findNavController(v).navigateUp());
        binding.btnSave.setOnClickListener(v -> save());

        viewModel.getLocations().observe(getViewLifecycleOwner(), this::bindLocations);
        viewModel.getAnimal().observe(getViewLifecycleOwner(), animal -> {
            // An animal arriving after the form was bound is ignored, and a null animal leaves the
            // fields as they are.
            if (animal == null || formBound) {
                return;
            }
            bindAnimal(animal);
            formBound = true;
            // The locations may have loaded first, with no animal to select a location from.
            bindLocations(viewModel.getLocations().getValue());
        });
        viewModel.getSaved().observe(getViewLifecycleOwner(), saved -> {
            if (Boolean.TRUE.equals(saved)) {
                Toast.makeText(
                        requireContext(),
                        R.string.animal_saved,
                        Toast.LENGTH_SHORT).show();
                Navigation.findNavController(view).navigateUp();
            }
        });
        // Any non-null error value is shown as a short toast while the form stays open.
        viewModel.getErrorRes().observe(getViewLifecycleOwner(), error -> {
            if (error != null) {
                Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Spinner position 0 is always "none", and locationOptions stays parallel to the rest, so
     * option i sits at position i + 1. A null list leaves only "none". Replacing the adapter
     * resets the selection, so the stored location is reselected from whichever animal has loaded
     * by then. The form binding calls it again, in case the list came before the animal.
     */
    private void bindLocations(List<LocationEntity> locations) {
        locationOptions.clear();
        List<String> labels = new ArrayList<>();
        labels.add(getString(R.string.location_none));
        if (locations != null) {
            locationOptions.addAll(locations);
            for (LocationEntity location : locations) {
                labels.add(location.name);
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                requireContext(),
                android.R.layout.simple_spinner_dropdown_item,
                labels);
        binding.spinnerLocation.setAdapter(adapter);
        // Example: options with ids 5 and 9 and an animal with locationId 9 select position 2; an
        // id not in the list leaves the selection at position 0, none.
        AnimalEntity animal = viewModel.getAnimal().getValue();
        if (animal != null && animal.locationId != null) {
            for (int i = 0; i < locationOptions.size(); i++) {
                if (locationOptions.get(i).id == animal.locationId) {
                    binding.spinnerLocation.setSelection(i + 1);
                    break;
                }
            }
        }
    }

    private void bindAnimal(AnimalEntity animal) {
        // Copy stored animal fields into the edit form.
        binding.inputVisualId.setText(animal.visualId);
        binding.inputEid.setText(animal.eid);
        binding.inputSpecies.setText(animal.species);
        binding.inputBreed.setText(animal.breed);
        binding.inputColour.setText(animal.colour);
        if (animal.latestWeightKg != null) {
            // A missing weight leaves the field untouched rather than writing the text of a null.
            binding.inputWeight.setText(String.valueOf(animal.latestWeightKg));
        }
        binding.inputNotes.setText(animal.notes);
        binding.checkPregnant.setChecked(animal.isPregnant);
        binding.checkHeat.setChecked(animal.inHeat);
        binding.checkSick.setChecked(animal.isSick);
        binding.checkDue.setChecked(animal.dueToCalve);
        // Matching is case-insensitive on the first letter: "male" gives position 1, "f" gives
        // position 0, and null, empty or any other value falls to 2, unknown.
        if (animal.sex != null
                && animal.sex.toUpperCase().startsWith("M")) {
            binding.spinnerSex.setSelection(1);
        } else if (animal.sex != null
                && animal.sex.toUpperCase().startsWith("F")) {
            binding.spinnerSex.setSelection(0);
        } else {
            binding.spinnerSex.setSelection(2);
        }
    }

    private void save() {
        // Read spinners and checkboxes, then pass them to the ViewModel.
        String sex = null;
        // Position 2, unknown, keeps sex null; the letters written here are the ones bindAnimal
        // reads back.
        int sexPos = binding.spinnerSex.getSelectedItemPosition();
        if (sexPos == 0) {
            sex = "F";
        } else if (sexPos == 1) {
            sex = "M";
        }

        Long locationId = null;
        int locPos = binding.spinnerLocation.getSelectedItemPosition();
        // Position 0 is none and gives a null id. The size check stops a stale selection from
        // indexing past a shorter list. Example: position 3 reads locationOptions.get(2).
        if (locPos > 0 && locPos - 1 < locationOptions.size()) {
            locationId = locationOptions.get(locPos - 1).id;
        }

        // Text fields go to the ViewModel as raw strings, weight included, with empty strings for
        // empty inputs.
        viewModel.save(
                text(binding.inputVisualId),
                text(binding.inputEid),
                text(binding.inputSpecies),
                text(binding.inputBreed),
                text(binding.inputColour),
                sex,
                text(binding.inputWeight),
                locationId,
                binding.checkPregnant.isChecked(),
                binding.checkHeat.isChecked(),
                binding.checkSick.isChecked(),
                binding.checkDue.isChecked(),
                text(binding.inputNotes));
    }

    private static String text(TextInputEditText input) {
        // getText can return null on an EditText, so an empty string is returned instead.
        return input.getText() == null ? "" : input.getText().toString();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared with the view; the observers above are bound to the view lifecycle, so none of
        // them touches the binding afterwards.
        binding = null;
    }
}
