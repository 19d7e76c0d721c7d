/*
 * Holds references to the title, location and time text views of the item_dashboard_task layout,
 * whose root is a MaterialCardView. Callers either inflate, which creates the tree and then binds
 * it, or call bind on a tree they already have. Both paths run the same ID lookups and throw on
 * the first missing child.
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
public final class ItemDashboardTaskBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView textTaskLocation;

  @NonNull
  public final TextView textTaskTitle;

  @NonNull
  public final TextView textTime;

  private ItemDashboardTaskBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView textTaskLocation, @NonNull TextView textTaskTitle,
      @NonNull TextView textTime) {
    this.rootView = rootView;
    this.textTaskLocation = textTaskLocation;
    this.textTaskTitle = textTaskTitle;
    this.textTime = textTime;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached and, with no parent, gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false regardless of attachToParent; the parent here is used only
    // for layout parameters.
    View root = inflater.inflate(R.layout.item_dashboard_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardTaskBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Three lookups in the order text_task_location, text_task_title, text_time; the block is left
    // by break at the first null, skipping the constructor call.
    missingId: {
      id = R.id.text_task_location;
      TextView textTaskLocation = ViewBindings.findChildViewById(rootView, id);
      if (textTaskLocation == null) {
        break missingId;
      }

      id = R.id.text_task_title;
      TextView textTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTaskTitle == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      return new ItemDashboardTaskBinding((MaterialCardView) rootView, textTaskLocation,
          textTaskTitle, textTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
