/*
 * Gives typed access to the include_toolbar layout: a LinearLayout root containing back and add
 * image buttons plus title and subtitle texts. bind finds the four child views by ID and throws,
 * naming the first one it cannot find. The inflate overloads build the tree and pass it to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.dralatro.nicolas.pieces.cursor_livestock.R;

@SuppressWarnings("all")
public final class IncludeToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnAdd;

  @NonNull
  public final ImageButton btnBack;

  /**
   * Always the same object as rootView: bind takes it from the given root instead of looking it
   * up, so it is exposed publicly while rootView stays private.
   */
  @NonNull
  public final LinearLayout toolbarRoot;

  @NonNull
  public final TextView toolbarSubtitle;

  @NonNull
  public final TextView toolbarTitle;

  private IncludeToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnAdd,
      @NonNull ImageButton btnBack, @NonNull LinearLayout toolbarRoot,
      @NonNull TextView toolbarSubtitle, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnBack = btnBack;
    this.toolbarRoot = toolbarRoot;
    this.toolbarSubtitle = toolbarSubtitle;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by addView when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.include_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeToolbarBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnAdd;
      ImageButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself is used, so this entry can never be reported
      // absent, but the cast throws a ClassCastException if the root is not a LinearLayout.
      LinearLayout toolbarRoot = (LinearLayout) rootView;

      id = R.id.toolbarSubtitle;
      TextView toolbarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubtitle == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new IncludeToolbarBinding((LinearLayout) rootView, btnAdd, btnBack, toolbarRoot,
          toolbarSubtitle, toolbarTitle);
    }
    // id holds the last ID attempted, which is always one of the four looked-up children, never
    // the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
