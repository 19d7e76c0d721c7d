/*
 * Holds typed references to the fragment_health_list layout: a LinearLayout root with add and back
 * buttons, a RecyclerView for events and two TextViews. inflate passes the inflated view to bind,
 * which looks up the five children by id in order and returns an instance only when all are
 * present; a missing one stops the lookup and raises a NullPointerException naming it.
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

public final class FragmentHealthListBinding implements ViewBinding {
  /**
   * Declared as LinearLayout, so getRoot returns that type without a cast at the call site.
   */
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

  private FragmentHealthListBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnAdd,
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

  @NonNull
  public static FragmentHealthListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHealthListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a true attachToParent adds the view to parent afterwards, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_health_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHealthListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // A null result breaks past the return, leaving id on the failed view; with recycler_events
    // missing, id ends as R.id.recycler_events and the two TextViews are never looked up.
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

      // The cast needs the root itself to be a LinearLayout, else a ClassCastException follows.
      return new FragmentHealthListBinding((LinearLayout) rootView, btnAdd, btnBack, recyclerEvents,
          textEmpty, textTitle);
    }
    // Turns the failed int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
