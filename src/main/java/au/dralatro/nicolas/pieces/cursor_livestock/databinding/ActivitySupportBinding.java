/*
 * Holds typed references to the views of the support screen so callers avoid repeated id lookups.
 * Both inflate overloads build the tree and hand it to bind, which finds each required child in
 * turn, wraps the included toolbar through IncludeToolbarBinding.bind and builds the immutable
 * holder. The first absent id ends the search with a NullPointerException naming it.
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

public final class ActivitySupportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emailContact;

  @NonNull
  public final TextView emailNicolas;

  @NonNull
  public final LinearLayout supportRoot;

  @NonNull
  public final IncludeToolbarBinding toolbar;

  private ActivitySupportBinding(@NonNull LinearLayout rootView, @NonNull TextView emailContact,
      @NonNull TextView emailNicolas, @NonNull LinearLayout supportRoot,
      @NonNull IncludeToolbarBinding toolbar) {
    this.rootView = rootView;
    this.emailContact = emailContact;
    this.emailNicolas = emailNicolas;
    this.supportRoot = supportRoot;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root from the parent's layout params, while false
    // keeps it detached. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id holding exactly the failed
    // one. For example, if emailContact is found but emailNicolas is not, the message names
    // emailNicolas.
    missingId: {
      id = R.id.emailContact;
      TextView emailContact = ViewBindings.findChildViewById(rootView, id);
      if (emailContact == null) {
        break missingId;
      }

      id = R.id.emailNicolas;
      TextView emailNicolas = ViewBindings.findChildViewById(rootView, id);
      if (emailNicolas == null) {
        break missingId;
      }

      // supportRoot is the root itself rather than a child, so it is cast instead of looked up. A
      // root that is not a LinearLayout throws ClassCastException.
      LinearLayout supportRoot = (LinearLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      IncludeToolbarBinding binding_toolbar = IncludeToolbarBinding.bind(toolbar);

      return new ActivitySupportBinding((LinearLayout) rootView, emailContact, emailNicolas,
          supportRoot, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
