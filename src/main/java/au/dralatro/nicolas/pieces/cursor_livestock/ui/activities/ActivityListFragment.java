/*
 * Lists events for one type name or for "ALL", read from the "eventType" argument, with WEIGH used
 * when it is absent. The title comes from the optional "titleRes" argument. The fragment sets the
 * ViewModel's filter, then feeds its events stream into an AnimalEventAdapter and switches between
 * the list and an empty-state text. The add button opens the edit screen preset to the shown type.
 * ViewModel messages appear as toasts.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.activities;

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

public class ActivityListFragment extends Fragment {

    private FragmentEventListBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle state) {
        binding = FragmentEventListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ActivitiesViewModel vm = new ViewModelProvider(this).get(ActivitiesViewModel.class);
        String eventType = getArguments() == null ? EventType.WEIGH.name() : getArguments().getString("eventType", EventType.WEIGH.name());
        // 0 means no title was passed, so the default activities title is used.
        int titleRes = getArguments() == null ? 0 : getArguments().getInt("titleRes", 0);
        binding.textTitle.setText(titleRes == 0 ? R.string.activities_title : titleRes);
        // Set before observing, so the first emitted list already uses this filter rather than the
        // WEIGH default.
        vm.setEventType(eventType);
        AnimalEventAdapter adapter = new AnimalEventAdapter();
        binding.recyclerEvents.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerEvents.setAdapter(adapter);
        binding.btnBack.setOnClickListener(v -> Navigation.findNavController(v).navigateUp());
        binding.btnAdd.setOnClickListener(v -> {
            Bundle args = new Bundle();
            // "ALL" is not a valid type for a new event, so the edit screen gets WEIGH instead.
            args.putString("eventType", "ALL".equals(eventType) ? EventType.WEIGH.name() : eventType);
            Navigation.findNavController(v).navigate(R.id.activityEventEditFragment, args);
        });
        vm.getEvents().observe(getViewLifecycleOwner(), events -> {
            adapter.submitList(events);
            // A null or empty list both show the empty text and hide the recycler.
            boolean empty = events == null || events.isEmpty();
            binding.textEmpty.setText(R.string.activity_empty);
            binding.textEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
            binding.recyclerEvents.setVisibility(empty ? View.GONE : View.VISIBLE);
        });
        vm.getMessage().observe(getViewLifecycleOwner(), msg -> {
            if (msg != null) Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment drops the destroyed view hierarchy while it stays on the back
        // stack.
        binding = null;
    }
}
