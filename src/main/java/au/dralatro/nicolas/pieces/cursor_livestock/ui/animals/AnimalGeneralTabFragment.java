/*
 * Shows one animal's details as label and value rows plus status chips, reading from the
 * AnimalDetailViewModel of the parent fragment. The animal and its location come from two separate
 * LiveData sources and are bound independently, so either part can change without rebinding the
 * other. Blank text values show a placeholder string instead of an empty row.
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
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.LocationEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.FragmentAnimalTabGeneralBinding;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.ItemDetailRowBinding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Tab showing an animal's general details, location and status flags. */
public class AnimalGeneralTabFragment extends Fragment {
    private FragmentAnimalTabGeneralBinding binding;
    /**
     * Date of birth is shown as day/month/year in the default locale, with no time part.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentAnimalTabGeneralBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AnimalDetailViewModel viewModel = new ViewModelProvider(requireParentFragment())
                .get(AnimalDetailViewModel.class);
        // A null animal is skipped, so the last bound values stay on screen.
        viewModel.getAnimal().observe(getViewLifecycleOwner(), animal -> {
            if (animal != null) {
                bindAnimal(animal);
            }
        });
        // Unlike the animal, a null location is bound, which shows the no-location text.
        viewModel.getLocation().observe(getViewLifecycleOwner(), this::bindLocation);
    }

    private void bindAnimal(AnimalEntity animal) {
        // The chips are rebuilt from the four flags on every emission.
        AnimalStatusChips.bind(requireContext(), binding.chipGroupStatus,
                animal.isPregnant, animal.inHeat, animal.isSick, animal.dueToCalve);
        setRow(binding.rowVisualId, R.string.field_visual_id, animal.visualId);
        // A blank EID shows its own no-EID string rather than the general placeholder that orDash
        // uses.
        setRow(binding.rowEid, R.string.field_eid, empty(animal.eid) ? getString(R.string.animal_no_eid) : animal.eid);
        setRow(binding.rowSpecies, R.string.field_species, orDash(animal.species));
        setRow(binding.rowBreed, R.string.field_breed, orDash(animal.breed));
        setRow(binding.rowColour, R.string.field_colour, orDash(animal.colour));
        // sexLabel turns a code such as F or M into a display word before the blank check; an
        // animal with no sex gets "" and shows the placeholder.
        setRow(binding.rowSex, R.string.field_sex, orDash(AnimalListItemUi.sexLabel(animal)));
        // The weight is passed as the argument of a format string resource; null shows the
        // placeholder.
        String weight = animal.latestWeightKg == null ? getString(R.string.label_none)
                : getString(R.string.animal_weight_format, animal.latestWeightKg);
        setRow(binding.rowWeight, R.string.field_weight, weight);
        // dateOfBirth holds epoch milliseconds.
        String dob = animal.dateOfBirth == null ? getString(R.string.label_none)
                : dateFormat.format(new Date(animal.dateOfBirth));
        setRow(binding.rowDob, R.string.field_dob, dob);
    }

    private void bindLocation(LocationEntity location) {
        String name = location == null ? getString(R.string.animal_no_location) : location.name;
        setRow(binding.rowLocation, R.string.field_location, name);
    }

    /**
     * Both the label and the value are set on every bind, so each row's label comes from code.
     */
    private void setRow(ItemDetailRowBinding row, int labelRes, String value) {
        row.textLabel.setText(labelRes);
        row.textValue.setText(value);
    }

    /**
     * Blank means null, empty or whitespace only, as checked by empty.
     */
    private String orDash(String value) {
        return empty(value) ? getString(R.string.label_none) : value;
    }

    private static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
