/*
 * Shows animal list rows in a RecyclerView and diffs each submitted list against the previous one,
 * so only changed rows rebind. DIFF matches rows by id and compares every displayed field. Each
 * bound row forwards taps to the optional Listener with that row's item.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.animals;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import au.dralatro.nicolas.pieces.cursor_livestock.databinding.ItemAnimalBinding;

/**
 * RecyclerView adapter for animal list rows.
 */
public class AnimalAdapter extends ListAdapter<AnimalListItemUi, AnimalAdapter.VH> {

    /**
     * Receives the item of the tapped row; the adapter accepts a null listener and then ignores
     * taps.
     */
    public interface Listener {
        void onAnimalClick(AnimalListItemUi item);
    }

    private static final DiffUtil.ItemCallback<AnimalListItemUi> DIFF =
            new DiffUtil.ItemCallback<AnimalListItemUi>() {
                @Override
                public boolean areItemsTheSame(
                        @NonNull AnimalListItemUi oldItem,
                        @NonNull AnimalListItemUi newItem) {
                    // Identity is the id alone, so a row whose fields change keeps its position
                    // and is rebound in place rather than removed and re-inserted.
                    return oldItem.id == newItem.id;
                }

                @Override
                public boolean areContentsTheSame(
                        @NonNull AnimalListItemUi oldItem,
                        @NonNull AnimalListItemUi newItem) {
                    // Checks exactly the fields bind() displays, so a change to any of them
                    // rebinds the row. The string fields are dereferenced with equals, so
                    // oldItem's strings must be non-null.
                    return oldItem.visualId.equals(newItem.visualId)
                            && oldItem.subtitle.equals(newItem.subtitle)
                            && oldItem.locationLabel.equals(newItem.locationLabel)
                            && oldItem.eidLabel.equals(newItem.eidLabel)
                            && oldItem.weightLabel.equals(newItem.weightLabel)
                            && oldItem.isPregnant == newItem.isPregnant
                            && oldItem.inHeat == newItem.inHeat
                            && oldItem.isSick == newItem.isSick
                            && oldItem.dueToCalve == newItem.dueToCalve;
                }
            };

    private final Listener listener;

    public AnimalAdapter(Listener listener) {
        super(DIFF);
        this.listener = listener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemAnimalBinding binding = ItemAnimalBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false);
        return new VH(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // getItem returns the entry from the list most recently applied through submitList.
        holder.bind(getItem(position), listener);
    }

    static class VH extends RecyclerView.ViewHolder {
        private final ItemAnimalBinding binding;

        VH(ItemAnimalBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(AnimalListItemUi item, Listener listener) {
            // Bind every row field and route tap to the click handler.
            binding.textVisualId.setText(item.visualId);
            binding.textSubtitle.setText(item.subtitle);
            binding.textLocation.setText(item.locationLabel);
            binding.textEid.setText(item.eidLabel);
            binding.textWeight.setText(item.weightLabel);
            // The four status flags go to AnimalStatusChips.bind together with the row's chip
            // group and context.
            AnimalStatusChips.bind(
                    binding.getRoot().getContext(),
                    binding.chipGroupStatus,
                    item.isPregnant,
                    item.inHeat,
                    item.isSick,
                    item.dueToCalve);
            // The click listener is replaced on every bind, so a recycled row reports its current
            // item rather than the one it first showed.
            binding.getRoot().setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAnimalClick(item);
                }
            });
        }
    }
}
