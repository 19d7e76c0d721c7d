/*
 * Breeding overview screen with four counter cards and buttons that open event lists or a
 * new-event form. Each card first gets its label and a dash. Observers on BreedingViewModel then
 * replace the dash with counts, and a null count shows the dash again. The list buttons pass an
 * event type, as the enum constant's name, and a title resource. The add button opens the form
 * with HEAT as the requested type.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.breeding;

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
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.FragmentBreedingDashboardBinding;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.ItemStatCardBinding;
import au.dralatro.nicolas.pieces.cursor_livestock.domain.EventType;

public class BreedingDashboardFragment extends Fragment {
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private FragmentBreedingDashboardBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentBreedingDashboardBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so it is a separate instance from the ones the list and edit
        // screens get through their own ViewModelProvider(this).
        BreedingViewModel model = new ViewModelProvider(this).get(BreedingViewModel.class);

        // Labels and the placeholder dash are set before the observers attach, so each card shows
        // the dash until its first count arrives.
        bindStat(binding.statHeat, R.string.breeding_in_heat);
        bindStat(binding.statPregnant, R.string.breeding_pregnant);
        bindStat(binding.statDue, R.string.breeding_due);
        bindStat(binding.statBirths, R.string.breeding_births_count);

        model.getHeatCount().observe(getViewLifecycleOwner(), count -> setStat(binding.statHeat, count));
        model.getPregnantCount().observe(getViewLifecycleOwner(), count -> setStat(binding.statPregnant, count));
        model.getDueCount().observe(getViewLifecycleOwner(), count -> setStat(binding.statDue, count));
        model.getBirthCount().observe(getViewLifecycleOwner(), count -> setStat(binding.statBirths, count));

        // The form matches this name against its own type array to preselect the spinner.
        binding.btnAdd.setOnClickListener(v -> openEdit(EventType.HEAT.name()));
        // Each button pairs an enum name with its title resource; the list screen falls back to
        // HEAT and a generic title when these are missing.
        binding.btnHeat.setOnClickListener(v -> openList(EventType.HEAT.name(), R.string.breeding_heat));
        binding.btnAi.setOnClickListener(v -> openList(EventType.AI.name(), R.string.breeding_ai));
        binding.btnMating.setOnClickListener(v -> openList(EventType.MATING.name(), R.string.breeding_mating));
        binding.btnPregnancy.setOnClickListener(v -> openList(EventType.PREGNANCY_CHECK.name(), R.string.breeding_pregnancy));
        binding.btnBirth.setOnClickListener(v -> openList(EventType.BIRTH.name(), R.string.breeding_birth));
        binding.btnAbortion.setOnClickListener(v -> openList(EventType.ABORTION.name(), R.string.breeding_abortion));
        binding.btnWeaning.setOnClickListener(v -> openList(EventType.WEANING.name(), R.string.breeding_weaning));
        binding.btnDryOff.setOnClickListener(v -> openList(EventType.DRY_OFF.name(), R.string.breeding_dry_off));
    }

    /**
     * The type travels as the enum name string under "eventType", with its title under "titleRes".
     */
    private void openList(String type, int titleRes) {
        Bundle args = new Bundle();
        args.putString("eventType", type);
        args.putInt("titleRes", titleRes);
        Navigation.findNavController(requireView()).navigate(R.id.breedingListFragment, args);
    }

    /**
     * Sends only the type; the edit form reads no title.
     */
    private void openEdit(String type) {
        Bundle args = new Bundle();
        args.putString("eventType", type);
        Navigation.findNavController(requireView()).navigate(R.id.breedingEventEditFragment, args);
    }

    private void bindStat(ItemStatCardBinding stat, int labelRes) {
        stat.textLabel.setText(labelRes);
        stat.textValue.setText("—");
    }

    /**
     * null shows the dash; a count of 5 shows "5".
     */
    private void setStat(ItemStatCardBinding stat, @Nullable Integer value) {
        stat.textValue.setText(value == null ? "—" : String.valueOf(value));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view; the stat bindings are reached only through this reference.
        binding = null;
    }
}
