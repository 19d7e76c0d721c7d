/*
 * Holds typed references to the fragment_locations layout: a LinearLayout root with add, history
 * and move buttons, a RecyclerView of locations and two TextViews for empty and summary text. Both
 * inflate overloads end in bind, which looks up the six children by id in a fixed order and
 * returns an instance only when every one is found. A missing child stops the lookup with a
 * NullPointerException naming its resource.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.dralatro.nicolas.pieces.cursor_livestock.R;

import com.google.android.material.button.MaterialButton;

public final class FragmentLocationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAdd;

  @NonNull
  public final MaterialButton btnHistory;

  @NonNull
  public final MaterialButton btnMove;

  @NonNull
  public final RecyclerView recyclerLocations;

  @NonNull
  public final TextView textEmpty;

  @NonNull
  public final TextView textSummary;

  /**
   * Private; bind calls it only after all six views have passed their null checks.
   */
  private FragmentLocationsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnAdd,
      @NonNull MaterialButton btnHistory, @NonNull MaterialButton btnMove,
      @NonNull RecyclerView recyclerLocations, @NonNull TextView textEmpty,
      @NonNull TextView textSummary) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnHistory = btnHistory;
    this.btnMove = btnMove;
    this.recyclerLocations = recyclerLocations;
    this.textEmpty = textEmpty;
    this.textSummary = textSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; when attachToParent is true the view is added to parent afterwards, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_locations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Each null lookup breaks out with id naming the failed view. Example: if btn_move is missing,
    // btn_add and btn_history are found, id ends as R.id.btn_move and the RecyclerView and
    // TextViews are not searched.
    missingId: {
      id = R.id.btn_add;
      MaterialButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_history;
      MaterialButton btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.btn_move;
      MaterialButton btnMove = ViewBindings.findChildViewById(rootView, id);
      if (btnMove == null) {
        break missingId;
      }

      id = R.id.recycler_locations;
      RecyclerView recyclerLocations = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLocations == null) {
        break missingId;
      }

      id = R.id.text_empty;
      TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      id = R.id.text_summary;
      TextView textSummary = ViewBindings.findChildViewById(rootView, id);
      if (textSummary == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException.
      return new FragmentLocationsBinding((LinearLayout) rootView, btnAdd, btnHistory, btnMove,
          recyclerLocations, textEmpty, textSummary);
    }
    // Converts the failed int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
