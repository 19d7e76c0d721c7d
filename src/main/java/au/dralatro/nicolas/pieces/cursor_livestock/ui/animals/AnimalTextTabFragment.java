/*
 * Shows one block of text for an animal, chosen by a mode stored in the fragment's arguments. The
 * static factories write the mode and an optional title resource into a Bundle, and onViewCreated
 * reads them back. Placeholder mode renders fixed text and never touches a view model. The rfid
 * and notes modes observe the animal held by the AnimalDetailViewModel of the parent fragment, so
 * every tab in that parent reads the same animal. The binding exists only between onCreateView and
 * onDestroyView.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.animals;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import au.dralatro.nicolas.pieces.cursor_livestock.R;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AnimalEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.FragmentAnimalTabTextBinding;

public class AnimalTextTabFragment extends Fragment {
    /**
     * Argument keys and mode values: withMode writes them and onViewCreated reads them back, so
     * both sides must use these same constants.
     */
    private static final String ARG_MODE = "mode";
    private static final String ARG_TITLE = "title";
    private static final String MODE_RFID = "rfid";
    private static final String MODE_NOTES = "notes";
    private static final String MODE_PLACEHOLDER = "placeholder";

    /**
     * Non-null only between onCreateView and onDestroyView; the observer below is tied to the view
     * lifecycle, so bind does not run once this is cleared.
     */
    private FragmentAnimalTabTextBinding binding;

    /**
     * Passes 0 as the title because the title is read only in placeholder mode.
     */
    public static AnimalTextTabFragment rfid() {
        return withMode(MODE_RFID, 0);
    }

    public static AnimalTextTabFragment notes() {
        return withMode(MODE_NOTES, 0);
    }

    /**
     * titleRes is a string resource shown above the coming-soon line.
     */
    public static AnimalTextTabFragment placeholder(int titleRes) {
        return withMode(MODE_PLACEHOLDER, titleRes);
    }

    /**
     * The values go in the arguments Bundle because the framework restores arguments when it
     * re-creates a fragment through the no-arg constructor.
     */
    private static AnimalTextTabFragment withMode(String mode, int titleRes) {
        AnimalTextTabFragment fragment = new AnimalTextTabFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MODE, mode);
        args.putInt(ARG_TITLE, titleRes);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAnimalTabTextBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments or a missing mode key both fall back to placeholder mode.
        String mode = getArguments() == null
                ? MODE_PLACEHOLDER
                : getArguments().getString(ARG_MODE, MODE_PLACEHOLDER);
        if (MODE_PLACEHOLDER.equals(mode)) {
            // Without arguments, the title falls back to the coming-soon string, so that text
            // appears twice with a blank line between.
            int titleRes = getArguments() == null
                    ? R.string.placeholder_coming_soon
                    : getArguments().getInt(ARG_TITLE, R.string.placeholder_coming_soon);
            binding.textContent.setText(getString(titleRes) + "\n\n"
                    + getString(R.string.placeholder_coming_soon));
            return;
        }
        // requireParentFragment throws IllegalStateException when there is no parent fragment; the
        // view model is the parent's instance, shared with the sibling tabs.
        new ViewModelProvider(requireParentFragment())
                .get(AnimalDetailViewModel.class)
                .getAnimal()
                .observe(getViewLifecycleOwner(), animal -> bind(mode, animal));
    }

    private void bind(String mode, AnimalEntity animal) {
        // A null animal, for example before the first load, leaves the current text unchanged.
        if (animal == null) {
            return;
        }
        if (MODE_RFID.equals(mode)) {
            // A null EID or one that is only whitespace, such as "  ", trims to empty and shows
            // the no-EID text instead.
            String eid = animal.eid == null || animal.eid.trim().isEmpty()
                    ? getString(R.string.animal_no_eid)
                    : animal.eid;
            binding.textContent.setText(getString(R.string.field_eid) + "\n" + eid
                    + "\n\n" + getString(R.string.field_visual_id) + "\n" + animal.visualId);
            return;
        }
        // A mode that is neither rfid nor notes passes both checks and leaves the text unchanged.
        if (MODE_NOTES.equals(mode)) {
            String notes = animal.notes == null || animal.notes.trim().isEmpty()
                    ? getString(R.string.notes_empty)
                    : animal.notes;
            binding.textContent.setText(notes);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view tree; the fragment itself can outlive its view.
        binding = null;
    }
}
