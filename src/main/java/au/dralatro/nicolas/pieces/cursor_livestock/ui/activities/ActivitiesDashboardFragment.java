/*
 * Shows a dashboard of activity counts plus shortcut buttons. Four stat cards start with a dash
 * and are then filled from the count streams of an ActivitiesViewModel. Each button either opens
 * the event list with a type name (or "ALL") and a title resource, opens the edit screen preset to
 * WEIGH, or opens the tag scan destination. Arguments travel in a Bundle under the keys
 * "eventType" and "titleRes". The view binding is only valid between onCreateView and
 * onDestroyView.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.activities;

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
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.FragmentActivitiesDashboardBinding;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.ItemStatCardBinding;
import au.dralatro.nicolas.pieces.cursor_livestock.domain.EventType;

public class ActivitiesDashboardFragment extends Fragment {

    private FragmentActivitiesDashboardBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle state) {
        binding = FragmentActivitiesDashboardBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ViewModelProvider(this) scopes the ViewModel to this fragment, so it is not shared with
        // the list or edit fragments, which each build their own instance the same way.
        ActivitiesViewModel vm = new ViewModelProvider(this).get(ActivitiesViewModel.class);

        // Labels are set and values reset to a dash before observing, so a card reads as unknown
        // until its first count arrives.
        bindStat(binding.statWeigh, R.string.activity_weigh);
        bindStat(binding.statMove, R.string.activity_move);
        bindStat(binding.statSale, R.string.activity_sale);
        bindStat(binding.statInspection, R.string.activity_inspection);

        // Observers use the view lifecycle owner, so callbacks stop before onDestroyView clears
        // the binding. While no farm is active the ViewModel emits 0, so the cards show 0 rather
        // than the dash.
        vm.getWeighCount().observe(getViewLifecycleOwner(), value -> setStat(binding.statWeigh, value));
        vm.getMoveCount().observe(getViewLifecycleOwner(), value -> setStat(binding.statMove, value));
        vm.getSaleCount().observe(getViewLifecycleOwner(), value -> setStat(binding.statSale, value));
        vm.getInspectionCount().observe(getViewLifecycleOwner(), value -> setStat(binding.statInspection, value));

        // The add shortcut always preselects WEIGH in the edit form, whatever counts are shown.
        binding.btnAdd.setOnClickListener(v -> openEdit(EventType.WEIGH.name()));
        // "ALL" is not an EventType name; the ViewModel's events stream reads it as a request for
        // recent events of every type.
        binding.btnHistory.setOnClickListener(v -> openList("ALL", R.string.activity_history));
        binding.btnWeigh.setOnClickListener(v -> openList(EventType.WEIGH.name(), R.string.activity_weigh));
        binding.btnMove.setOnClickListener(v -> openList(EventType.MOVE.name(), R.string.activity_move));
        binding.btnInspection.setOnClickListener(v -> openList(EventType.INSPECTION.name(), R.string.activity_inspection));
        binding.btnShearing.setOnClickListener(v -> openList(EventType.SHEARING.name(), R.string.activity_shearing));
        binding.btnSale.setOnClickListener(v -> openList(EventType.SALE.name(), R.string.activity_sale));
        binding.btnPurchase.setOnClickListener(v -> openList(EventType.PURCHASE.name(), R.string.activity_purchase));
        binding.btnDeath.setOnClickListener(v -> openList(EventType.DEATH.name(), R.string.activity_death));
        binding.btnCustom.setOnClickListener(v -> openList(EventType.CUSTOM.name(), R.string.activity_custom));
        binding.btnScan.setOnClickListener(v -> Navigation.findNavController(v).navigate(R.id.tagScanFragment));
    }

    /**
     * titleRes is a string resource id; the list falls back to its default title only when it
     * receives 0.
     */
    private void openList(String eventType, int titleRes) {
        Bundle args = new Bundle();
        args.putString("eventType", eventType);
        args.putInt("titleRes", titleRes);
        Navigation.findNavController(requireView()).navigate(R.id.activityListFragment, args);
    }

    private void openEdit(String eventType) {
        Bundle args = new Bundle();
        args.putString("eventType", eventType);
        Navigation.findNavController(requireView()).navigate(R.id.activityEventEditFragment, args);
    }

    private void bindStat(ItemStatCardBinding stat, int labelRes) {
        stat.textLabel.setText(labelRes);
        stat.textValue.setText("—");
    }

    /**
     * A null count shows the dash placeholder, while 12 shows "12".
     */
    private void setStat(ItemStatCardBinding stat, Integer value) {
        stat.textValue.setText(value == null ? "—" : String.valueOf(value));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment does not keep the destroyed view hierarchy while it sits on the
        // back stack.
        binding = null;
    }
}
