/*
 * Lists animals with a search box and a row of filter chips. Each keystroke and each chip tap
 * pushes a query or a filter into AnimalListViewModel. The observer of getAnimals feeds the
 * adapter, the count text and the empty state. Tapping a row or the add button navigates with an
 * "animalId" argument. The view model is scoped to the fragment rather than its view, so the query
 * and filter keep their values when the view is rebuilt.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.animals;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import au.dralatro.nicolas.pieces.cursor_livestock.R;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.FragmentAnimalsBinding;
import au.dralatro.nicolas.pieces.cursor_livestock.domain.AnimalFilter;

import com.google.android.material.chip.Chip;

public class AnimalsFragment extends Fragment {
    /**
     * Valid only while the view exists; cleared in onDestroyView.
     */
    private FragmentAnimalsBinding binding;
    /**
     * Reassigned on every view creation, but the provider returns the same instance each time.
     */
    private AnimalListViewModel viewModel;
    private AnimalAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAnimalsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(AnimalListViewModel.class);
        // A tapped row sends its animal's id under "animalId" to the detail destination.
        adapter = new AnimalAdapter(animal -> {
            Bundle args = new Bundle();
            args.putLong("animalId", animal.id);
            Navigation.findNavController(view).navigate(R.id.animalDetailFragment, args);
        });

        binding.recyclerAnimals.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerAnimals.setAdapter(adapter);

        // Must run after viewModel is assigned, because each chip reads viewModel.getFilter() to
        // set its checked state.
        setupFilters();

        binding.btnAddAnimal.setOnClickListener(v -> {
            Bundle args = new Bundle();
            // The edit screen is opened here with animalId 0, while a row tap passes that animal's
            // own id.
            args.putLong("animalId", 0L);
            Navigation.findNavController(v).navigate(R.id.animalEditFragment, args);
        });

        binding.inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Sends the full current text on every change; a null sequence becomes an empty
                // query.
                viewModel.setQuery(s == null ? "" : s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        // A null list counts as 0. With 3 animals, the count reads 3, the empty message is hidden
        // and the list is shown. INVISIBLE keeps the list's layout space while the empty message
        // is shown.
        viewModel.getAnimals().observe(getViewLifecycleOwner(), animals -> {
            adapter.submitList(animals);
            int count = animals == null ? 0 : animals.size();
            binding.textAnimalCount.setText(getString(R.string.animal_count_format, count));
            boolean empty = count == 0;
            binding.textEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
            binding.recyclerAnimals.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
        });
    }

    private void setupFilters() {
        // Clearing first means the chips are never duplicated, even if this runs twice on the same
        // group.
        binding.chipGroupFilters.removeAllViews();
        // The chip of the view model's filter starts checked ("All" at first), so a rebuilt view
        // shows the filter that still applies; the filter changes only when a chip is clicked.
        addFilterChip(R.string.filter_all, AnimalFilter.ALL);
        // The order of these calls is the order of the chips on screen.
        addFilterChip(R.string.filter_pregnant, AnimalFilter.PREGNANT);
        addFilterChip(R.string.filter_heat, AnimalFilter.HEAT);
        addFilterChip(R.string.filter_sick, AnimalFilter.SICK);
        addFilterChip(R.string.filter_due, AnimalFilter.DUE_TO_CALVE);
        addFilterChip(R.string.filter_no_eid, AnimalFilter.NO_EID);
        addFilterChip(R.string.filter_female, AnimalFilter.FEMALE);
        addFilterChip(R.string.filter_male, AnimalFilter.MALE);
    }

    private void addFilterChip(int labelRes, AnimalFilter filter) {
        Chip chip = new Chip(requireContext());
        chip.setText(labelRes);
        chip.setCheckable(true);
        // The checked state is read once, when the chip is built; later filter changes come only
        // from clicks.
        chip.setChecked(filter == viewModel.getFilter());
        // The click listener fires on every tap and sets this chip's filter. The group requires a
        // selection, so a tap on the checked chip leaves it checked.
        chip.setOnClickListener(v -> viewModel.setFilter(filter));
        binding.chipGroupFilters.addView(chip);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view reference; viewModel and adapter are replaced on the next onViewCreated.
        binding = null;
    }
}
