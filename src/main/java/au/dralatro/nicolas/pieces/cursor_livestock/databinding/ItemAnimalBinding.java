/*
 * Holds references to the status chip group and five text views of the item_animal layout, whose
 * root is a MaterialCardView. The inflate overloads create the view tree and hand it to bind, and
 * bind checks the six children in a fixed order, stopping at the first one that is absent.
 * Instances exist only through bind, since the constructor is private, so every field is non-null
 * once an instance is returned.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.dralatro.nicolas.pieces.cursor_livestock.R;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;

@SuppressWarnings("all")
public final class ItemAnimalBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ChipGroup chipGroupStatus;

  @NonNull
  public final TextView textEid;

  @NonNull
  public final TextView textLocation;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textVisualId;

  @NonNull
  public final TextView textWeight;

  private ItemAnimalBinding(@NonNull MaterialCardView rootView,
      @NonNull ChipGroup chipGroupStatus, @NonNull TextView textEid,
      @NonNull TextView textLocation, @NonNull TextView textSubtitle,
      @NonNull TextView textVisualId, @NonNull TextView textWeight) {
    this.rootView = rootView;
    this.chipGroupStatus = chipGroupStatus;
    this.textEid = textEid;
    this.textLocation = textLocation;
    this.textSubtitle = textSubtitle;
    this.textVisualId = textVisualId;
    this.textWeight = textWeight;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnimalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to build layout parameters
    // from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnimalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root, while false defers
    // attaching to the explicit addView below; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_animal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnimalBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // The lookups run in the order chip_group_status, text_eid, text_location, text_subtitle,
    // text_visual_id, text_weight, so when text_eid and text_weight are both missing the exception
    // names text_eid.
    missingId: {
      id = R.id.chip_group_status;
      ChipGroup chipGroupStatus = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupStatus == null) {
        break missingId;
      }

      id = R.id.text_eid;
      TextView textEid = ViewBindings.findChildViewById(rootView, id);
      if (textEid == null) {
        break missingId;
      }

      id = R.id.text_location;
      TextView textLocation = ViewBindings.findChildViewById(rootView, id);
      if (textLocation == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_visual_id;
      TextView textVisualId = ViewBindings.findChildViewById(rootView, id);
      if (textVisualId == null) {
        break missingId;
      }

      id = R.id.text_weight;
      TextView textWeight = ViewBindings.findChildViewById(rootView, id);
      if (textWeight == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a MaterialCardView, even
      // when every child was found.
      return new ItemAnimalBinding((MaterialCardView) rootView, chipGroupStatus, textEid,
          textLocation, textSubtitle, textVisualId, textWeight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
