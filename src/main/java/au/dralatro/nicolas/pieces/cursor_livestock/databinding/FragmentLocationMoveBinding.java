/*
 * Holds typed references to the fragment_location_move layout: a NestedScrollView root with back
 * and save buttons, an animal spinner and a location spinner. inflate hands the inflated view to
 * bind, which finds the four children by id in that order and builds the object only if each is
 * present; otherwise it throws a NullPointerException naming the first missing id.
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

public final class FragmentLocationMoveBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final Spinner spinnerAnimal;

  @NonNull
  public final Spinner spinnerLocation;

  /**
   * Private, so instances exist only after bind has found all four views.
   */
  private FragmentLocationMoveBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageButton btnBack, @NonNull MaterialButton btnSave,
      @NonNull Spinner spinnerAnimal, @NonNull Spinner spinnerLocation) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.spinnerAnimal = spinnerAnimal;
    this.spinnerLocation = spinnerLocation;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationMoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationMoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; a true attachToParent then adds the view to parent, which must
    // be non-null.
    View root = inflater.inflate(R.layout.fragment_location_move, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationMoveBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // A null result breaks out past the return with id on the failed view; if spinner_animal is
    // missing, id ends as R.id.spinner_animal and spinner_location is never searched.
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

      id = R.id.spinner_animal;
      Spinner spinnerAnimal = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAnimal == null) {
        break missingId;
      }

      id = R.id.spinner_location;
      Spinner spinnerLocation = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLocation == null) {
        break missingId;
      }

      // The root must itself be a NestedScrollView, or this cast throws ClassCastException.
      return new FragmentLocationMoveBinding((NestedScrollView) rootView, btnBack, btnSave,
          spinnerAnimal, spinnerLocation);
    }
    // Maps the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
