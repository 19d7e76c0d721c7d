/*
 * Lists health events of one type for the active farm. It reads the "eventType" and "titleRes"
 * arguments, falling back to vaccination and a generic title, pushes the type into its own view
 * model, and renders the resulting events stream in a RecyclerView with an empty-state text
 * swapped in when there is nothing to show. The add button opens the edit screen preset to the
 * same type.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.health;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import au.dralatro.nicolas.pieces.cursor_livestock.R;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.FragmentHealthListBinding;
import au.dralatro.nicolas.pieces.cursor_livestock.ui.animals.AnimalEventAdapter;

public class HealthListFragment extends Fragment {

    private FragmentHealthListBinding binding;
    private HealthViewModel viewModel;
    /**
     * Kept as a field so the add button passes the same type this list was opened with.
     */
    private String eventType;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHealthListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(HealthViewModel.class);

        // Falls back to "VACCINATION" both when there are no arguments and when the key is absent.
        eventType = getArguments() != null ? getArguments().getString("eventType", "VACCINATION") : "VACCINATION";
        // getInt yields 0 for a missing key, so 0 is treated as unset and replaced by the generic
        // title on the next line.
        int titleRes = getArguments() == null ? R.string.health_title : getArguments().getInt("titleRes", 0);
        if (titleRes == 0) titleRes = R.string.health_title;
        binding.textTitle.setText(titleRes);
        // Must run before events is observed so the nested switchMap queries this type rather than
        // the view model's vaccination default.
        viewModel.setEventType(eventType);

        AnimalEventAdapter adapter = new AnimalEventAdapter();
        binding.recyclerEvents.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerEvents.setAdapter(adapter);

        binding.btnBack.setOnClickListener(b -> Navigation.findNavController(b).navigateUp());
        binding.btnAdd.setOnClickListener(b -> {
            Bundle args = new Bundle();
            args.putString("eventType", eventType);
            Navigation.findNavController(b).navigate(R.id.healthEventEditFragment, args);
        });

        viewModel.getEvents().observe(getViewLifecycleOwner(), list -> {
            adapter.submitList(list);
            // A null or empty list, which is what the view model emits while no farm is active,
            // hides the recycler and shows the empty text.
            boolean empty = list == null || list.isEmpty();
            binding.textEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
            binding.recyclerEvents.setVisibility(empty ? View.GONE : View.VISIBLE);
        });
        // Surfaces any non-null message from this screen's view model as a short toast.
        viewModel.getMessage().observe(getViewLifecycleOwner(), msg -> {
            if (msg != null) Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
