/*
 * Shows the tag history events as a scrolling list, one row per event. onViewCreated gets an
 * RfidViewModel scoped to this fragment, attaches a HistoryAdapter to the recycler, and observes
 * getHistory with the view's lifecycle. Each new list goes straight to submitList, so DiffUtil
 * works out which rows changed. Each row is built in onBindViewHolder from the event's EID,
 * action, optional animal visual ID, time and optional notes.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.rfid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.TagHistoryEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.FragmentTagHistoryBinding;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.ItemAnimalEventBinding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * Global chain-of-custody ledger: the tag history events across all tags.
 */
public class TagHistoryFragment extends Fragment {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it can only be used while the view
     * exists.
     */
    private FragmentTagHistoryBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTagHistoryBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RfidViewModel viewModel = new ViewModelProvider(this).get(RfidViewModel.class);
        HistoryAdapter adapter = new HistoryAdapter();

        binding.recyclerHistory.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerHistory.setAdapter(adapter);
        binding.btnBack.setOnClickListener(
                v -> Navigation.findNavController(v).navigateUp());

        // Observing with the view lifecycle owner stops updates when the view is destroyed, and a
        // recreated view registers its own observer instead of adding a second one.
        viewModel.getHistory().observe(getViewLifecycleOwner(), adapter::submitList);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, for example on the back stack, so dropping the
        // binding stops it holding on to the old view tree.
        binding = null;
    }

    private static class HistoryAdapter
            extends ListAdapter<TagHistoryEntity, HistoryAdapter.VH> {

        /**
         * One formatter per adapter is reused for every bind. It renders day/month/year and
         * 24-hour time in the device's default locale.
         */
        private final SimpleDateFormat format =
                new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());

        HistoryAdapter() {
            super(new DiffUtil.ItemCallback<TagHistoryEntity>() {
                @Override
                public boolean areItemsTheSame(@NonNull TagHistoryEntity a,
                                               @NonNull TagHistoryEntity b) {
                    // Rows are matched by entity id, so an edited event updates in place instead
                    // of being removed and added again.
                    return a.id == b.id;
                }

                @Override
                public boolean areContentsTheSame(@NonNull TagHistoryEntity a,
                                                  @NonNull TagHistoryEntity b) {
                    // Every field the row shows is compared.
                    return a.occurredAt == b.occurredAt && a.action.equals(b.action)
                            && a.eid.equals(b.eid) && Objects.equals(a.notes, b.notes)
                            && Objects.equals(a.animalVisualId, b.animalVisualId);
                }
            });
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VH(ItemAnimalEventBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            TagHistoryEntity e = getItem(position);
            // Example: EID 123, action X and visual ID Y give the title "123 · X · Y". With no
            // visual ID the title stops at "123 · X".
            String title = e.eid + " · " + e.action;
            if (e.animalVisualId != null) title += " · " + e.animalVisualId;
            holder.binding.textEventTitle.setText(title);
            // occurredAt is read as milliseconds since the epoch, which is what Date(long)
            // expects. Notes that are not null are appended after another separator.
            String meta = format.format(new Date(e.occurredAt));
            if (e.notes != null) meta += " · " + e.notes;
            holder.binding.textEventMeta.setText(meta);
        }

        static class VH extends RecyclerView.ViewHolder {
            final ItemAnimalEventBinding binding;

            VH(ItemAnimalEventBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
