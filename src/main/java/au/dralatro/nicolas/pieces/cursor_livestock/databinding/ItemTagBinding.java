/*
 * Binds the item_tag layout, a card holding textEid and textStatus. inflate creates the view tree
 * and always hands the root to bind. bind looks up both TextViews by ID and throws if either is
 * absent, so a returned binding has every field set.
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

public final class ItemTagBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView textEid;

  @NonNull
  public final TextView textStatus;

  private ItemTagBinding(@NonNull MaterialCardView rootView, @NonNull TextView textEid,
      @NonNull TextView textStatus) {
    this.rootView = rootView;
    this.textEid = textEid;
    this.textStatus = textStatus;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout params while bind still gets the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.item_tag, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagBinding bind(@NonNull View rootView) {
    // The labeled block leaves with the ID of the first required view that is missing.
    int id;
    missingId: {
      // text_eid is looked up before text_status, so when both are absent the exception reports
      // text_eid.
      id = R.id.text_eid;
      TextView textEid = ViewBindings.findChildViewById(rootView, id);
      if (textEid == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView fails this cast with ClassCastException.
      return new ItemTagBinding((MaterialCardView) rootView, textEid, textStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
