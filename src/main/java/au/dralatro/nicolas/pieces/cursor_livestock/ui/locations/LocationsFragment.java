/*
 * Lists the active farm's locations with a summary line of their count and total area, and links
 * to the add/edit, move and history screens. Rows come from LocationsViewModel.getItems already
 * formatted, and a ListAdapter diffs each new list against the old. Tapping a row opens the editor
 * for that id; a long press offers edit or delete, and delete results come back only as a message
 * toast.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.locations;

import android.os.Bundle;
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
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.FragmentLocationsBinding;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.ItemLocationBinding;

public class LocationsFragment extends Fragment {
    private FragmentLocationsBinding binding;
    private LocationsViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentLocationsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(LocationsViewModel.class);
        // First callback handles a tap, second a long press; both receive the bound row item.
        LocationAdapter adapter = new LocationAdapter(item -> {
            Bundle args = new Bundle();
            args.putLong("locationId", item.id);
            Navigation.findNavController(view).navigate(R.id.locationEditFragment, args);
        }, item -> new AlertDialog.Builder(requireContext())
                .setTitle(item.name)
                .setItems(new String[]{getString(R.string.animal_edit), getString(R.string.animal_delete)}, (dialog, which) -> {
                    // Index 0 is the first dialog entry (edit); any other index deletes at once,
                    // with no further confirmation.
                    if (which == 0) {
                        Bundle args = new Bundle();
                        args.putLong("locationId", item.id);
                        Navigation.findNavController(view).navigate(R.id.locationEditFragment, args);
                    } else {
                        viewModel.delete(item.id);
                    }
                })
                .show());
        binding.recyclerLocations.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerLocations.setAdapter(adapter);
        binding.btnAdd.setOnClickListener(v -> {
            Bundle args = new Bundle();
            // 0 tells LocationEditFragment to open in add mode.
            args.putLong("locationId", 0L);
            Navigation.findNavController(v).navigate(R.id.locationEditFragment, args);
        });
        binding.btnMove.setOnClickListener(v -> Navigation.findNavController(v).navigate(R.id.locationMoveFragment));
        binding.btnHistory.setOnClickListener(v -> Navigation.findNavController(v).navigate(R.id.locationHistoryFragment));

        viewModel.getItems().observe(getViewLifecycleOwner(), items -> {
            adapter.submitList(items);
            boolean empty = items == null || items.isEmpty();
            // Only the empty text toggles here; the list stays visible and is simply empty.
            binding.textEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        });
        // The summary is written only after both count and area have emitted. Null values show as
        // 0, e.g. "3 lieux · 12.5 ha". Each count replaces the area observer of the count before.
        viewModel.getLocationCount().observe(getViewLifecycleOwner(), count -> {
            viewModel.getTotalArea().removeObservers(getViewLifecycleOwner());
            // A newly added observer receives the latest area at once if one exists, so a new
            // count redraws the summary without waiting for the area to change.
            viewModel.getTotalArea().observe(getViewLifecycleOwner(), area -> {
                int safeCount = count == null ? 0 : count;
                double safeArea = area == null ? 0.0 : area;
                // The area is printed with Java's default double text, so 12.5 shows as "12.5" and
                // a null area as "0.0".
                binding.textSummary.setText(safeCount + " lieux · " + safeArea + " ha");
            });
        });
        viewModel.getMessage().observe(getViewLifecycleOwner(), message -> {
            if (message != null) Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Renders LocationListItem rows; the item callback below decides which rows are kept and which
     * are redrawn when a new list is submitted.
     */
    private static class LocationAdapter extends ListAdapter<LocationsViewModel.LocationListItem, LocationAdapter.VH> {
        interface Click { void onClick(@NonNull LocationsViewModel.LocationListItem item); }
        private final Click click;
        private final Click longClick;

        LocationAdapter(Click click, Click longClick) {
            super(new DiffUtil.ItemCallback<LocationsViewModel.LocationListItem>() {
                @Override public boolean areItemsTheSame(@NonNull LocationsViewModel.LocationListItem oldItem, @NonNull LocationsViewModel.LocationListItem newItem) {
                    // Rows are matched by location id, so an edited location updates in place
                    // instead of being removed and re-added.
                    return oldItem.id == newItem.id;
                }
                @Override public boolean areContentsTheSame(@NonNull LocationsViewModel.LocationListItem oldItem, @NonNull LocationsViewModel.LocationListItem newItem) {
                    // Meta holds type, area, occupancy and capacity, so a change to any of them,
                    // or to the name, redraws the row.
                    return oldItem.name.equals(newItem.name) && oldItem.meta.equals(newItem.meta);
                }
            });
            this.click = click;
            this.longClick = longClick;
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VH(ItemLocationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            LocationsViewModel.LocationListItem item = getItem(position);
            holder.binding.textName.setText(item.name);
            holder.binding.textMeta.setText(item.meta);
            // Listeners are set on each bind so they capture the item now shown in this recycled
            // holder, not one bound before.
            holder.binding.getRoot().setOnClickListener(v -> click.onClick(item));
            holder.binding.getRoot().setOnLongClickListener(v -> {
                longClick.onClick(item);
                // Returning true consumes the long press, so the tap listener does not fire as
                // well.
                return true;
            });
        }

        static class VH extends RecyclerView.ViewHolder {
            /**
             * Kept on the holder so binding a row needs no view lookups.
             */
            final ItemLocationBinding binding;
            VH(ItemLocationBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
