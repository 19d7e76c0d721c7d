/*
 * Holds references to the icon container, icon image, label and value views of the
 * item_dashboard_widget layout, rooted at a MaterialCardView. The inflate overloads create the
 * tree and pass it to bind, which fetches the four children by ID in a fixed order and either
 * returns a populated holder or throws naming the first ID not found. The fields are public and
 * final, so callers reach the views directly through them after binding.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.dralatro.nicolas.pieces.cursor_livestock.R;

import com.google.android.material.card.MaterialCardView;

@SuppressWarnings("all")
public final class ItemDashboardWidgetBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Found by its own ID like the other children, so the view under icon_container must be a
   * FrameLayout or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final ImageView iconWidget;

  @NonNull
  public final TextView textLabel;

  @NonNull
  public final TextView textValue;

  private ItemDashboardWidgetBinding(@NonNull MaterialCardView rootView,
      @NonNull FrameLayout iconContainer, @NonNull ImageView iconWidget,
      @NonNull TextView textLabel, @NonNull TextView textValue) {
    this.rootView = rootView;
    this.iconContainer = iconContainer;
    this.iconWidget = iconWidget;
    this.textLabel = textLabel;
    this.textValue = textValue;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dashboard_widget, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardWidgetBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.icon_container;
      FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.icon_widget;
      ImageView iconWidget = ViewBindings.findChildViewById(rootView, id);
      if (iconWidget == null) {
        break missingId;
      }

      id = R.id.text_label;
      TextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      id = R.id.text_value;
      TextView textValue = ViewBindings.findChildViewById(rootView, id);
      if (textValue == null) {
        break missingId;
      }

      return new ItemDashboardWidgetBinding((MaterialCardView) rootView, iconContainer, iconWidget,
          textLabel, textValue);
    }
    // If icon_container and text_value are both missing, the break at the first lookup leaves id
    // set to icon_container, so only that one is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
