/*
 * Wraps the fragment_event_list layout, whose root is a LinearLayout, and exposes five of its
 * children as final typed fields. inflate hands off to bind. bind resolves the children by id in
 * the order btn_add, btn_back, recycler_events, text_empty, text_title and builds the binding only
 * when none is missing. Otherwise it throws a NullPointerException naming the first absent id.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.dralatro.nicolas.pieces.cursor_livestock.R;

import com.google.android.material.button.MaterialButton;

public final class FragmentEventListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAdd;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final RecyclerView recyclerEvents;

  @NonNull
  public final TextView textEmpty;

  @NonNull
  public final TextView textTitle;

  /**
   * Only bind calls this, after all five lookups returned non-null views.
   */
  private FragmentEventListBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnAdd,
      @NonNull ImageButton btnBack, @NonNull RecyclerView recyclerEvents,
      @NonNull TextView textEmpty, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnBack = btnBack;
    this.recyclerEvents = recyclerEvents;
    this.textEmpty = textEmpty;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no layout parameters are taken from a container.
   */
  @NonNull
  public static FragmentEventListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on null.
   */
  @NonNull
  public static FragmentEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is false here so the inflater returns the layout root, not the parent; attaching
    // happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_event_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout that holds all five ids, each looked up inside rootView.
   */
  @NonNull
  public static FragmentEventListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_add;
      MaterialButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.recycler_events;
      RecyclerView recyclerEvents = ViewBindings.findChildViewById(rootView, id);
      if (recyclerEvents == null) {
        break missingId;
      }

      id = R.id.text_empty;
      TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when no lookup failed; a root of another type throws ClassCastException at
      // this cast.
      return new FragmentEventListBinding((LinearLayout) rootView, btnAdd, btnBack, recyclerEvents,
          textEmpty, textTitle);
    }
    // Uses the last id assigned before the break, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
