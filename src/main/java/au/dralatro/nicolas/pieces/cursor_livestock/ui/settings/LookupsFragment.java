/*
 * Shows the lookup items of one category for the active farm and lets the user add and delete
 * them. The category spinner pushes its choice into SettingsViewModel. The view model's lookups
 * list feeds the RecyclerView through the nested adapter. The add button and each row's long press
 * send requests back to the view model, whose reply messages appear as toasts.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.settings;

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
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.LookupItemEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.FragmentLookupsBinding;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.ItemContactBinding;
import au.dralatro.nicolas.pieces.cursor_livestock.domain.LookupCategory;

public class LookupsFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        FragmentLookupsBinding binding = FragmentLookupsBinding.inflate(inflater, container, false);
        // ViewModelProvider(this) scopes the view model to this fragment, so this screen gets its
        // own SettingsViewModel instance.
        SettingsViewModel vm = new ViewModelProvider(this).get(SettingsViewModel.class);

        ArrayAdapter<String> categories =
                new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item);
        // Names are added in the enum's declaration order, which lets onItemSelected map a
        // position straight back through LookupCategory.values().
        for (LookupCategory category : LookupCategory.values()) {
            categories.add(category.name());
        }
        binding.spinnerCategory.setAdapter(categories);
        binding.spinnerCategory.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> adapterView, android.view.View view, int position,
                                       long id) {
                // The spinner also reports its initial selection once laid out, so the view
                // model's starting category is replaced by the name at position 0.
                vm.setLookupCategory(LookupCategory.values()[position].name());
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> adapterView) {
            }
        });

        LookupAdapter adapter = new LookupAdapter(item -> vm.deleteLookup(item.id));
        binding.recyclerLookups.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerLookups.setAdapter(adapter);

        binding.btnAdd.setOnClickListener(v -> {
            // A null Editable becomes an empty label. The view model drops the request when there
            // is no active farm or category, yet the field below is still cleared.
            String label = binding.inputLabel.getText() == null ? "" : binding.inputLabel.getText().toString();
            vm.addLookup(label);
            binding.inputLabel.setText("");
        });

        // submitList diffs each new list against the shown one with the adapter's callback, so
        // only changed rows are rebound.
        vm.getLookups().observe(getViewLifecycleOwner(), adapter::submitList);
        vm.getMessage().observe(getViewLifecycleOwner(), message -> {
            if (message != null) {
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
            }
        });

        return binding.getRoot();
    }

    private static class LookupAdapter extends ListAdapter<LookupItemEntity, LookupAdapter.VH> {

        interface Listener {
            void onDelete(LookupItemEntity item);
        }

        private final Listener listener;

        LookupAdapter(Listener listener) {
            super(new DiffUtil.ItemCallback<LookupItemEntity>() {
                @Override
                public boolean areItemsTheSame(@NonNull LookupItemEntity oldItem, @NonNull LookupItemEntity newItem) {
                    // Rows are matched by id, so a renamed item keeps its row and is rebound in
                    // place.
                    return oldItem.id == newItem.id;
                }

                @Override
                public boolean areContentsTheSame(@NonNull LookupItemEntity oldItem,
                                                  @NonNull LookupItemEntity newItem) {
                    // Only the label is compared, so a row is redrawn only when its label changes;
                    // the old label must be non-null here.
                    return oldItem.label.equals(newItem.label);
                }
            });
            this.listener = listener;
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull android.view.ViewGroup parent, int viewType) {
            return new VH(ItemContactBinding.inflate(android.view.LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            LookupItemEntity item = getItem(position);
            holder.binding.textName.setText(item.label);
            // The second line joins the category with a fixed hint saying that a long press
            // deletes.
            holder.binding.textMeta.setText(item.category + " · appui long pour supprimer");
            // The lambda captures the item bound now. Each bind sets a new listener, so a recycled
            // row deletes the item it currently shows.
            holder.binding.getRoot().setOnLongClickListener(v -> {
                listener.onDelete(item);
                return true;
            });
        }

        static class VH extends RecyclerView.ViewHolder {
            final ItemContactBinding binding;

            VH(@NonNull ItemContactBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
