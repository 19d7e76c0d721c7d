/*
 * Lets the user assign an available tag to an animal, or replace an assigned tag with an available
 * one, picking each from spinners. Three lists mirror the spinner contents index for index, and
 * each is refilled and its spinner rebuilt whenever the matching RfidViewModel stream emits. The
 * buttons turn spinner positions back into ids through those lists and call assign or replace, and
 * the outcome shows as a toast from the message stream.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.rfid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import au.dralatro.nicolas.pieces.cursor_livestock.R;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AnimalEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.TagEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.FragmentTagAssignBinding;

import java.util.ArrayList;
import java.util.List;

public class TagAssignFragment extends Fragment {
    private FragmentTagAssignBinding binding;
    private RfidViewModel viewModel;
    /**
     * Backs both spinnerTag and spinnerNewTag, so the same available tags are offered on either
     * side.
     */
    private final List<TagEntity> available = new ArrayList<>();
    /**
     * Holds only tags that have an animal and are not missing, the same rule as the ASSIGNED
     * filter in the view model.
     */
    private final List<TagEntity> assigned = new ArrayList<>();
    private final List<AnimalEntity> animals = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentTagAssignBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so it is a separate instance from the dashboard's; observing
        // its streams below is what keeps its farm id loaded for assign and replace.
        viewModel = new ViewModelProvider(this).get(RfidViewModel.class);
        binding.btnBack.setOnClickListener(v -> Navigation.findNavController(v).navigateUp());

        viewModel.getAvailableTags().observe(getViewLifecycleOwner(), list -> {
            available.clear();
            if (list != null) available.addAll(list);
            // Setting a new adapter moves the selection back to the first item, so a choice is
            // lost whenever the list refreshes.
            bindSpinner(binding.spinnerTag, available);
            bindSpinner(binding.spinnerNewTag, available);
        });
        viewModel.getAllTags().observe(getViewLifecycleOwner(), list -> {
            assigned.clear();
            if (list != null) {
                for (TagEntity tag : list) if (tag.animalId != null && !tag.isMissing) assigned.add(tag);
            }
            bindSpinner(binding.spinnerOldTag, assigned);
        });
        viewModel.getAnimals().observe(getViewLifecycleOwner(), list -> {
            animals.clear();
            if (list != null) animals.addAll(list);
            List<String> labels = new ArrayList<>();
            for (AnimalEntity animal : animals) {
                // A label is the visual id, then " · " and the species when one is set, so visual
                // id 12 with species Cattle shows as "12 · Cattle".
                labels.add(animal.visualId + (animal.species == null ? "" : " · " + animal.species));
            }
            binding.spinnerAnimal.setAdapter(new ArrayAdapter<>(requireContext(),
                    android.R.layout.simple_spinner_dropdown_item, labels));
        });
        viewModel.getMessage().observe(getViewLifecycleOwner(), message -> {
            if (message != null) Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
        });

        binding.btnAssign.setOnClickListener(v -> {
            int tag = binding.spinnerTag.getSelectedItemPosition();
            int animal = binding.spinnerAnimal.getSelectedItemPosition();
            // An empty spinner reports INVALID_POSITION (-1), and the size checks also catch a
            // position from an adapter built before a list changed; with no available tags, tag is
            // -1 and only the toast appears.
            if (tag < 0 || tag >= available.size() || animal < 0 || animal >= animals.size()) {
                Toast.makeText(requireContext(), R.string.rfid_select_tag, Toast.LENGTH_SHORT).show();
                return;
            }
            // Positions index the same lists the adapters were built from, so they map straight to
            // tag and animal ids.
            viewModel.assign(available.get(tag).id, animals.get(animal).id);
        });
        binding.btnReplace.setOnClickListener(v -> {
            int oldTag = binding.spinnerOldTag.getSelectedItemPosition();
            int newTag = binding.spinnerNewTag.getSelectedItemPosition();
            if (oldTag < 0 || oldTag >= assigned.size() || newTag < 0 || newTag >= available.size()) {
                Toast.makeText(requireContext(), R.string.rfid_select_tag, Toast.LENGTH_SHORT).show();
                return;
            }
            // The old tag comes from the assigned list and the new one from the available tags as
            // last loaded.
            viewModel.replace(assigned.get(oldTag).id, available.get(newTag).id);
        });
    }

    /**
     * Labels are the bare EIDs in list order, so a spinner position picks the same index in the
     * list.
     */
    private void bindSpinner(Spinner spinner, List<TagEntity> tags) {
        List<String> labels = new ArrayList<>();
        for (TagEntity tag : tags) labels.add(tag.eid);
        spinner.setAdapter(new ArrayAdapter<>(requireContext(),
                android.R.layout.simple_spinner_dropdown_item, labels));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
