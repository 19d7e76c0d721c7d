/*
 * Lists the active farm's feed items and lets the user add, open or delete them. A tap on a row
 * opens the edit screen with that item's id. A long press opens a dialog whose single option
 * deletes the item through the view model. The add button opens the same edit screen with id 0.
 * The item list drives both the adapter and the empty-state text, and each view-model message is
 * shown once and then cleared.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.feed;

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
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.FeedItemEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.FragmentFeedInventoryBinding;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.ItemLocationBinding;

import java.util.Objects;

public class FeedInventoryFragment extends Fragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentFeedInventoryBinding binding = FragmentFeedInventoryBinding.inflate(inflater, container, false);
        FeedViewModel model = new ViewModelProvider(this).get(FeedViewModel.class);

        // The first callback handles taps and the second handles long presses, and both receive
        // the item bound to that row. Choosing the dialog's only entry deletes by id with no
        // further confirmation, and the outcome returns as a message.
        FeedAdapter adapter = new FeedAdapter(item -> {
            Bundle args = new Bundle();
            args.putLong("feedId", item.id);
            Navigation.findNavController(binding.getRoot()).navigate(R.id.feedEditFragment, args);
        }, item -> new AlertDialog.Builder(requireContext())
                .setTitle(item.name)
                .setItems(new String[]{getString(R.string.animal_delete)}, (d, w) -> model.deleteItem(item.id))
                .show());
        binding.recyclerFeed.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerFeed.setAdapter(adapter);
        binding.btnBack.setOnClickListener(v -> Navigation.findNavController(v).navigateUp());
        binding.btnAdd.setOnClickListener(v -> {
            Bundle args = new Bundle();
            args.putLong("feedId", 0L);
            Navigation.findNavController(v).navigate(R.id.feedEditFragment, args);
        });

        model.getItems().observe(getViewLifecycleOwner(), list -> {
            adapter.submitList(list);
            boolean empty = list == null || list.isEmpty();
            // Only the empty text is toggled; the recycler stays visible and simply has no rows.
            binding.textEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        });
        model.getMessage().observe(getViewLifecycleOwner(), msg -> {
            if (msg != null) {
                Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show();
                // Clearing right after the toast emits null, which the check above ignores.
                model.clearMessage();
            }
        });
        return binding.getRoot();
    }

    private static class FeedAdapter extends ListAdapter<FeedItemEntity, FeedAdapter.VH> {
        /**
         * One callback shape serves both the click and the long-click handler.
         */
        interface Click {
            void onClick(FeedItemEntity item);
        }

        private final Click click;
        private final Click longClick;

        FeedAdapter(Click click, Click longClick) {
            super(new DiffUtil.ItemCallback<FeedItemEntity>() {
                @Override
                public boolean areItemsTheSame(@NonNull FeedItemEntity a, @NonNull FeedItemEntity b) {
                    return a.id == b.id;
                }

                // name is compared with equals and so must be non-null, while the nullable fields
                // go through Objects.equals.
                @Override
                public boolean areContentsTheSame(@NonNull FeedItemEntity a, @NonNull FeedItemEntity b) {
                    // Compares every field the row shows, so a row is redrawn when one changes.
                    return a.name.equals(b.name) && Objects.equals(a.feedType, b.feedType)
                            && a.stockQty == b.stockQty && Objects.equals(a.unit, b.unit)
                            && Objects.equals(a.supplier, b.supplier);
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
            FeedItemEntity item = getItem(position);
            holder.binding.textName.setText(item.name);
            // A null unit or type prints as an empty string, and the supplier part is added only
            // when present; for type Hay, unit kg and no supplier, the text is "Hay · ", then
            // stockQty, then " kg".
            String unit = item.unit == null ? "" : item.unit;
            String feedType = item.feedType == null ? "" : item.feedType;
            holder.binding.textMeta.setText(feedType + " · " + item.stockQty + " " + unit
                    + (item.supplier != null ? " · " + item.supplier : ""));
            // Listeners are set again on every bind because a recycled holder must report the item
            // now at its position.
            holder.binding.getRoot().setOnClickListener(v -> click.onClick(item));
            holder.binding.getRoot().setOnLongClickListener(v -> {
                longClick.onClick(item);
                // Returning true consumes the long press, so no ordinary click fires after it.
                return true;
            });
        }

        static class VH extends RecyclerView.ViewHolder {
            final ItemLocationBinding binding;

            VH(ItemLocationBinding b) {
                super(b.getRoot());
                binding = b;
            }
        }
    }
}
