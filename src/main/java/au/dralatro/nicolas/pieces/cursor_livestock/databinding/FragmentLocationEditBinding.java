/*
 * Holds typed references to the fragment_location_edit layout: a NestedScrollView root with back
 * and save buttons, three text inputs for area, capacity and name, a type spinner and a title
 * TextView. Both inflate overloads end in bind, which finds the seven children by id in a fixed
 * order and constructs the object only once all are found. The first child that is absent stops
 * the search and triggers a NullPointerException carrying its resource name, so a built instance
 * never holds a null field.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.dralatro.nicolas.pieces.cursor_livestock.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentLocationEditBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final TextInputEditText inputArea;

  @NonNull
  public final TextInputEditText inputCapacity;

  @NonNull
  public final TextInputEditText inputName;

  @NonNull
  public final Spinner spinnerType;

  @NonNull
  public final TextView textTitle;

  /**
   * Private: only bind calls this, after checking each of the seven views for null.
   */
  private FragmentLocationEditBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageButton btnBack, @NonNull MaterialButton btnSave,
      @NonNull TextInputEditText inputArea, @NonNull TextInputEditText inputCapacity,
      @NonNull TextInputEditText inputName, @NonNull Spinner spinnerType,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.inputArea = inputArea;
    this.inputCapacity = inputCapacity;
    this.inputName = inputName;
    this.spinnerType = spinnerType;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back free-standing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, then adds the view by hand when attachToParent is true; parent
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_location_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationEditBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // A null lookup breaks out with id still set to that view's id. Example: with input_capacity
    // absent, btn_back, btn_save and input_area are found, then id ends as R.id.input_capacity and
    // input_name onward are skipped.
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

      id = R.id.input_area;
      TextInputEditText inputArea = ViewBindings.findChildViewById(rootView, id);
      if (inputArea == null) {
        break missingId;
      }

      id = R.id.input_capacity;
      TextInputEditText inputCapacity = ViewBindings.findChildViewById(rootView, id);
      if (inputCapacity == null) {
        break missingId;
      }

      id = R.id.input_name;
      TextInputEditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.spinner_type;
      Spinner spinnerType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerType == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a NestedScrollView.
      return new FragmentLocationEditBinding((NestedScrollView) rootView, btnBack, btnSave,
          inputArea, inputCapacity, inputName, spinnerType, textTitle);
    }
    // Resolves the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
