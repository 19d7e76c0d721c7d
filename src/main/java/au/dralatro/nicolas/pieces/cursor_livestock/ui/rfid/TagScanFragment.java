/*
 * Looks up one RFID tag by EID and shows what the view model finds in a result card. The lookup
 * button sends the typed text to RfidViewModel.lookup. The simulate button picks a random tag from
 * getAllTags, puts its EID in the input and runs the same lookup. Results come back only through
 * the getScanResult observer, which calls showResult. showResult also stores the animal id in
 * resultAnimalId, which the open-animal button reads to navigate to the animal detail screen.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.rfid;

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
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.TagEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.FragmentTagScanBinding;

import java.util.List;
import java.util.Random;

/**
 * "Scan RFID" screen. Looks up a tag by EID, or simulates a handheld scan
 * by picking a random tag, then shows its EID, tag status and linked animal.
 */
public class TagScanFragment extends Fragment {

    private FragmentTagScanBinding binding;
    private RfidViewModel viewModel;
    /**
     * Animal id of the result on screen. It is null when no animal is linked or the EID was not
     * found, and the open-animal button does nothing while it is null.
     */
    private Long resultAnimalId;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTagScanBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(RfidViewModel.class);

        binding.btnBack.setOnClickListener(
                v -> Navigation.findNavController(v).navigateUp());

        binding.btnLookup.setOnClickListener(v -> {
            // A null Editable is sent as an empty EID rather than skipping the lookup.
            String eid = binding.inputEid.getText() == null
                    ? "" : binding.inputEid.getText().toString();
            viewModel.lookup(eid);
        });

        binding.btnSimulate.setOnClickListener(v -> simulate());

        binding.btnOpenAnimal.setOnClickListener(v -> {
            if (resultAnimalId == null) return;
            Bundle args = new Bundle();
            args.putLong("animalId", resultAnimalId);
            Navigation.findNavController(v).navigate(R.id.animalDetailFragment, args);
        });

        // Lookup reads farmId and Simulate reads allTags; both only compute while observed.
        viewModel.getFarmId().observe(getViewLifecycleOwner(), id -> { });
        viewModel.getAllTags().observe(getViewLifecycleOwner(), tags -> { });
        viewModel.getScanResult().observe(getViewLifecycleOwner(), this::showResult);
        viewModel.getMessage().observe(getViewLifecycleOwner(), msg -> {
            if (msg != null) {
                Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Simulates a handheld scan by choosing a random tag from the inventory. */
    private void simulate() {
        // Reads the current value of the observed list. The value is null until the tag list has
        // been set, and then the empty message is shown.
        List<TagEntity> tags = viewModel.getAllTags().getValue();
        if (tags == null || tags.isEmpty()) {
            Toast.makeText(requireContext(), R.string.rfid_empty,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // nextInt(size) returns 0 to size - 1, so with 3 tags the index is 0, 1 or 2.
        TagEntity picked = tags.get(new Random().nextInt(tags.size()));
        // The EID is written into the input so the text shown matches the result of the lookup
        // that follows.
        binding.inputEid.setText(picked.eid);
        viewModel.lookup(picked.eid);
    }

    private void showResult(RfidViewModel.ScanResult result) {
        if (result == null) return;
        binding.cardResult.setVisibility(View.VISIBLE);
        binding.textResultTitle.setText(result.eid);

        // Both parts null means the EID matched neither a tag nor an animal. The button is hidden
        // and the stored id cleared, so an earlier result cannot be opened.
        if (result.tag == null && result.animal == null) {
            binding.textResultBody.setText(R.string.rfid_not_found);
            binding.btnOpenAnimal.setVisibility(View.GONE);
            resultAnimalId = null;
            return;
        }

        StringBuilder body = new StringBuilder();
        if (result.tag != null) {
            // Missing takes precedence over assignment: a missing tag reads as missing even if it
            // still has an animal id. Only a tag that is not missing and has no animal reads as
            // available.
            body.append(result.tag.isMissing
                    ? getString(R.string.rfid_status_missing)
                    : result.tag.animalId == null
                        ? getString(R.string.rfid_status_available)
                        : getString(R.string.rfid_status_assigned));
            body.append('\n');
        }
        if (result.animal != null) {
            body.append(getString(R.string.rfid_animal_label,
                    result.animal.visualId));
            if (result.animal.species != null) {
                body.append(" · ").append(result.animal.species);
            }
            resultAnimalId = result.animal.id;
            binding.btnOpenAnimal.setVisibility(View.VISIBLE);
        } else {
            resultAnimalId = null;
            binding.btnOpenAnimal.setVisibility(View.GONE);
        }
        // trim drops the trailing newline left when a tag is found with no animal. For example, a
        // free tag shows just the available status text.
        binding.textResultBody.setText(body.toString().trim());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
