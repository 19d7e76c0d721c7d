/*
 * Binds the fragment_contact_edit layout: a NestedScrollView root with delete and save buttons,
 * five text inputs and one Spinner. Both inflate overloads delegate to bind. bind finds each child
 * by id in a fixed order and throws a NullPointerException naming the first absent one; otherwise
 * each field is set once.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.dralatro.nicolas.pieces.cursor_livestock.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentContactEditBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Because bind treats every id as required, removing btn_delete from the layout makes binding
   * fail instead of leaving this field null.
   */
  @NonNull
  public final MaterialButton btnDelete;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final TextInputEditText inputEmail;

  @NonNull
  public final TextInputEditText inputName;

  @NonNull
  public final TextInputEditText inputNotes;

  @NonNull
  public final TextInputEditText inputOrg;

  @NonNull
  public final TextInputEditText inputPhone;

  @NonNull
  public final Spinner spinnerType;

  private FragmentContactEditBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnDelete, @NonNull MaterialButton btnSave,
      @NonNull TextInputEditText inputEmail, @NonNull TextInputEditText inputName,
      @NonNull TextInputEditText inputNotes, @NonNull TextInputEditText inputOrg,
      @NonNull TextInputEditText inputPhone, @NonNull Spinner spinnerType) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.inputEmail = inputEmail;
    this.inputName = inputName;
    this.inputNotes = inputNotes;
    this.inputOrg = inputOrg;
    this.inputPhone = inputPhone;
    this.spinnerType = spinnerType;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and no attaching.
   */
  @NonNull
  public static FragmentContactEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent but keeps it
    // detached; attaching is done separately.
    View root = inflater.inflate(R.layout.fragment_contact_edit, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Order matters only for the error: the first null in this sequence decides which id the
      // exception names.
      id = R.id.btn_delete;
      MaterialButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The five TextInputEditText lookups are independent of each other; like the others, they
      // are checked in alphabetical order of their ids.
      id = R.id.input_email;
      TextInputEditText inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.input_name;
      TextInputEditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.input_notes;
      TextInputEditText inputNotes = ViewBindings.findChildViewById(rootView, id);
      if (inputNotes == null) {
        break missingId;
      }

      id = R.id.input_org;
      TextInputEditText inputOrg = ViewBindings.findChildViewById(rootView, id);
      if (inputOrg == null) {
        break missingId;
      }

      id = R.id.input_phone;
      TextInputEditText inputPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputPhone == null) {
        break missingId;
      }

      id = R.id.spinner_type;
      Spinner spinnerType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerType == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded. The cast throws ClassCastException if the
      // root is not a NestedScrollView.
      return new FragmentContactEditBinding((NestedScrollView) rootView, btnDelete, btnSave,
          inputEmail, inputName, inputNotes, inputOrg, inputPhone, spinnerType);
    }
    // Example: if input_org is missing, btn_delete through input_notes are found first, id is
    // R.id.input_org, and the message names it. input_phone and spinner_type are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
