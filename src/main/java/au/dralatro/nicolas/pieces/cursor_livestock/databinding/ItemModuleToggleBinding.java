/*
 * Holds references to the enable switch and module text view of the item_module_toggle layout,
 * whose root is a LinearLayout. Both inflate overloads end in bind, which looks up the switch and
 * then the text view by ID and throws naming the first one absent.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.dralatro.nicolas.pieces.cursor_livestock.R;

import com.google.android.material.materialswitch.MaterialSwitch;

@SuppressWarnings("all")
public final class ItemModuleToggleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be a MaterialSwitch in the layout; a view of another type under this ID fails the
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final MaterialSwitch switchEnabled;

  @NonNull
  public final TextView textModule;

  private ItemModuleToggleBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialSwitch switchEnabled, @NonNull TextView textModule) {
    this.rootView = rootView;
    this.switchEnabled = switchEnabled;
    this.textModule = textModule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModuleToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModuleToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating into parent with attach set to false gives the root layout parameters without
    // adding it; addView below does the adding only when requested.
    View root = inflater.inflate(R.layout.item_module_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModuleToggleBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.switch_enabled;
      MaterialSwitch switchEnabled = ViewBindings.findChildViewById(rootView, id);
      if (switchEnabled == null) {
        break missingId;
      }

      id = R.id.text_module;
      TextView textModule = ViewBindings.findChildViewById(rootView, id);
      if (textModule == null) {
        break missingId;
      }

      return new ItemModuleToggleBinding((LinearLayout) rootView, switchEnabled, textModule);
    }
    // getResourceName yields a package:type/entry string, so a missing switch shows up as an
    // id/switch_enabled entry in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
