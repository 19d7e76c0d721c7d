/*
 * Creates or edits a feed item. The feedId argument, 0 when absent, decides whether the form is
 * prefilled from the matching entry in the view model's item list. save reads the fields and hands
 * them to FeedViewModel.saveItem with that id. The binding exists only between onCreateView and
 * onDestroyView. A true saved value shows a confirmation and navigates up.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.feed;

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

import au.dralatro.nicolas.pieces.cursor_livestock.R;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.FeedItemEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.FragmentFeedEditBinding;

import com.google.android.material.textfield.TextInputEditText;

public class FeedEditFragment extends Fragment {
    private FragmentFeedEditBinding binding;

    private FeedViewModel viewModel;

    private long feedId;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentFeedEditBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(FeedViewModel.class);
        feedId = getArguments() == null ? 0L : getArguments().getLong("feedId", 0L);

        binding.btnBack.setOnClickListener(v -> Navigation.findNavController(v).navigateUp());
        binding.btnSave.setOnClickListener(v -> save());
        // Keeps the mapped farm id computed, which saveItem reads with getValue().
        viewModel.getFarmId().observe(getViewLifecycleOwner(), id -> { });

        if (feedId != 0L) {
            // Only an existing item needs the list. The loop finds the entry whose id equals
            // feedId and fills the form from it, leaving the fields untouched if none matches.
            // Each later emission refills the form and overwrites anything typed so far.
            viewModel.getItems().observe(getViewLifecycleOwner(), list -> {
                if (list == null) return;
                for (FeedItemEntity f : list) {
                    if (f.id != feedId) continue;
                    binding.inputName.setText(f.name);
                    binding.inputType.setText(f.feedType);
                    binding.inputUnit.setText(f.unit);
                    binding.inputQty.setText(String.valueOf(f.stockQty));
                    // Cost is optional, so the field stays blank when costPerUnit is null.
                    if (f.costPerUnit != null) binding.inputCost.setText(String.valueOf(f.costPerUnit));
                    binding.inputSupplier.setText(f.supplier);
                    break;
                }
            });
        }

        viewModel.getSaved().observe(getViewLifecycleOwner(), saved -> {
            if (Boolean.TRUE.equals(saved)) {
                Toast.makeText(requireContext(), R.string.feed_saved, Toast.LENGTH_SHORT).show();
                Navigation.findNavController(view).navigateUp();
            }
        });
        viewModel.getMessage().observe(getViewLifecycleOwner(), msg -> {
            // Skips the message once saved is true, as when both values are delivered again to the
            // observers of a recreated view; on the first delivery saveItem sets message before
            // saved, so the message still shows.
            if (msg != null && !Boolean.TRUE.equals(viewModel.getSaved().getValue())) {
                Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void save() {
        String name = text(binding.inputName);
        String type = text(binding.inputType);
        String unit = text(binding.inputUnit);
        double qty = 0;
        // Commas become dots before parsing; an empty or unparsable quantity stays 0, and an empty
        // or unparsable cost stays null.
        try { qty = Double.parseDouble(text(binding.inputQty).replace(',', '.')); } catch (Exception ignored) { }
        Double cost = null;
        String costStr = text(binding.inputCost);
        if (!costStr.isEmpty()) {
            try { cost = Double.parseDouble(costStr.replace(',', '.')); } catch (Exception ignored) { }
        }
        // A blank unit is saved as "kg".
        viewModel.saveItem(feedId, name, type, unit.isEmpty() ? "kg" : unit, qty, cost, text(binding.inputSupplier));
    }

    /**
     * Null text reads as an empty string and surrounding whitespace is dropped, so a field of only
     * spaces counts as empty for the cost and unit checks.
     */
    private static String text(TextInputEditText input) {
        return input.getText() == null ? "" : input.getText().toString().trim();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released because the fragment can outlive its view; the click listeners that reach the
        // binding only fire while the view exists.
        binding = null;
    }
}
