/*
 * Shows the feed summary for the active farm as three stat cards, with buttons to the inventory,
 * add, distribute and history screens. Each card starts with its label and a dash from bind, and
 * its value text is replaced whenever the matching FeedViewModel LiveData emits. A null emission
 * puts the dash back. The view model is owned by this fragment, so each instance gets its own.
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

import au.dralatro.nicolas.pieces.cursor_livestock.R;
import au.dralatro.nicolas.pieces.cursor_livestock.data.repository.PerformanceRepository;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.FragmentFeedDashboardBinding;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.ItemStatCardBinding;

public class FeedDashboardFragment extends Fragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentFeedDashboardBinding binding = FragmentFeedDashboardBinding.inflate(inflater, container, false);
        FeedViewModel model = new ViewModelProvider(this).get(FeedViewModel.class);

        bind(binding.statItems, R.string.feed_stock);
        bind(binding.statValue, R.string.feed_value);
        bind(binding.statDistributed, R.string.feed_distributed_30d);

        model.getItemCount().observe(getViewLifecycleOwner(), v -> binding.statItems.textValue.setText(v == null ? "—" : String.valueOf(v)));
        // Stock value and the 30-day distribution figure go through PerformanceRepository.format0,
        // while the item count is shown as a plain integer string.
        model.getStockValue().observe(getViewLifecycleOwner(), v -> binding.statValue.textValue.setText(v == null ? "—" : PerformanceRepository.format0(v)));
        model.getDistributed30d().observe(getViewLifecycleOwner(), v -> binding.statDistributed.textValue.setText(v == null ? "—" : PerformanceRepository.format0(v)));

        binding.btnInventory.setOnClickListener(v -> Navigation.findNavController(v).navigate(R.id.feedInventoryFragment));
        binding.btnAdd.setOnClickListener(v -> {
            Bundle args = new Bundle();
            // An id of 0 tells the edit screen there is no existing item to prefill, so it opens
            // empty for a new entry.
            args.putLong("feedId", 0L);
            Navigation.findNavController(v).navigate(R.id.feedEditFragment, args);
        });
        binding.btnDistribute.setOnClickListener(v -> Navigation.findNavController(v).navigate(R.id.feedDistributeFragment));
        binding.btnHistory.setOnClickListener(v -> Navigation.findNavController(v).navigate(R.id.feedHistoryFragment));

        return binding.getRoot();
    }

    /**
     * Sets the fixed label and the dash so a card never shows leftover layout text before the
     * first emission arrives.
     */
    private void bind(ItemStatCardBinding card, int labelRes) {
        card.textLabel.setText(labelRes);
        card.textValue.setText("—");
    }
}
