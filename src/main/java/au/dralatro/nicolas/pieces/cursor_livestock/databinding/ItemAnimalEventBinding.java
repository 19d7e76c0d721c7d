/*
 * Holds references to the title and meta text views of the item_animal_event layout, rooted at a
 * MaterialCardView. Both inflate overloads end in bind, which finds each child by ID and throws if
 * either is missing.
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
public final class ItemAnimalEventBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView textEventMeta;

  @NonNull
  public final TextView textEventTitle;

  private ItemAnimalEventBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView textEventMeta, @NonNull TextView textEventTitle) {
    this.rootView = rootView;
    this.textEventMeta = textEventMeta;
    this.textEventTitle = textEventTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnimalEventBinding inflate(@NonNull LayoutInflater inflater) {
    // The caller must add the returned root to a container itself, as this overload neither
    // attaches it nor gives it a parent's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnimalEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_animal_event, parent, false);
    // Attaching happens only here, after inflation, so bind sees the same tree whether or not the
    // view was added; parent must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnimalEventBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.text_event_meta;
      TextView textEventMeta = ViewBindings.findChildViewById(rootView, id);
      if (textEventMeta == null) {
        break missingId;
      }

      id = R.id.text_event_title;
      TextView textEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (textEventTitle == null) {
        break missingId;
      }

      return new ItemAnimalEventBinding((MaterialCardView) rootView, textEventMeta, textEventTitle);
    }
    // getResourceName turns the integer ID into a package:type/entry name, so the message ends in
    // id/text_event_meta rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
