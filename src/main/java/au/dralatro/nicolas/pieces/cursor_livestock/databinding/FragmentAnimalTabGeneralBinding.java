/*
 * Gives typed access to the general tab of an animal's details: a status chip group and nine
 * detail rows (breed, colour, dob, eid, location, sex, species, visual id, weight) under a
 * scrolling root. Each row is bound as its own layout: bind finds the row's root view by id and
 * hands it to ItemDetailRowBinding.bind, so the fields hold nested bindings rather than raw views,
 * and callers reach a row's children through them. The object is created only when the chip group
 * and all nine rows were found and wrapped; getRoot returns the root as the NestedScrollView that
 * bind cast it to.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.dralatro.nicolas.pieces.cursor_livestock.R;

import com.google.android.material.chip.ChipGroup;

public final class FragmentAnimalTabGeneralBinding implements ViewBinding {
  /**
   * Private; getRoot hands it out typed as NestedScrollView instead of the interface's plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ChipGroup chipGroupStatus;

  @NonNull
  public final ItemDetailRowBinding rowBreed;

  @NonNull
  public final ItemDetailRowBinding rowColour;

  @NonNull
  public final ItemDetailRowBinding rowDob;

  @NonNull
  public final ItemDetailRowBinding rowEid;

  @NonNull
  public final ItemDetailRowBinding rowLocation;

  @NonNull
  public final ItemDetailRowBinding rowSex;

  @NonNull
  public final ItemDetailRowBinding rowSpecies;

  @NonNull
  public final ItemDetailRowBinding rowVisualId;

  @NonNull
  public final ItemDetailRowBinding rowWeight;

  /**
   * Private, so every instance comes from bind and holds ten found views, nine of them already
   * wrapped.
   */
  private FragmentAnimalTabGeneralBinding(@NonNull NestedScrollView rootView,
      @NonNull ChipGroup chipGroupStatus, @NonNull ItemDetailRowBinding rowBreed,
      @NonNull ItemDetailRowBinding rowColour, @NonNull ItemDetailRowBinding rowDob,
      @NonNull ItemDetailRowBinding rowEid, @NonNull ItemDetailRowBinding rowLocation,
      @NonNull ItemDetailRowBinding rowSex, @NonNull ItemDetailRowBinding rowSpecies,
      @NonNull ItemDetailRowBinding rowVisualId, @NonNull ItemDetailRowBinding rowWeight) {
    this.rootView = rootView;
    this.chipGroupStatus = chipGroupStatus;
    this.rowBreed = rowBreed;
    this.rowColour = rowColour;
    this.rowDob = rowDob;
    this.rowEid = rowEid;
    this.rowLocation = rowLocation;
    this.rowSex = rowSex;
    this.rowSpecies = rowSpecies;
    this.rowVisualId = rowVisualId;
    this.rowWeight = rowWeight;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnimalTabGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnimalTabGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; attaching is done by the next step so bind receives the
    // layout's root, not the parent, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_animal_tab_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnimalTabGeneralBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.chip_group_status;
      ChipGroup chipGroupStatus = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupStatus == null) {
        break missingId;
      }

      id = R.id.row_breed;
      // A row is found as a plain View, since only its presence is checked here; its typed
      // children are resolved by the row binding next.
      View rowBreed = ViewBindings.findChildViewById(rootView, id);
      if (rowBreed == null) {
        break missingId;
      }
      // Runs before the next lookup, so the row binding's own checks happen row by row; anything
      // it throws leaves this method at once, and later rows are never looked up.
      ItemDetailRowBinding binding_rowBreed = ItemDetailRowBinding.bind(rowBreed);

      id = R.id.row_colour;
      View rowColour = ViewBindings.findChildViewById(rootView, id);
      if (rowColour == null) {
        break missingId;
      }
      ItemDetailRowBinding binding_rowColour = ItemDetailRowBinding.bind(rowColour);

      id = R.id.row_dob;
      View rowDob = ViewBindings.findChildViewById(rootView, id);
      if (rowDob == null) {
        break missingId;
      }
      ItemDetailRowBinding binding_rowDob = ItemDetailRowBinding.bind(rowDob);

      id = R.id.row_eid;
      View rowEid = ViewBindings.findChildViewById(rootView, id);
      if (rowEid == null) {
        break missingId;
      }
      ItemDetailRowBinding binding_rowEid = ItemDetailRowBinding.bind(rowEid);

      id = R.id.row_location;
      View rowLocation = ViewBindings.findChildViewById(rootView, id);
      if (rowLocation == null) {
        break missingId;
      }
      ItemDetailRowBinding binding_rowLocation = ItemDetailRowBinding.bind(rowLocation);

      id = R.id.row_sex;
      View rowSex = ViewBindings.findChildViewById(rootView, id);
      if (rowSex == null) {
        break missingId;
      }
      ItemDetailRowBinding binding_rowSex = ItemDetailRowBinding.bind(rowSex);

      id = R.id.row_species;
      View rowSpecies = ViewBindings.findChildViewById(rootView, id);
      if (rowSpecies == null) {
        break missingId;
      }
      ItemDetailRowBinding binding_rowSpecies = ItemDetailRowBinding.bind(rowSpecies);

      id = R.id.row_visual_id;
      View rowVisualId = ViewBindings.findChildViewById(rootView, id);
      if (rowVisualId == null) {
        break missingId;
      }
      ItemDetailRowBinding binding_rowVisualId = ItemDetailRowBinding.bind(rowVisualId);

      id = R.id.row_weight;
      View rowWeight = ViewBindings.findChildViewById(rootView, id);
      if (rowWeight == null) {
        break missingId;
      }
      ItemDetailRowBinding binding_rowWeight = ItemDetailRowBinding.bind(rowWeight);

      // Requires the root to be a NestedScrollView; other root types throw ClassCastException
      // here.
      return new FragmentAnimalTabGeneralBinding((NestedScrollView) rootView, chipGroupStatus,
          binding_rowBreed, binding_rowColour, binding_rowDob, binding_rowEid, binding_rowLocation,
          binding_rowSex, binding_rowSpecies, binding_rowVisualId, binding_rowWeight);
    }
    // Reached only by a break from a top-level lookup, so the message names one of the ten ids
    // here, the first absent in order; for example, with row_dob and row_weight both absent it
    // names row_dob. Failures inside a row binding do not arrive here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
