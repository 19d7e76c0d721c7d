/*
 * Holds references to the name and meta text views of the item_contact layout, rooted at a
 * MaterialCardView. The inflate overloads build the view tree and call bind, which resolves both
 * children by ID before constructing the holder.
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
public final class ItemContactBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView textMeta;

  @NonNull
  public final TextView textName;

  private ItemContactBinding(@NonNull MaterialCardView rootView, @NonNull TextView textMeta,
      @NonNull TextView textName) {
    this.rootView = rootView;
    this.textMeta = textMeta;
    this.textName = textName;
  }

  /**
   * Returns the card that was passed to bind, which is the view a caller places in a list or
   * container.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // text_meta is checked before text_name, so when both are absent the exception names
    // text_meta.
    missingId: {
      id = R.id.text_meta;
      TextView textMeta = ViewBindings.findChildViewById(rootView, id);
      if (textMeta == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // rootView is cast, not checked: a layout whose root is not a MaterialCardView fails here
      // with ClassCastException instead of the missing-view message.
      return new ItemContactBinding((MaterialCardView) rootView, textMeta, textName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
