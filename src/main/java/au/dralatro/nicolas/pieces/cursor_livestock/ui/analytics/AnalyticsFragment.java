/*
 * Builds the analytics dashboard: twelve stat cards are labelled and given a dash placeholder,
 * then filled from the snapshot that AnalyticsViewModel publishes for the active farm. The binding
 * is only a local variable that the observer captures. The observer is tied to the view lifecycle,
 * so updates stop when the view is destroyed. Counts are shown with String.valueOf, while weight,
 * percentages and feed figures go through PerformanceRepository.format0 or format1, with a unit
 * suffix where one applies.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.analytics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import au.dralatro.nicolas.pieces.cursor_livestock.R;
import au.dralatro.nicolas.pieces.cursor_livestock.data.repository.PerformanceRepository;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.FragmentAnalyticsBinding;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.ItemStatCardBinding;

/**
 * Analytics dashboard — performance, event counts, and feed totals.
 */
public class AnalyticsFragment extends Fragment {

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        FragmentAnalyticsBinding binding = FragmentAnalyticsBinding.inflate(
                inflater,
                container,
                false);
        // Live statistics for the active farm.
        AnalyticsViewModel viewModel = new ViewModelProvider(this)
                .get(AnalyticsViewModel.class);

        // Labels are set before observing, so each card shows its caption and a dash even if no
        // snapshot ever arrives, for example when no farm is active.
        label(binding.statPopulation, R.string.analytics_population);
        label(binding.statAvgWeight, R.string.analytics_avg_weight);
        label(binding.statFertility, R.string.analytics_fertility);
        label(binding.statMortality, R.string.analytics_mortality);
        label(binding.statBirths, R.string.analytics_births_30d);
        label(binding.statDeaths, R.string.analytics_deaths_30d);
        label(binding.statTreatments, R.string.analytics_treatments_30d);
        label(binding.statDiseases, R.string.analytics_diseases_30d);
        label(binding.statWeighs, R.string.analytics_weighs_30d);
        label(binding.statMoves, R.string.analytics_moves_30d);
        label(binding.statFeed, R.string.analytics_feed_30d);
        label(binding.statStock, R.string.analytics_feed_value);

        viewModel.getSnapshot().observe(getViewLifecycleOwner(), snapshot -> {
            // A null snapshot leaves the cards as they are, which on first load means the dashes.
            if (snapshot == null) {
                return;
            }
            binding.statPopulation.textValue.setText(
                    String.valueOf(snapshot.population));
            binding.statAvgWeight.textValue.setText(
                    PerformanceRepository.format0(snapshot.avgWeight) + " kg");
            binding.statFertility.textValue.setText(
                    PerformanceRepository.format1(snapshot.fertilityPct) + " %");
            binding.statMortality.textValue.setText(
                    PerformanceRepository.format1(snapshot.mortalityPct) + " %");
            binding.statBirths.textValue.setText(
                    String.valueOf(snapshot.births30d));
            binding.statDeaths.textValue.setText(
                    String.valueOf(snapshot.deaths30d));
            binding.statTreatments.textValue.setText(
                    String.valueOf(snapshot.treatments30d));
            binding.statDiseases.textValue.setText(
                    String.valueOf(snapshot.diseases30d));
            binding.statWeighs.textValue.setText(
                    String.valueOf(snapshot.weighs30d));
            binding.statMoves.textValue.setText(
                    String.valueOf(snapshot.moves30d));
            // Feed distributed and feed stock value use format0 with no unit appended, unlike the
            // weight and percentage cards.
            binding.statFeed.textValue.setText(
                    PerformanceRepository.format0(snapshot.feedDistributed30d));
            binding.statStock.textValue.setText(
                    PerformanceRepository.format0(snapshot.feedStockValue));
        });
        return binding.getRoot();
    }

    // Apply card label and a placeholder value before data loads.
    private void label(ItemStatCardBinding card, int res) {
        // setText with an int resolves a string resource, so res must be a string resource id.
        card.textLabel.setText(res);
        card.textValue.setText("—");
    }
}
