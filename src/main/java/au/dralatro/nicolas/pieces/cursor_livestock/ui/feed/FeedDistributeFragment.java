/*
 * Records a feed distribution: the user picks a feed item and an optional location from two
 * spinners, types a quantity and saves. The feeds and locations lists mirror the spinner entries
 * and are refilled on every LiveData emission, so a spinner position maps back to an entity id.
 * Saving calls FeedViewModel.distribute. A true saved value shows a confirmation and leaves the
 * screen, and any message from the view model is shown as a toast.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.feed;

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
import androidx.navigation.Navigation;

import au.dralatro.nicolas.pieces.cursor_livestock.R;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.FeedItemEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.LocationEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.FragmentFeedDistributeBinding;

import java.util.ArrayList;
import java.util.List;

public class FeedDistributeFragment extends Fragment {
    private final List<FeedItemEntity> feeds = new ArrayList<>();
    private final List<LocationEntity> locations = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentFeedDistributeBinding binding = FragmentFeedDistributeBinding.inflate(inflater, container, false);
        FeedViewModel model = new ViewModelProvider(this).get(FeedViewModel.class);
        binding.btnBack.setOnClickListener(v -> Navigation.findNavController(v).navigateUp());

        model.getItems().observe(getViewLifecycleOwner(), list -> {
            // Cleared even when list is null, so no old entity sits behind a position; with no
            // items the save handler finds feeds empty and does nothing.
            feeds.clear();
            List<String> labels = new ArrayList<>();
            if (list != null) {
                feeds.addAll(list);
                for (FeedItemEntity f : list) {
                    // Each label is the name plus stock and unit, and a null unit gives an empty
                    // unit part; labels are added in the same order as feeds, index for index.
                    labels.add(f.name + " (" + f.stockQty + " " + (f.unit == null ? "" : f.unit) + ")");
                }
            }
            binding.spinnerFeed.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, labels));
        });

        model.getLocations().observe(getViewLifecycleOwner(), list -> {
            locations.clear();
            List<String> labels = new ArrayList<>();
            labels.add(getString(R.string.location_none));
            if (list != null) {
                locations.addAll(list);
                for (LocationEntity l : list) labels.add(l.name);
            }
            binding.spinnerLocation.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, labels));
        });

        binding.btnSave.setOnClickListener(v -> {
            int feedPos = binding.spinnerFeed.getSelectedItemPosition();
            // A negative position, meaning nothing is selected, or one beyond the current list
            // returns without saving.
            if (feedPos < 0 || feedPos >= feeds.size()) return;
            int locPos = binding.spinnerLocation.getSelectedItemPosition();
            Long locationId = null;
            // Position 0 is the "no location" entry
            if (locPos > 0 && (locPos - 1) < locations.size()) {
                // Spinner entry n is locations[n-1], so position 2 selects the second location;
                // when none is chosen, a null locationId is passed on.
                locationId = locations.get(locPos - 1).id;
            }
            double qty = 0;
            try {
                // A comma decimal separator is turned into a dot, so "2,5" parses as 2.5; empty or
                // unparsable text leaves qty at 0, and 0 is still sent to distribute.
                qty = Double.parseDouble(binding.inputQty.getText() == null ? "0" : binding.inputQty.getText().toString().replace(',', '.'));
            } catch (Exception ignored) {
            }
            model.distribute(feeds.get(feedPos).id, locationId, qty);
        });

        model.getSaved().observe(getViewLifecycleOwner(), saved -> {
            if (Boolean.TRUE.equals(saved)) {
                Toast.makeText(requireContext(), R.string.feed_saved, Toast.LENGTH_SHORT).show();
                Navigation.findNavController(binding.getRoot()).navigateUp();
            }
        });
        model.getMessage().observe(getViewLifecycleOwner(), msg -> {
            if (msg != null) Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show();
        });
        return binding.getRoot();
    }
}
