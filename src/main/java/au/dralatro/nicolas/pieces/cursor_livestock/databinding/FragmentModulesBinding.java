/*
 * Wraps the fragment_modules layout, a LinearLayout whose one required child is the
 * recycler_modules list. inflate inflates the layout without attaching it, optionally adds it to
 * the parent, then hands the root to bind. bind either returns the holder or throws when the list
 * is absent.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.dralatro.nicolas.pieces.cursor_livestock.R;

public final class FragmentModulesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerModules;

  private FragmentModulesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerModules) {
    this.rootView = rootView;
    this.recyclerModules = recyclerModules;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, so attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_modules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModulesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.recycler_modules;
      RecyclerView recyclerModules = ViewBindings.findChildViewById(rootView, id);
      if (recyclerModules == null) {
        break missingId;
      }

      return new FragmentModulesBinding((LinearLayout) rootView, recyclerModules);
    }
    // Reached only by the break above, so id still holds recycler_modules; getResourceName turns
    // it into a readable package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
