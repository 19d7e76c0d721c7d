/*
 * Lists the RFID tags narrowed by a status filter, chosen from chips, and by a query typed into
 * the search box. Both inputs go to RfidViewModel through setFilter and setQuery. The fragment
 * only observes getFilteredTags, to refill the adapter and toggle the empty text, and getMessage,
 * to show toasts. Tapping a row opens a dialog whose choices depend on the tag's state, and the
 * chosen one calls unassign or toggleMissing on the view model. The resulting list changes come
 * back through the same filtered-tags observer.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.rfid;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import au.dralatro.nicolas.pieces.cursor_livestock.R;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.FragmentTagInventoryBinding;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.ItemTagBinding;
import au.dralatro.nicolas.pieces.cursor_livestock.domain.TagFilter;

import com.google.android.material.chip.Chip;

/**
 * Inventory list of RFID tags with status filters and search.
 * Each row opens a small action menu (unassign / mark missing / mark found).
 */
public class TagInventoryFragment extends Fragment {

    private FragmentTagInventoryBinding binding;
    /**
     * Scoped to this fragment through ViewModelProvider(this). The chips, the search watcher and
     * the dialog all call into this one instance.
     */
    private RfidViewModel viewModel;
    private TagAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTagInventoryBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(RfidViewModel.class);
        adapter = new TagAdapter(this::onTagClick);

        binding.recyclerTags.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerTags.setAdapter(adapter);
        binding.btnBack.setOnClickListener(
                v -> Navigation.findNavController(v).navigateUp());

        setupFilters();

        binding.inputSearch.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke. A null sequence becomes an empty query, so setQuery is
                // never passed null from here.
                viewModel.setQuery(s == null ? "" : s.toString());
            }
            @Override public void afterTextChanged(Editable s) { }
        });

        viewModel.getFilteredTags().observe(getViewLifecycleOwner(), list -> {
            adapter.submitList(list);
            // A null list is treated like an empty one, and both show the empty text.
            boolean empty = list == null || list.isEmpty();
            binding.textEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        });

        viewModel.getMessage().observe(getViewLifecycleOwner(), msg -> {
            if (msg != null) {
                Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setupFilters() {
        // Clears the group first, so it holds only the four chips added below, in this order.
        binding.chipGroupFilters.removeAllViews();
        // Checking the view model's filter ("all" at first) only sets the chip's look, so a
        // rebuilt view shows the filter that still applies. viewModel.setFilter is called only
        // when a chip is clicked.
        addChip(R.string.filter_all, TagFilter.ALL);
        addChip(R.string.rfid_available, TagFilter.AVAILABLE);
        addChip(R.string.rfid_assigned, TagFilter.ASSIGNED);
        addChip(R.string.rfid_missing, TagFilter.MISSING);
    }

    private void addChip(int labelRes, TagFilter filter) {
        Chip chip = new Chip(requireContext());
        chip.setText(labelRes);
        chip.setCheckable(true);
        chip.setChecked(filter == viewModel.getFilter());
        // Each listener captures its own TagFilter value, so a chip sets exactly the filter it was
        // built for.
        chip.setOnClickListener(v -> viewModel.setFilter(filter));
        binding.chipGroupFilters.addView(chip);
    }

    private void onTagClick(RfidViewModel.TagListItem item) {
        // The choices are checked in this order. A missing tag can only be marked found. A tag
        // with an animal can be unassigned or marked missing. A free tag can only be marked
        // missing.
        final String[] actions;
        if (item.missing) {
            actions = new String[]{getString(R.string.rfid_mark_found)};
        } else if (item.animalId != null) {
            actions = new String[]{
                    getString(R.string.rfid_unassign),
                    getString(R.string.rfid_mark_missing)
            };
        } else {
            actions = new String[]{getString(R.string.rfid_mark_missing)};
        }
        new AlertDialog.Builder(requireContext())
                .setTitle(item.eid)
                .setItems(actions, (dialog, which) -> {
                    // The tapped choice is matched by its text against the same string resources
                    // used to build the list, so those labels must stay distinct. Example: for an
                    // assigned tag, which = 1 picks the mark-missing label and calls
                    // toggleMissing(id, true).
                    String action = actions[which];
                    if (action.equals(getString(R.string.rfid_unassign))) {
                        viewModel.unassign(item.id);
                    } else if (action.equals(getString(R.string.rfid_mark_missing))) {
                        viewModel.toggleMissing(item.id, true);
                    } else if (action.equals(getString(R.string.rfid_mark_found))) {
                        viewModel.toggleMissing(item.id, false);
                    }
                })
                .show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the view binding is dropped here; the adapter and view model fields stay on the
        // fragment.
        binding = null;
    }

    private static class TagAdapter
            extends ListAdapter<RfidViewModel.TagListItem, TagAdapter.VH> {

        interface Listener {
            void onClick(RfidViewModel.TagListItem item);
        }

        private final Listener listener;

        TagAdapter(Listener listener) {
            super(new DiffUtil.ItemCallback<RfidViewModel.TagListItem>() {
                @Override
                public boolean areItemsTheSame(@NonNull RfidViewModel.TagListItem a,
                                               @NonNull RfidViewModel.TagListItem b) {
                    // Rows are matched by tag id, so a status change rebinds the same row instead
                    // of replacing it.
                    return a.id == b.id;
                }

                @Override
                public boolean areContentsTheSame(@NonNull RfidViewModel.TagListItem a,
                                                  @NonNull RfidViewModel.TagListItem b) {
                    // Only EID and status are compared, the two values the row displays.
                    return a.eid.equals(b.eid) && a.status.equals(b.status);
                }
            });
            this.listener = listener;
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VH(ItemTagBinding.inflate(LayoutInflater.from(parent.getContext()),
                    parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            RfidViewModel.TagListItem item = getItem(position);
            holder.binding.textEid.setText(item.eid);
            holder.binding.textStatus.setText(item.status);
            // The listener is set again on every bind, so it receives the item currently bound to
            // this holder.
            holder.binding.getRoot().setOnClickListener(v -> listener.onClick(item));
        }

        static class VH extends RecyclerView.ViewHolder {
            final ItemTagBinding binding;

            VH(ItemTagBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
