/*
 * Shows the active farm's recent move events, reusing the generic event-list layout and
 * AnimalEventAdapter with its add button hidden. Rows come from LocationsViewModel.getMoves, and
 * the list swaps with an empty-state text whenever that stream is null or empty.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.locations;

import android.os.Bundle;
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
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.FragmentEventListBinding;
import au.dralatro.nicolas.pieces.cursor_livestock.ui.animals.AnimalEventAdapter;

public class LocationHistoryFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentEventListBinding binding = FragmentEventListBinding.inflate(inflater, container, false);
        binding.textTitle.setText(R.string.locations_history);
        binding.btnAdd.setVisibility(View.GONE);
        binding.btnBack.setOnClickListener(v -> Navigation.findNavController(v).navigateUp());
        AnimalEventAdapter adapter = new AnimalEventAdapter();
        binding.recyclerEvents.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerEvents.setAdapter(adapter);
        // Scoped to this fragment, so this screen gets its own view model instance and its own
        // repository streams rather than sharing the list screen's.
        LocationsViewModel viewModel = new ViewModelProvider(this).get(LocationsViewModel.class);
        // The binding is a local captured by this observer; tying the observer to the view
        // lifecycle stops updates once the view is destroyed.
        viewModel.getMoves().observe(getViewLifecycleOwner(), moves -> {
            adapter.submitList(moves);
            // A null list counts as empty: the empty text shows and the list is hidden, and the
            // reverse for any rows.
            boolean empty = moves == null || moves.isEmpty();
            binding.textEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
            binding.recyclerEvents.setVisibility(empty ? View.GONE : View.VISIBLE);
        });
        return binding.getRoot();
    }
}
