/*
 * Shows four tag counts for the active farm, routes its buttons to the inventory, scan, assign and
 * history screens, and offers a dialog to add a tag by its EID. Counts and messages come from a
 * fragment-scoped RfidViewModel through observers bound to the view lifecycle, and each message is
 * toasted once and then cleared. The binding is held only between onCreateView and onDestroyView.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.rfid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import au.dralatro.nicolas.pieces.cursor_livestock.R;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.FragmentRfidDashboardBinding;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.ItemStatCardBinding;

public class RfidDashboardFragment extends Fragment {
    private FragmentRfidDashboardBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentRfidDashboardBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RfidViewModel vm = new ViewModelProvider(this).get(RfidViewModel.class);
        // Labels are set once and each value starts as a dash, which stays until the matching
        // count arrives.
        bindStat(binding.statTotal, R.string.rfid_total);
        bindStat(binding.statAvailable, R.string.rfid_available);
        bindStat(binding.statAssigned, R.string.rfid_assigned);
        bindStat(binding.statMissing, R.string.rfid_missing);

        // Observing these counts also keeps the farm id active, since each count is switched on
        // it; addTag reads that id directly and skips the call while it is still null or 0.
        vm.getTotal().observe(getViewLifecycleOwner(), value -> setStat(binding.statTotal, value));
        vm.getAvailable().observe(getViewLifecycleOwner(), value -> setStat(binding.statAvailable, value));
        vm.getAssigned().observe(getViewLifecycleOwner(), value -> setStat(binding.statAssigned, value));
        vm.getMissing().observe(getViewLifecycleOwner(), value -> setStat(binding.statMissing, value));
        vm.getMessage().observe(getViewLifecycleOwner(), message -> {
            if (message != null) {
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
                // Clearing sets the message to null, which calls this observer again; the null
                // check makes that second call do nothing.
                vm.clearMessage();
            }
        });

        binding.btnInventory.setOnClickListener(v -> Navigation.findNavController(v)
                .navigate(R.id.tagInventoryFragment));
        binding.btnScan.setOnClickListener(v -> Navigation.findNavController(v)
                .navigate(R.id.tagScanFragment));
        binding.btnAssign.setOnClickListener(v -> Navigation.findNavController(v)
                .navigate(R.id.tagAssignFragment));
        binding.btnHistory.setOnClickListener(v -> Navigation.findNavController(v)
                .navigate(R.id.tagHistoryFragment));
        binding.btnAddTag.setOnClickListener(v -> showAddDialog(vm));
    }

    private void showAddDialog(RfidViewModel vm) {
        EditText input = new EditText(requireContext());
        input.setHint(R.string.field_eid);
        // These padding values are raw pixels, not density-scaled units.
        input.setPadding(48, 32, 48, 32);
        // The positive button sends the typed text as it is, or an empty string if the field has
        // none; no trimming or check happens here, and the negative button only dismisses.
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.rfid_add_tag)
                .setView(input)
                .setPositiveButton(R.string.animal_save,
                        (d, w) -> vm.addTag(input.getText() == null ? "" : input.getText().toString()))
                .setNegativeButton(R.string.animal_cancel, null)
                .show();
    }

    private void bindStat(ItemStatCardBinding card, int labelRes) {
        card.textLabel.setText(labelRes);
        card.textValue.setText("—");
    }

    private void setStat(ItemStatCardBinding card, @Nullable Integer value) {
        // A null count shows the same dash as the placeholder.
        card.textValue.setText(value == null ? "—" : String.valueOf(value));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the fragment does not hold the old view hierarchy while off screen; the
        // observers stop with the view lifecycle, so none of them touch the null binding.
        binding = null;
    }
}
