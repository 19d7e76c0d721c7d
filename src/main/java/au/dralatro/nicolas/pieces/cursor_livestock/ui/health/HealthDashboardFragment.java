/*
 * Shows four health counters for the active farm and routes to the health list and edit screens.
 * On view creation it gets a HealthViewModel scoped to this fragment and gives each stat card its
 * label and a dash placeholder. It then observes the four count streams against the view
 * lifecycle, so each emission replaces one card's value. Buttons go back, open the edit screen
 * preset to vaccination, or open the list screen with an event type name and title resource passed
 * as the "eventType" and "titleRes" arguments.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.health;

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
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.FragmentHealthDashboardBinding;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.ItemStatCardBinding;
import au.dralatro.nicolas.pieces.cursor_livestock.domain.EventType;

public class HealthDashboardFragment extends Fragment {

    /**
     * Valid only between onCreateView and onDestroyView; the fragment can outlive its view, so
     * nothing may touch this outside that window.
     */
    private FragmentHealthDashboardBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHealthDashboardBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passing this scopes the view model to this fragment, so the list and edit screens each
        // build their own instance and streams rather than sharing this one.
        HealthViewModel viewModel = new ViewModelProvider(this).get(HealthViewModel.class);

        // Labels and placeholders are set before the observers attach, so a card shows a dash
        // until its first count arrives.
        bindStat(binding.statSick, R.string.health_sick_animals);
        bindStat(binding.statVaccinations, R.string.health_vaccinations);
        bindStat(binding.statTreatments, R.string.health_treatments);
        bindStat(binding.statQuarantine, R.string.health_quarantine);

        // Using the view lifecycle owner stops delivery after onDestroyView, when binding has been
        // nulled, so the lambdas never see a null binding.
        viewModel.getSickCount().observe(getViewLifecycleOwner(), value -> setStat(binding.statSick, value));
        viewModel.getVaccinationCount().observe(getViewLifecycleOwner(), value -> setStat(binding.statVaccinations, value));
        viewModel.getTreatmentCount().observe(getViewLifecycleOwner(), value -> setStat(binding.statTreatments, value));
        viewModel.getQuarantineCount().observe(getViewLifecycleOwner(), value -> setStat(binding.statQuarantine, value));

        binding.btnBack.setOnClickListener(btn -> Navigation.findNavController(btn).navigateUp());
        // The edit screen matches this enum name against its own type array to preselect the
        // spinner row, so this opens the form on vaccination.
        binding.btnAdd.setOnClickListener(btn -> openEdit(EventType.VACCINATION.name()));

        binding.btnVaccinations.setOnClickListener(btn -> openList(EventType.VACCINATION.name(), R.string.health_vaccinations));
        binding.btnTreatments.setOnClickListener(btn -> openList(EventType.TREATMENT.name(), R.string.health_treatments));
        binding.btnDiseases.setOnClickListener(btn -> openList(EventType.DISEASE.name(), R.string.health_diseases));
        binding.btnParasites.setOnClickListener(btn -> openList(EventType.PARASITE.name(), R.string.health_parasites));
        binding.btnInjuries.setOnClickListener(btn -> openList(EventType.INJURY.name(), R.string.health_injuries));
        binding.btnQuarantine.setOnClickListener(btn -> openList(EventType.QUARANTINE.name(), R.string.health_quarantine));
        binding.btnDeaths.setOnClickListener(btn -> openList(EventType.DEATH.name(), R.string.health_deaths));
    }

    /**
     * The keys "eventType" and "titleRes" must match what HealthListFragment reads; the type
     * travels as the enum constant name, e.g. "TREATMENT", not the enum itself.
     */
    private void openList(String type, int titleRes) {
        Bundle args = new Bundle();
        args.putString("eventType", type);
        args.putInt("titleRes", titleRes);
        Navigation.findNavController(requireView()).navigate(R.id.healthListFragment, args);
    }

    private void openEdit(String type) {
        Bundle args = new Bundle();
        args.putString("eventType", type);
        Navigation.findNavController(requireView()).navigate(R.id.healthEventEditFragment, args);
    }

    private void bindStat(ItemStatCardBinding card, int labelRes) {
        card.textLabel.setText(labelRes);
        card.textValue.setText("—");
    }

    /**
     * A null count keeps the dash rather than printing "null"; otherwise the integer is shown as
     * plain text, e.g. 3 becomes "3".
     */
    private void setStat(ItemStatCardBinding card, Integer value) {
        card.textValue.setText(value == null ? "—" : String.valueOf(value));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference lets the destroyed view hierarchy be released while the fragment
        // instance lives on.
        binding = null;
    }
}
