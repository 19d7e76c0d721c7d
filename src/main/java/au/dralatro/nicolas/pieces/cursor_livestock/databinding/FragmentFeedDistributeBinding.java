/*
 * Wraps the fragment_feed_distribute layout, a NestedScrollView with two buttons, one text input
 * and two spinners, as final typed fields. Callers get an instance from inflate, which inflates
 * and then binds, or from bind on a view they already have. bind checks btn_back, btn_save,
 * input_qty, spinner_feed and spinner_location in that order and throws a NullPointerException
 * naming the first one not found.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.dralatro.nicolas.pieces.cursor_livestock.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentFeedDistributeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final TextInputEditText inputQty;

  @NonNull
  public final Spinner spinnerFeed;

  @NonNull
  public final Spinner spinnerLocation;

  /**
   * Private, so every instance comes from bind with all five views checked.
   */
  private FragmentFeedDistributeBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageButton btnBack, @NonNull MaterialButton btnSave,
      @NonNull TextInputEditText inputQty, @NonNull Spinner spinnerFeed,
      @NonNull Spinner spinnerLocation) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.inputQty = inputQty;
    this.spinnerFeed = spinnerFeed;
    this.spinnerLocation = spinnerLocation;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static FragmentFeedDistributeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at addView with a NullPointerException.
   */
  @NonNull
  public static FragmentFeedDistributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachRoot false so the inflater returns the layout root; passing parent still lets it
    // set the root's layout parameters for that container.
    View root = inflater.inflate(R.layout.fragment_feed_distribute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a NestedScrollView and contain all five ids.
   */
  @NonNull
  public static FragmentFeedDistributeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If input_qty is missing, the checks stop there, so a spinner that is also missing goes
    // unreported.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.input_qty;
      TextInputEditText inputQty = ViewBindings.findChildViewById(rootView, id);
      if (inputQty == null) {
        break missingId;
      }

      id = R.id.spinner_feed;
      Spinner spinnerFeed = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFeed == null) {
        break missingId;
      }

      id = R.id.spinner_location;
      Spinner spinnerLocation = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLocation == null) {
        break missingId;
      }

      // Reached only after every check passed; a root of another type throws ClassCastException
      // here.
      return new FragmentFeedDistributeBinding((NestedScrollView) rootView, btnBack, btnSave,
          inputQty, spinnerFeed, spinnerLocation);
    }
    // Converts the numeric id of the first missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
