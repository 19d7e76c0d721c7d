/*
 * Form for recording one activity event. It holds a type spinner whose positions match the types
 * array, animal and location pickers fed by the ViewModel's farm lists, and fields for title,
 * notes, batch and weight. The "eventType" argument can preset the type. The weight field is shown
 * only for WEIGH and the location picker only for MOVE. Saving collects the form into
 * ActivitiesViewModel.save; the saved stream then closes the screen with a toast, and other
 * messages are shown as toasts.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.activities;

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
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.FragmentActivityEventEditBinding;
import au.dralatro.nicolas.pieces.cursor_livestock.domain.EventType;

import java.util.ArrayList;
import java.util.List;

public class ActivityEventEditFragment extends Fragment {
    private FragmentActivityEventEditBinding binding;
    private ActivitiesViewModel vm;
    /**
     * Kept in the same order as picker entries 1 to n, so picker position p maps to animals.get(p
     * - 1); locations follows the same rule.
     */
    private final List<AnimalEntity> animals = new ArrayList<>();
    private final List<LocationEntity> locations = new ArrayList<>();
    /**
     * Order must match the labels built in onViewCreated, because the selected spinner position
     * indexes this array directly.
     */
    private final EventType[] types = {EventType.WEIGH, EventType.MOVE, EventType.INSPECTION, EventType.SHEARING, EventType.SALE, EventType.PURCHASE, EventType.DEATH, EventType.SCAN, EventType.CUSTOM};

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle state) {
        binding = FragmentActivityEventEditBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        vm = new ViewModelProvider(this).get(ActivitiesViewModel.class);
        binding.btnBack.setOnClickListener(v -> Navigation.findNavController(v).navigateUp());

        String[] typeLabels = {getString(R.string.activity_weigh), getString(R.string.activity_move), getString(R.string.activity_inspection), getString(R.string.activity_shearing), getString(R.string.activity_sale), getString(R.string.activity_purchase), getString(R.string.activity_death), getString(R.string.activity_scan), getString(R.string.activity_custom)};
        binding.spinnerType.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, typeLabels));

        // A missing or unknown type name leaves the spinner at position 0, which is WEIGH.
        String requestedType = getArguments() == null ? null : getArguments().getString("eventType");
        if (requestedType != null) {
            for (int i = 0; i < types.length; i++) {
                if (types[i].name().equals(requestedType)) {
                    binding.spinnerType.setSelection(i);
                    break;
                }
            }
        }
        // Called once before the listener is attached, so field visibility already fits the preset
        // type.
        updateConditionalFields();
        binding.spinnerType.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override public void onItemSelected(android.widget.AdapterView<?> parent, View itemView, int position, long id) { updateConditionalFields(); }
            @Override public void onNothingSelected(android.widget.AdapterView<?> parent) { }
        });

        // A new adapter is set on each emission, so a choice made before the list refreshes is not
        // carried over by this code.
        vm.getAnimals().observe(getViewLifecycleOwner(), list -> {
            animals.clear();
            List<String> labels = new ArrayList<>();
            labels.add(getString(R.string.health_animal_none));
            if (list != null) {
                animals.addAll(list);
                for (AnimalEntity animal : list) {
                    // An animal with visualId "A12" and species "sheep" is labelled "A12 · sheep";
                    // with a null species it is just "A12".
                    labels.add(animal.visualId + (animal.species == null ? "" : " · " + animal.species));
                }
            }
            binding.spinnerAnimal.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, labels));
        });
        vm.getLocations().observe(getViewLifecycleOwner(), list -> {
            locations.clear();
            List<String> labels = new ArrayList<>();
            labels.add(getString(R.string.location_none));
            if (list != null) {
                locations.addAll(list);
                for (LocationEntity item : list) labels.add(item.name);
            }
            binding.spinnerLocation.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, labels));
        });
        // saved turns true only after a successful save; this observer then shows a toast and
        // leaves the screen.
        vm.getSaved().observe(getViewLifecycleOwner(), ok -> {
            if (Boolean.TRUE.equals(ok)) {
                Toast.makeText(requireContext(), R.string.activity_saved, Toast.LENGTH_SHORT).show();
                Navigation.findNavController(view).navigateUp();
            }
        });
        vm.getMessage().observe(getViewLifecycleOwner(), msg -> {
            // Reads saved at dispatch time. Because the ViewModel sets message before saved, this
            // only filters messages seen after a success, such as when observers reattach with
            // saved already true.
            if (msg != null && !Boolean.TRUE.equals(vm.getSaved().getValue())) {
                Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
        binding.btnSave.setOnClickListener(v -> save());
    }

    private void updateConditionalFields() {
        // The index is clamped into the array. getSelectedItemPosition returns -1 when nothing is
        // selected, which maps to index 0, WEIGH.
        EventType type = types[Math.max(0, Math.min(binding.spinnerType.getSelectedItemPosition(), types.length - 1))];
        binding.layoutWeight.setVisibility(type == EventType.WEIGH ? View.VISIBLE : View.GONE);
        binding.layoutLocation.setVisibility(type == EventType.MOVE ? View.VISIBLE : View.GONE);
    }

    private void save() {
        EventType type = types[Math.max(0, Math.min(binding.spinnerType.getSelectedItemPosition(), types.length - 1))];
        // Title and notes keep surrounding whitespace; only the batch is trimmed, and an empty
        // batch is passed on as null.
        String title = binding.inputTitle.getText() == null ? "" : binding.inputTitle.getText().toString();
        String note = binding.inputNotes.getText() == null ? "" : binding.inputNotes.getText().toString();
        String batch = binding.inputBatch.getText() == null ? "" : binding.inputBatch.getText().toString().trim();
        // Position 0 of the spinners is the "none" entry
        int animalPosition = binding.spinnerAnimal.getSelectedItemPosition();
        // Position 2 maps to animals.get(1). Position 0, -1, or a position past the list gives
        // null.
        Long animalId = animalPosition <= 0 || animalPosition - 1 >= animals.size() ? null : animals.get(animalPosition - 1).id;
        Double value = null;
        if (type == EventType.WEIGH) {
            String raw = binding.inputWeight.getText() == null ? "" : binding.inputWeight.getText().toString().trim();
            // Accepts a comma decimal, so "42,5" parses as 42.5. Unparsable text leaves value
            // null, and the save still goes ahead without a weight.
            if (!raw.isEmpty()) try {
                value = Double.parseDouble(raw.replace(',', '.'));
            } catch (NumberFormatException ignored) {}
        }
        Long locationId = null;
        // A location is sent only for MOVE, even if one was picked before the type changed;
        // likewise a weight is sent only for WEIGH.
        if (type == EventType.MOVE) {
            int locPosition = binding.spinnerLocation.getSelectedItemPosition();
            locationId = locPosition <= 0 || locPosition - 1 >= locations.size() ? null : locations.get(locPosition - 1).id;
        }
        vm.save(type, title, note, animalId, value, locationId, batch.isEmpty() ? null : batch);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so no binding outlives the view; callbacks are tied to the view lifecycle and
        // stop before this point.
        binding = null;
    }
}
