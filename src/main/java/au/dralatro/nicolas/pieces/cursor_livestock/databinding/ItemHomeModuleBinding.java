/*
 * Holds references to the icon, title and subtitle views of the item_home_module layout, plus the
 * LinearLayout root itself. The inflate overloads build the tree and call bind, which finds three
 * children by ID, takes the root as moduleRoot without a lookup, and throws naming the first child
 * ID it cannot find.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.dralatro.nicolas.pieces.cursor_livestock.R;

@SuppressWarnings("all")
public final class ItemHomeModuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView moduleIcon;

  /**
   * Refers to the same object as rootView: bind assigns the root here instead of searching for it.
   */
  @NonNull
  public final LinearLayout moduleRoot;

  @NonNull
  public final TextView moduleSubtitle;

  @NonNull
  public final TextView moduleTitle;

  private ItemHomeModuleBinding(@NonNull LinearLayout rootView, @NonNull ImageView moduleIcon,
      @NonNull LinearLayout moduleRoot, @NonNull TextView moduleSubtitle,
      @NonNull TextView moduleTitle) {
    this.rootView = rootView;
    this.moduleIcon = moduleIcon;
    this.moduleRoot = moduleRoot;
    this.moduleSubtitle = moduleSubtitle;
    this.moduleTitle = moduleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeModuleBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.module_icon;
      ImageView moduleIcon = ViewBindings.findChildViewById(rootView, id);
      if (moduleIcon == null) {
        break missingId;
      }

      // The root is taken directly by cast with no lookup, so it needs no null check and id is not
      // reassigned; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout moduleRoot = (LinearLayout) rootView;

      id = R.id.module_subtitle;
      TextView moduleSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleSubtitle == null) {
        break missingId;
      }

      id = R.id.module_title;
      TextView moduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleTitle == null) {
        break missingId;
      }

      return new ItemHomeModuleBinding((LinearLayout) rootView, moduleIcon, moduleRoot,
          moduleSubtitle, moduleTitle);
    }
    // With module_icon and module_title both missing, the first break leaves id at module_icon, so
    // the message names that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
