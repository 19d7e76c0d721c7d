/*
 * A single fragment class shows one of three event lists for the animal held by its parent
 * fragment. The list is chosen by a mode string that the timeline, health and weights factories
 * store in the arguments. It gets AnimalDetailViewModel scoped to the parent fragment, so all
 * sibling tabs share one ViewModel and its loaded data. It observes the list for its mode with the
 * view lifecycle. Each emission is handed to AnimalEventAdapter and switches between the list and
 * an empty-state text.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.animals;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.EventEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.FragmentAnimalTabEventsBinding;

import java.util.List;

/** Shared fragment hosting timeline, health, or weights lists. */
public class AnimalEventsTabFragment extends Fragment {
    /**
     * Argument key and mode values; the mode strings only need to agree between withMode and
     * onViewCreated.
     */
    private static final String ARG_MODE = "mode";
    private static final String MODE_TIMELINE = "timeline";
    private static final String MODE_HEALTH = "health";
    private static final String MODE_WEIGHTS = "weights";

    private FragmentAnimalTabEventsBinding binding;
    private AnimalEventAdapter adapter;

    public static AnimalEventsTabFragment timeline() {
        return withMode(MODE_TIMELINE);
    }

    public static AnimalEventsTabFragment health() {
        return withMode(MODE_HEALTH);
    }

    public static AnimalEventsTabFragment weights() {
        return withMode(MODE_WEIGHTS);
    }

    /**
     * The mode is kept in the arguments bundle rather than a field, so it comes back when the
     * system recreates the fragment from its saved arguments.
     */
    private static AnimalEventsTabFragment withMode(String mode) {
        AnimalEventsTabFragment fragment = new AnimalEventsTabFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MODE, mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentAnimalTabEventsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new AnimalEventAdapter();
        binding.recyclerEvents.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerEvents.setAdapter(adapter);

        // requireParentFragment throws unless this tab is hosted as a child fragment; the
        // ViewModel instance belongs to the parent.
        AnimalDetailViewModel viewModel = new ViewModelProvider(requireParentFragment())
                .get(AnimalDetailViewModel.class);

        // Missing arguments and an unknown mode both fall back to the timeline list.
        String mode = MODE_TIMELINE;
        if (getArguments() != null) {
            mode = getArguments().getString(ARG_MODE, MODE_TIMELINE);
        }

        LiveData<List<EventEntity>> source;
        if (MODE_HEALTH.equals(mode)) {
            source = viewModel.getHealthEvents();
        } else if (MODE_WEIGHTS.equals(mode)) {
            source = viewModel.getWeights();
        } else {
            source = viewModel.getTimeline();
        }

        // Tying the observer to the view lifecycle stops updates after onDestroyView, when binding
        // becomes null.
        source.observe(getViewLifecycleOwner(), items -> {
            adapter.submitList(items);
            // A null list is still passed to submitList, which clears the adapter, and it is shown
            // as empty.
            boolean empty = items == null || items.isEmpty();
            binding.textEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
            binding.recyclerEvents.setVisibility(empty ? View.GONE : View.VISIBLE);
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the fragment keeps no reference to the destroyed view hierarchy while it has
        // no view.
        binding = null;
    }
}
