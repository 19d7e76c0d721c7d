/*
 * Gives typed access to the animal edit form: back and save buttons, four status check boxes,
 * seven text inputs, location and sex spinners and a title, all under a scrolling root. Both
 * inflate overloads build the layout and pass its root to bind, which resolves the sixteen
 * children one after another and creates the object only when every one is found. Lookup order
 * matters only for failures: the first absent id in the sequence from btn_back to text_title is
 * the one reported. getRoot returns the root as the NestedScrollView that bind cast it to.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.dralatro.nicolas.pieces.cursor_livestock.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentAnimalEditBinding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it with the narrower NestedScrollView type rather than the plain
   * View the interface declares.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final MaterialCheckBox checkDue;

  @NonNull
  public final MaterialCheckBox checkHeat;

  @NonNull
  public final MaterialCheckBox checkPregnant;

  @NonNull
  public final MaterialCheckBox checkSick;

  @NonNull
  public final TextInputEditText inputBreed;

  @NonNull
  public final TextInputEditText inputColour;

  @NonNull
  public final TextInputEditText inputEid;

  @NonNull
  public final TextInputEditText inputNotes;

  @NonNull
  public final TextInputEditText inputSpecies;

  @NonNull
  public final TextInputEditText inputVisualId;

  @NonNull
  public final TextInputEditText inputWeight;

  @NonNull
  public final Spinner spinnerLocation;

  @NonNull
  public final Spinner spinnerSex;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so instances exist only after bind has found all sixteen views, which is why every
   * field can carry NonNull.
   */
  private FragmentAnimalEditBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageButton btnBack, @NonNull MaterialButton btnSave,
      @NonNull MaterialCheckBox checkDue, @NonNull MaterialCheckBox checkHeat,
      @NonNull MaterialCheckBox checkPregnant, @NonNull MaterialCheckBox checkSick,
      @NonNull TextInputEditText inputBreed, @NonNull TextInputEditText inputColour,
      @NonNull TextInputEditText inputEid, @NonNull TextInputEditText inputNotes,
      @NonNull TextInputEditText inputSpecies, @NonNull TextInputEditText inputVisualId,
      @NonNull TextInputEditText inputWeight, @NonNull Spinner spinnerLocation,
      @NonNull Spinner spinnerSex, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.checkDue = checkDue;
    this.checkHeat = checkHeat;
    this.checkPregnant = checkPregnant;
    this.checkSick = checkSick;
    this.inputBreed = inputBreed;
    this.inputColour = inputColour;
    this.inputEid = inputEid;
    this.inputNotes = inputNotes;
    this.inputSpecies = inputSpecies;
    this.inputVisualId = inputVisualId;
    this.inputWeight = inputWeight;
    this.spinnerLocation = spinnerLocation;
    this.spinnerSex = spinnerSex;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnimalEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is left unattached, for the caller to add to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnimalEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the next step because an
    // inflate call that attaches returns the parent, and bind must receive the layout's own root.
    View root = inflater.inflate(R.layout.fragment_animal_edit, parent, false);
    // A true flag requires a non-null parent, since addView is called on it unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnimalEditBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_save;
      // The lookup's generic return is cast to the declared type on assignment, so a view that
      // exists under btn_save but is not a MaterialButton throws ClassCastException here instead
      // of breaking out; only an absent view reaches the error below.
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.check_due;
      MaterialCheckBox checkDue = ViewBindings.findChildViewById(rootView, id);
      if (checkDue == null) {
        break missingId;
      }

      id = R.id.check_heat;
      MaterialCheckBox checkHeat = ViewBindings.findChildViewById(rootView, id);
      if (checkHeat == null) {
        break missingId;
      }

      id = R.id.check_pregnant;
      MaterialCheckBox checkPregnant = ViewBindings.findChildViewById(rootView, id);
      if (checkPregnant == null) {
        break missingId;
      }

      id = R.id.check_sick;
      MaterialCheckBox checkSick = ViewBindings.findChildViewById(rootView, id);
      if (checkSick == null) {
        break missingId;
      }

      id = R.id.input_breed;
      TextInputEditText inputBreed = ViewBindings.findChildViewById(rootView, id);
      if (inputBreed == null) {
        break missingId;
      }

      id = R.id.input_colour;
      TextInputEditText inputColour = ViewBindings.findChildViewById(rootView, id);
      if (inputColour == null) {
        break missingId;
      }

      id = R.id.input_eid;
      TextInputEditText inputEid = ViewBindings.findChildViewById(rootView, id);
      if (inputEid == null) {
        break missingId;
      }

      id = R.id.input_notes;
      TextInputEditText inputNotes = ViewBindings.findChildViewById(rootView, id);
      if (inputNotes == null) {
        break missingId;
      }

      id = R.id.input_species;
      TextInputEditText inputSpecies = ViewBindings.findChildViewById(rootView, id);
      if (inputSpecies == null) {
        break missingId;
      }

      id = R.id.input_visual_id;
      TextInputEditText inputVisualId = ViewBindings.findChildViewById(rootView, id);
      if (inputVisualId == null) {
        break missingId;
      }

      id = R.id.input_weight;
      TextInputEditText inputWeight = ViewBindings.findChildViewById(rootView, id);
      if (inputWeight == null) {
        break missingId;
      }

      // Both spinners are only located here; nothing in this binding gives them entries or a
      // selection.
      id = R.id.spinner_location;
      Spinner spinnerLocation = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLocation == null) {
        break missingId;
      }

      id = R.id.spinner_sex;
      Spinner spinnerSex = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSex == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast requires the given root to be a NestedScrollView; any other root fails here once
      // all sixteen lookups succeeded.
      return new FragmentAnimalEditBinding((NestedScrollView) rootView, btnBack, btnSave, checkDue,
          checkHeat, checkPregnant, checkSick, inputBreed, inputColour, inputEid, inputNotes,
          inputSpecies, inputVisualId, inputWeight, spinnerLocation, spinnerSex, textTitle);
    }
    // Only a break reaches this, with id left at the lookup that failed; for example if check_due
    // and spinner_sex are both absent, the break at check_due fires first and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
