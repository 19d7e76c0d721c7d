/*
 * Gives typed access to the about screen's back button and three text views, with the LinearLayout
 * root also exposed as aboutMain. The inflate overloads create the tree and delegate to bind,
 * which checks each child id in order. The holder is built only when all are present; otherwise
 * the first missing id is reported.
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

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final LinearLayout aboutMain;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextView textDatetime;

  @NonNull
  public final TextView textDeviceId;

  @NonNull
  public final TextView textVersion;

  private FragmentAboutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout aboutMain,
      @NonNull ImageButton btnBack, @NonNull TextView textDatetime, @NonNull TextView textDeviceId,
      @NonNull TextView textVersion) {
    this.rootView = rootView;
    this.aboutMain = aboutMain;
    this.btnBack = btnBack;
    this.textDatetime = textDatetime;
    this.textDeviceId = textDeviceId;
    this.textVersion = textVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate reaches here with parent null and attachToParent false, so the view
    // comes back unattached and without layout params from a container.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException ahead of any missing-id check.
      LinearLayout aboutMain = (LinearLayout) rootView;

      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.text_datetime;
      TextView textDatetime = ViewBindings.findChildViewById(rootView, id);
      if (textDatetime == null) {
        break missingId;
      }

      id = R.id.text_device_id;
      TextView textDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceId == null) {
        break missingId;
      }

      id = R.id.text_version;
      TextView textVersion = ViewBindings.findChildViewById(rootView, id);
      if (textVersion == null) {
        break missingId;
      }

      return new FragmentAboutBinding((LinearLayout) rootView, aboutMain, btnBack, textDatetime,
          textDeviceId, textVersion);
    }
    // This runs only through a break, when id holds the first absent lookup. getResourceName turns
    // it into package:id/name form, so a missing text_version yields a message ending in
    // id/text_version.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
