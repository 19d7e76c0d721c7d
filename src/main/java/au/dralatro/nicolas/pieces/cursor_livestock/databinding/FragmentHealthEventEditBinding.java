/*
 * Holds typed references to the fragment_health_event_edit layout: a NestedScrollView root with
 * back and save buttons, two text inputs and two spinners. inflate inflates the layout and passes
 * it to bind; bind finds all six children by id, in the order back, save, notes, title, animal
 * spinner, type spinner, and builds the object only if none is missing, otherwise throwing a
 * NullPointerException with the first missing id's resource name.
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

public final class FragmentHealthEventEditBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final TextInputEditText inputNotes;

  @NonNull
  public final TextInputEditText inputTitle;

  @NonNull
  public final Spinner spinnerAnimal;

  @NonNull
  public final Spinner spinnerType;

  /**
   * Private, so every instance comes from bind with all six views already checked for null.
   */
  private FragmentHealthEventEditBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageButton btnBack, @NonNull MaterialButton btnSave,
      @NonNull TextInputEditText inputNotes, @NonNull TextInputEditText inputTitle,
      @NonNull Spinner spinnerAnimal, @NonNull Spinner spinnerType) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.inputNotes = inputNotes;
    this.inputTitle = inputTitle;
    this.spinnerAnimal = spinnerAnimal;
    this.spinnerType = spinnerType;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHealthEventEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHealthEventEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the view is added to parent
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_health_event_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHealthEventEditBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // A null lookup breaks out of this block, skipping the return; id still holds the failed id.
    // If input_notes is absent, for example, id ends as R.id.input_notes and neither spinner is
    // searched.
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

      id = R.id.spinner_animal;
      Spinner spinnerAnimal = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAnimal == null) {
        break missingId;
      }

      id = R.id.spinner_type;
      Spinner spinnerType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerType == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the given root is not a NestedScrollView, even
      // when every child was found.
      return new FragmentHealthEventEditBinding((NestedScrollView) rootView, btnBack, btnSave,
          inputNotes, inputTitle, spinnerAnimal, spinnerType);
    }
    // getResourceName converts the int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
