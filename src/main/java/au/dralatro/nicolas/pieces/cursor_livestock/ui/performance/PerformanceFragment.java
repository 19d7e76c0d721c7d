/*
 * Shows eight stat cards with the active farm's performance figures. Labels and a dash placeholder
 * are set first, then each KPI emission fills every value with its unit. A null emission is
 * ignored, so the previous values stay on screen.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.performance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import au.dralatro.nicolas.pieces.cursor_livestock.R;
import au.dralatro.nicolas.pieces.cursor_livestock.data.repository.PerformanceRepository;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.FragmentPerformanceBinding;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.ItemStatCardBinding;

public class PerformanceFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentPerformanceBinding binding = FragmentPerformanceBinding.inflate(inflater, container, false);
        PerformanceViewModel vm = new ViewModelProvider(this).get(PerformanceViewModel.class);

        // Every card shows — until the first non-null KPI object arrives.
        label(binding.statAnimals, R.string.perf_animals);
        label(binding.statAvgWeight, R.string.perf_avg_weight);
        label(binding.statKgHa, R.string.perf_kg_ha);
        label(binding.statFertility, R.string.perf_fertility);
        label(binding.statMortality, R.string.perf_mortality);
        label(binding.statBirths, R.string.perf_births);
        label(binding.statDeaths, R.string.perf_deaths);
        label(binding.statArea, R.string.perf_area);

        vm.getKpis().observe(getViewLifecycleOwner(), k -> {
            if (k == null) return;
            // Counts are printed as plain integers, while the decimal figures go through the
            // repository's format0 or format1 helpers.
            binding.statAnimals.textValue.setText(String.valueOf(k.animals));
            // Units are appended after the formatted number: kg for average weight, % for
            // fertility and mortality, ha for area, and none for kg per hectare.
            binding.statAvgWeight.textValue.setText(PerformanceRepository.format0(k.avgWeight) + " kg");
            binding.statKgHa.textValue.setText(PerformanceRepository.format0(k.kgPerHa));
            binding.statFertility.textValue.setText(PerformanceRepository.format1(k.fertilityPct) + " %");
            binding.statMortality.textValue.setText(PerformanceRepository.format1(k.mortalityPct) + " %");
            binding.statBirths.textValue.setText(String.valueOf(k.births));
            binding.statDeaths.textValue.setText(String.valueOf(k.deaths));
            binding.statArea.textValue.setText(PerformanceRepository.format1(k.areaHa) + " ha");
        });

        return binding.getRoot();
    }

    /**
     * labelRes is a string resource id. The value is reset to a dash so no stale text shows before
     * data arrives.
     */
    private void label(ItemStatCardBinding card, int labelRes) {
        card.textLabel.setText(labelRes);
        card.textValue.setText("—");
    }
}
