/*
 * Form for recording one health event with a type, an optional animal, a title and notes. The type
 * spinner's labels are built in the same order as the types array, so a spinner position indexes
 * that array directly, and an "eventType" argument preselects the matching row. The animal spinner
 * is rebuilt on every animal list emission with a leading "none" entry, keeping the cached animals
 * list aligned one position behind it. Saving hands the form to the view model; success comes back
 * through the saved stream, which shows a toast and navigates up, while other outcomes surface
 * through the message stream.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.health;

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
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.FragmentHealthEventEditBinding;
import au.dralatro.nicolas.pieces.cursor_livestock.domain.EventType;

import java.util.ArrayList;
import java.util.List;

public class HealthEventEditFragment extends Fragment {

    private FragmentHealthEventEditBinding binding;
    private HealthViewModel viewModel;
    /**
     * Mirror of the rows currently in the animal spinner minus the "none" entry; save() reads ids
     * from here by position.
     */
    private final List<AnimalEntity> animals = new ArrayList<>();
    /**
     * Order must match the labels array built in onViewCreated, because save() uses the spinner
     * position as an index into this array.
     */
    private final EventType[] types = new EventType[]{
            EventType.VACCINATION, EventType.TREATMENT, EventType.DISEASE,
            EventType.PARASITE, EventType.INJURY, EventType.QUARANTINE, EventType.DEATH
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHealthEventEditBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(HealthViewModel.class);

        binding.btnBack.setOnClickListener(btn -> Navigation.findNavController(btn).navigateUp());

        String[] labels = new String[]{
                getString(R.string.health_vaccinations),
                getString(R.string.health_treatments),
                getString(R.string.health_diseases),
                getString(R.string.health_parasites),
                getString(R.string.health_injuries),
                getString(R.string.health_quarantine),
                getString(R.string.health_deaths)
        };
        binding.spinnerType.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, labels));

        // If the argument is missing or matches no name, the spinner keeps its first row,
        // vaccination.
        String argType = getArguments() == null ? null : getArguments().getString("eventType");
        if (argType != null) {
            for (int i = 0; i < types.length; i++) {
                if (types[i].name().equals(argType)) {
                    binding.spinnerType.setSelection(i);
                    break;
                }
            }
        }

        // Clearing and refilling animals together with a fresh adapter keeps spinner position p
        // mapped to animals index p minus 1; e.g. with three animals, position 2 selects
        // animals.get(1).
        viewModel.getAnimals().observe(getViewLifecycleOwner(), list -> {
            animals.clear();
            List<String> labelsAnimals = new ArrayList<>();
            labelsAnimals.add(getString(R.string.health_animal_none));
            if (list != null) {
                animals.addAll(list);
                for (AnimalEntity a : list) {
                    // Each label is the visual id, followed by " · " and the species when species
                    // is not null.
                    labelsAnimals.add(a.visualId + (a.species == null ? "" : " · " + a.species));
                }
            }
            binding.spinnerAnimal.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, labelsAnimals));
        });

        // Only a true value acts; the initial false delivered when observing starts is ignored.
        viewModel.getSaved().observe(getViewLifecycleOwner(), ok -> {
            if (Boolean.TRUE.equals(ok)) {
                Toast.makeText(requireContext(), R.string.health_saved, Toast.LENGTH_SHORT).show();
                Navigation.findNavController(view).navigateUp();
            }
        });
        viewModel.getMessage().observe(getViewLifecycleOwner(), msg -> {
            // Shows a message only while the saved flag is not yet true.
            if (msg != null && !Boolean.TRUE.equals(viewModel.getSaved().getValue())) {
                Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });

        binding.btnSave.setOnClickListener(btn -> save());
    }

    private void save() {
        // Clamps the position into 0 to 6; an unselected spinner reports -1, which this turns into
        // index 0, vaccination.
        EventType type = types[Math.max(0, Math.min(binding.spinnerType.getSelectedItemPosition(), types.length - 1))];
        String title = binding.inputTitle.getText() == null ? "" : binding.inputTitle.getText().toString();
        String notes = binding.inputNotes.getText() == null ? "" : binding.inputNotes.getText().toString();

        Long animalId = null;
        // Position 0 of the animal spinner is the "no animal" entry
        int idx = binding.spinnerAnimal.getSelectedItemPosition() - 1;
        // Position 0 ("none") gives -1 and no selection gives -2, both leaving animalId null; the
        // upper bound guards against a position beyond the cached list.
        if (idx >= 0 && idx < animals.size()) {
            animalId = animals.get(idx).id;
        }
        // The outcome arrives later through the saved and message observers registered above, not
        // as a return value.
        viewModel.save(type, title, notes, animalId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
