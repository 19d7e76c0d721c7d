/*
 * Moves one animal into one location of the active farm. The animal and location streams each fill
 * a spinner and a parallel list, so a spinner position indexes the same entity in that list. Save
 * passes the chosen pair of ids to LocationsViewModel.move, and the screen closes when the view
 * model's saved flag turns true.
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
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AnimalEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.LocationEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.FragmentLocationMoveBinding;

import java.util.ArrayList;
import java.util.List;

public class LocationMoveFragment extends Fragment {
    private FragmentLocationMoveBinding binding;
    private LocationsViewModel viewModel;
    /**
     * Mirror the spinner adapters' contents so a selected position maps straight to an entity id;
     * they are refilled on every emission.
     */
    private final List<AnimalEntity> animals = new ArrayList<>();
    private final List<LocationEntity> locations = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentLocationMoveBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(LocationsViewModel.class);
        binding.btnBack.setOnClickListener(v -> Navigation.findNavController(v).navigateUp());
        binding.btnSave.setOnClickListener(v -> {
            int animalPos = binding.spinnerAnimal.getSelectedItemPosition();
            int locationPos = binding.spinnerLocation.getSelectedItemPosition();
            // Covers -1 (nothing selected, e.g. empty spinners) and any position outside the
            // cached lists; the click then does nothing and shows no message.
            if (animalPos < 0 || animalPos >= animals.size() || locationPos < 0 || locationPos >= locations.size()) return;
            viewModel.move(animals.get(animalPos).id, locations.get(locationPos).id);
        });

        viewModel.getAnimals().observe(getViewLifecycleOwner(), list -> {
            animals.clear();
            List<String> labels = new ArrayList<>();
            if (list != null) {
                animals.addAll(list);
                // An animal with visual id "A12" and species "Cattle" is labelled "A12 · Cattle";
                // a null species leaves just "A12".
                for (AnimalEntity animal : list) labels.add(animal.visualId + (animal.species == null ? "" : " · " + animal.species));
            }
            // A new adapter is set on every emission, which puts the selection back on the first
            // entry.
            binding.spinnerAnimal.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, labels));
        });
        viewModel.getLocations().observe(getViewLifecycleOwner(), list -> {
            locations.clear();
            List<String> labels = new ArrayList<>();
            if (list != null) {
                locations.addAll(list);
                // A location named "North" of type PADDOCK is labelled "North (PADDOCK)".
                for (LocationEntity location : list) labels.add(location.name + " (" + location.type + ")");
            }
            binding.spinnerLocation.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, labels));
        });
        viewModel.getSaved().observe(getViewLifecycleOwner(), saved -> {
            if (Boolean.TRUE.equals(saved)) {
                Toast.makeText(requireContext(), R.string.locations_moved, Toast.LENGTH_SHORT).show();
                Navigation.findNavController(view).navigateUp();
            }
        });
        // Shown whatever the saved flag is, so a successful move shows both this text and the
        // moved toast.
        viewModel.getMessage().observe(getViewLifecycleOwner(), message -> {
            if (message != null) Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view hierarchy held by the binding once the view is destroyed.
        binding = null;
    }
}
