/*
 * Binds the fragment_notifications layout: a LinearLayout with a mark-all button, separate lists
 * for alerts and tasks, and the text_empty_alerts and text_unread text views. inflate produces the
 * detached tree, optionally attaches it, and passes the root to bind. bind checks all five views
 * in declaration order and throws on the first one absent.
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

public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnMarkAll;

  /**
   * Alerts and tasks each get their own list; both are required, so a layout missing either fails
   * bind.
   */
  @NonNull
  public final RecyclerView recyclerAlerts;

  @NonNull
  public final RecyclerView recyclerTasks;

  @NonNull
  public final TextView textEmptyAlerts;

  @NonNull
  public final TextView textUnread;

  private FragmentNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnMarkAll, @NonNull RecyclerView recyclerAlerts,
      @NonNull RecyclerView recyclerTasks, @NonNull TextView textEmptyAlerts,
      @NonNull TextView textUnread) {
    this.rootView = rootView;
    this.btnMarkAll = btnMarkAll;
    this.recyclerAlerts = recyclerAlerts;
    this.recyclerTasks = recyclerTasks;
    this.textEmptyAlerts = textEmptyAlerts;
    this.textUnread = textUnread;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching is separate, so attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of checks is fixed: btn_mark_all, then both lists, then the two text views; e.g.
    // if recycler_tasks and text_unread are both absent, only recycler_tasks is reported.
    missingId: {
      id = R.id.btn_mark_all;
      MaterialButton btnMarkAll = ViewBindings.findChildViewById(rootView, id);
      if (btnMarkAll == null) {
        break missingId;
      }

      id = R.id.recycler_alerts;
      RecyclerView recyclerAlerts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAlerts == null) {
        break missingId;
      }

      id = R.id.recycler_tasks;
      RecyclerView recyclerTasks = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTasks == null) {
        break missingId;
      }

      id = R.id.text_empty_alerts;
      TextView textEmptyAlerts = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyAlerts == null) {
        break missingId;
      }

      id = R.id.text_unread;
      TextView textUnread = ViewBindings.findChildViewById(rootView, id);
      if (textUnread == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentNotificationsBinding((LinearLayout) rootView, btnMarkAll, recyclerAlerts,
          recyclerTasks, textEmptyAlerts, textUnread);
    }
    // id still holds the view whose lookup broke the block; getResourceName renders it as a
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
