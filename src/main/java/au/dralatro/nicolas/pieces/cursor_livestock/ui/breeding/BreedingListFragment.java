/*
 * Lists the breeding events of one type. The "eventType" and "titleRes" arguments default to HEAT
 * and to a generic title. The type is handed to a BreedingViewModel scoped to this fragment, and
 * that same instance's events feed a shared event adapter. The add button forwards the same type
 * to the edit form so the form preselects it.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.breeding;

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
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.FragmentEventListBinding;
import au.dralatro.nicolas.pieces.cursor_livestock.domain.EventType;
import au.dralatro.nicolas.pieces.cursor_livestock.ui.animals.AnimalEventAdapter;

public class BreedingListFragment extends Fragment {
    private FragmentEventListBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentEventListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BreedingViewModel model = new ViewModelProvider(this).get(BreedingViewModel.class);
        // Falls back to HEAT both when there are no arguments and when the key is absent.
        String eventType = getArguments() == null ? EventType.HEAT.name() : getArguments().getString("eventType", EventType.HEAT.name());
        // 0 means no title was supplied; the line below then uses the generic breeding title.
        int titleRes = getArguments() == null ? 0 : getArguments().getInt("titleRes", 0);
        binding.textTitle.setText(titleRes == 0 ? R.string.breeding_title : titleRes);
        // Tells this fragment's view model which type to list; getEvents below is read from the
        // same instance.
        model.setEventType(eventType);

        AnimalEventAdapter adapter = new AnimalEventAdapter();
        binding.recyclerEvents.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerEvents.setAdapter(adapter);
        binding.btnBack.setOnClickListener(v -> Navigation.findNavController(v).navigateUp());
        binding.btnAdd.setOnClickListener(v -> {
            Bundle args = new Bundle();
            // Forwards the listed type so the form's spinner starts on it.
            args.putString("eventType", eventType);
            Navigation.findNavController(v).navigate(R.id.breedingEventEditFragment, args);
        });

        model.getEvents().observe(getViewLifecycleOwner(), events -> {
            adapter.submitList(events);
            // Both a null list and an empty list count as empty.
            boolean empty = events == null || events.isEmpty();
            // The empty text is set again on every emission, even though it never changes.
            binding.textEmpty.setText(R.string.breeding_empty);
            binding.textEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
            // GONE removes the list from the layout while the empty message shows.
            binding.recyclerEvents.setVisibility(empty ? View.GONE : View.VISIBLE);
        });
        model.getMessage().observe(getViewLifecycleOwner(), message -> {
            // Every non-null message becomes a toast.
            if (message != null) Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view reference.
        binding = null;
    }
}
