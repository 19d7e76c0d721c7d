/*
 * Lists the active farm's feed distributions using the shared event-list layout, with a feed title
 * and the add button hidden. The view model's distributions LiveData feeds a ListAdapter, which
 * compares each submitted list with the previous one to work out row changes. The same emission
 * switches between the list and an empty-state text. Each row shows the quantity as its title and
 * the distribution time as meta text.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.feed;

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

import au.dralatro.nicolas.pieces.cursor_livestock.R;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.FeedDistributionEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.FragmentEventListBinding;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.ItemAnimalEventBinding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FeedHistoryFragment extends Fragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentEventListBinding binding = FragmentEventListBinding.inflate(inflater, container, false);
        binding.textTitle.setText(R.string.feed_history);
        binding.btnAdd.setVisibility(View.GONE);
        binding.btnBack.setOnClickListener(v -> Navigation.findNavController(v).navigateUp());
        DistAdapter adapter = new DistAdapter();
        binding.recyclerEvents.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerEvents.setAdapter(adapter);
        FeedViewModel model = new ViewModelProvider(this).get(FeedViewModel.class);
        model.getDistributions().observe(getViewLifecycleOwner(), list -> {
            adapter.submitList(list);
            // A null list and an empty list both count as empty; submitList(null) clears the rows.
            boolean empty = list == null || list.isEmpty();
            binding.textEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
            binding.recyclerEvents.setVisibility(empty ? View.GONE : View.VISIBLE);
        });
        return binding.getRoot();
    }

    private static class DistAdapter extends ListAdapter<FeedDistributionEntity, DistAdapter.VH> {
        /**
         * One formatter per adapter renders distributedAt, read as epoch milliseconds, as
         * day/month/year and 24-hour time in the device locale.
         */
        private final SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());

        DistAdapter() {
            super(new DiffUtil.ItemCallback<FeedDistributionEntity>() {
                @Override
                public boolean areItemsTheSame(@NonNull FeedDistributionEntity a, @NonNull FeedDistributionEntity b) {
                    // Rows are matched by id, so an updated distribution is redrawn in place
                    // rather than removed and inserted.
                    return a.id == b.id;
                }

                @Override
                public boolean areContentsTheSame(@NonNull FeedDistributionEntity a, @NonNull FeedDistributionEntity b) {
                    // Only the two fields the row displays are compared, so changes to any other
                    // field do not cause a rebind.
                    return a.distributedAt == b.distributedAt && a.quantity == b.quantity;
                }
            });
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VH(ItemAnimalEventBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            FeedDistributionEntity d = getItem(position);
            // The quantity is appended with Java's default string conversion, with no formatting.
            holder.binding.textEventTitle.setText("Distribution · " + d.quantity);
            holder.binding.textEventMeta.setText(format.format(new Date(d.distributedAt)));
        }

        static class VH extends RecyclerView.ViewHolder {
            /**
             * Keeps the row binding so onBindViewHolder can reach the text views without looking
             * them up.
             */
            final ItemAnimalEventBinding binding;

            VH(ItemAnimalEventBinding b) {
                super(b.getRoot());
                binding = b;
            }
        }
    }
}
