/*
 * Holds direct references to the two text views of the item_alert_row layout, whose root is a
 * MaterialCardView. Both inflate overloads funnel into bind, which looks up each child by ID and
 * either builds the holder or throws naming the first ID it could not find.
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

@SuppressWarnings("all")
public final class ItemAlertRowBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object that was passed to bind.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textMeta;

  private ItemAlertRowBinding(@NonNull MaterialCardView rootView, @NonNull TextView textMessage,
      @NonNull TextView textMeta) {
    this.rootView = rootView;
    this.textMessage = textMessage;
    this.textMeta = textMeta;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlertRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlertRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here so the parent only supplies layout parameters;
    // attaching is done by hand below, and when attachToParent is true the parent must be non-null
    // or the addView call throws.
    View root = inflater.inflate(R.layout.item_alert_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlertRowBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.text_meta;
      TextView textMeta = ViewBindings.findChildViewById(rootView, id);
      if (textMeta == null) {
        break missingId;
      }

      return new ItemAlertRowBinding((MaterialCardView) rootView, textMessage, textMeta);
    }
    // Reached only through a break; id then holds the first missing ID in lookup order, so if both
    // views are absent the message names text_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
