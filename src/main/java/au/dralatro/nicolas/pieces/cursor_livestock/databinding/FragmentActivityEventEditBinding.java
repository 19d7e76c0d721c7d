/*
 * Binds the event edit form: back and save buttons, four text inputs, three spinners, a location
 * row and the weight field's TextInputLayout, all under a NestedScrollView. Inflation always ends
 * in bind, which looks up the eleven children in a fixed order. The immutable holder is built only
 * when every child is present; the first missing id aborts with a NullPointerException carrying
 * its resource name.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.dralatro.nicolas.pieces.cursor_livestock.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentActivityEventEditBinding implements ViewBinding {
  /**
   * getRoot returns this already typed as NestedScrollView, so callers need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final TextInputEditText inputBatch;

  @NonNull
  public final TextInputEditText inputNotes;

  @NonNull
  public final TextInputEditText inputTitle;

  /**
   * inputWeight and layoutWeight are separate lookups, so both ids must exist in the layout: one
   * as a TextInputEditText, the other as a TextInputLayout.
   */
  @NonNull
  public final TextInputEditText inputWeight;

  @NonNull
  public final LinearLayout layoutLocation;

  @NonNull
  public final TextInputLayout layoutWeight;

  @NonNull
  public final Spinner spinnerAnimal;

  @NonNull
  public final Spinner spinnerLocation;

  @NonNull
  public final Spinner spinnerType;

  /**
   * bind is the only caller, so every argument arrives non-null, and the final fields never change
   * afterwards.
   */
  private FragmentActivityEventEditBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageButton btnBack, @NonNull MaterialButton btnSave,
      @NonNull TextInputEditText inputBatch, @NonNull TextInputEditText inputNotes,
      @NonNull TextInputEditText inputTitle, @NonNull TextInputEditText inputWeight,
      @NonNull LinearLayout layoutLocation, @NonNull TextInputLayout layoutWeight,
      @NonNull Spinner spinnerAnimal, @NonNull Spinner spinnerLocation, @NonNull Spinner spinnerType) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.inputBatch = inputBatch;
    this.inputNotes = inputNotes;
    this.inputTitle = inputTitle;
    this.inputWeight = inputWeight;
    this.layoutLocation = layoutLocation;
    this.layoutWeight = layoutWeight;
    this.spinnerAnimal = spinnerAnimal;
    this.spinnerLocation = spinnerLocation;
    this.spinnerType = spinnerType;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivityEventEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivityEventEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater for layout params, while attachment is left to the
    // branch below. bind therefore always receives the layout's own root, never the parent.
    View root = inflater.inflate(R.layout.fragment_activity_event_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivityEventEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search so that a break carries the id that failed. For example, an
    // absent input_notes is reported even if spinner_type is also absent.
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

      id = R.id.input_batch;
      // findChildViewById returns the match typed to the variable. A view with this id but of
      // another class fails with ClassCastException on assignment rather than reaching the null
      // check.
      TextInputEditText inputBatch = ViewBindings.findChildViewById(rootView, id);
      if (inputBatch == null) {
        break missingId;
      }

      id = R.id.input_notes;
      TextInputEditText inputNotes = ViewBindings.findChildViewById(rootView, id);
      if (inputNotes == null) {
        break missingId;
      }

      id = R.id.input_title;
      TextInputEditText inputTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputTitle == null) {
        break missingId;
      }

      id = R.id.input_weight;
      TextInputEditText inputWeight = ViewBindings.findChildViewById(rootView, id);
      if (inputWeight == null) {
        break missingId;
      }

      id = R.id.layout_location;
      LinearLayout layoutLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocation == null) {
        break missingId;
      }

      id = R.id.layout_weight;
      TextInputLayout layoutWeight = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeight == null) {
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

      id = R.id.spinner_type;
      Spinner spinnerType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerType == null) {
        break missingId;
      }

      // This line is reached only with all eleven views found. The root cast throws
      // ClassCastException if the layout root is not a NestedScrollView.
      return new FragmentActivityEventEditBinding((NestedScrollView) rootView, btnBack, btnSave,
          inputBatch, inputNotes, inputTitle, inputWeight, layoutLocation, layoutWeight,
          spinnerAnimal, spinnerLocation, spinnerType);
    }
    // This runs only after a break. The message joins the fixed prefix to the name from
    // getResourceName, such as one ending in id/btn_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
