/*
 * Form for recording a breeding event. The type spinner's labels line up by index with the types
 * array, and an incoming "eventType" argument preselects one of them. The animal spinner shows a
 * "none" entry followed by the view model's animals, which are mirrored in the animals list so
 * that a spinner position maps back to an entity. save reads the fields, maps both positions back
 * and calls BreedingViewModel.save. A true saved value then shows a toast and navigates up, and
 * other messages are toasted only while saved is not true.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.breeding;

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
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.FragmentBreedingEventEditBinding;
import au.dralatro.nicolas.pieces.cursor_livestock.domain.EventType;

import java.util.ArrayList;
import java.util.List;

public class BreedingEventEditFragment extends Fragment {
    private FragmentBreedingEventEditBinding binding;
    private BreedingViewModel viewModel;
    /**
     * Mirrors the animal spinner from position 1 onward; it is refilled on each list emission so
     * the indices stay aligned.
     */
    private final List<AnimalEntity> animals = new ArrayList<>();
    /**
     * Spinner positions index this array, so its order must match the label array built in
     * onViewCreated.
     */
    private final EventType[] types = new EventType[]{
            EventType.HEAT, EventType.AI, EventType.MATING, EventType.PREGNANCY_CHECK,
            EventType.BIRTH, EventType.ABORTION, EventType.WEANING, EventType.DRY_OFF
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentBreedingEventEditBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(BreedingViewModel.class);
        binding.btnBack.setOnClickListener(v -> Navigation.findNavController(v).navigateUp());

        // The labels are listed in the same order as types: position 0 is HEAT and position 7 is
        // DRY_OFF.
        binding.spinnerType.setAdapter(new ArrayAdapter<>(requireContext(),
                android.R.layout.simple_spinner_dropdown_item,
                new String[]{
                        getString(R.string.breeding_heat), getString(R.string.breeding_ai),
                        getString(R.string.breeding_mating), getString(R.string.breeding_pregnancy),
                        getString(R.string.breeding_birth), getString(R.string.breeding_abortion),
                        getString(R.string.breeding_weaning), getString(R.string.breeding_dry_off)
                }));
        // Runs after the adapter is set so the selection has entries to select. "BIRTH" matches
        // index 4; a missing or unknown name leaves the spinner on its first entry.
        String requestedType = getArguments() == null ? null : getArguments().getString("eventType");
        if (requestedType != null) {
            for (int i = 0; i < types.length; i++) {
                if (types[i].name().equals(requestedType)) {
                    binding.spinnerType.setSelection(i);
                    break;
                }
            }
        }

        // Each emission clears and rebuilds both the mirror list and the spinner adapter, so
        // positions always follow the latest list.
        viewModel.getAnimals().observe(getViewLifecycleOwner(), list -> {
            animals.clear();
            List<String> labels = new ArrayList<>();
            labels.add(getString(R.string.health_animal_none));
            if (list != null) {
                animals.addAll(list);
                for (AnimalEntity animal : list) {
                    // For example, visualId "A12" with species "Cattle" gives "A12 · Cattle"; a
                    // null species gives just "A12".
                    labels.add(animal.visualId + (animal.species == null ? "" : " · " + animal.species));
                }
            }
            binding.spinnerAnimal.setAdapter(new ArrayAdapter<>(requireContext(),
                    android.R.layout.simple_spinner_dropdown_item, labels));
        });
        viewModel.getSaved().observe(getViewLifecycleOwner(), saved -> {
            // Only an explicit TRUE counts; null or false is ignored.
            if (Boolean.TRUE.equals(saved)) {
                Toast.makeText(requireContext(), R.string.breeding_saved, Toast.LENGTH_SHORT).show();
                Navigation.findNavController(view).navigateUp();
            }
        });
        viewModel.getMessage().observe(getViewLifecycleOwner(), message -> {
            // Messages are suppressed once saved is TRUE, so a successful save shows only the
            // saved toast.
            if (message != null && !Boolean.TRUE.equals(viewModel.getSaved().getValue())) {
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
        binding.btnSave.setOnClickListener(v -> save());
    }

    private void save() {
        int typeIndex = binding.spinnerType.getSelectedItemPosition();
        // Clamps the index into range: -1, which a spinner returns when nothing is selected, maps
        // to 0 (HEAT), and anything too large maps to the last type.
        EventType type = types[Math.max(0, Math.min(typeIndex, types.length - 1))];
        // A null Editable becomes an empty string; title and notes are passed on untrimmed.
        String title = binding.inputTitle.getText() == null ? "" : binding.inputTitle.getText().toString();
        String notes = binding.inputNotes.getText() == null ? "" : binding.inputNotes.getText().toString();
        int animalPosition = binding.spinnerAnimal.getSelectedItemPosition();
        // Stays null when the "none" entry is selected.
        Long animalId = null;
        // Position 0 is the "no animal" entry, so animal indices are shifted by one.
        if (animalPosition > 0 && animalPosition - 1 < animals.size()) {
            animalId = animals.get(animalPosition - 1).id;
        }
        // The result comes back through the saved and message observers registered in
        // onViewCreated.
        viewModel.save(type, title, notes, animalId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view reference; the animals list stays with the fragment and is refilled by
        // the next observer run.
        binding = null;
    }
}
