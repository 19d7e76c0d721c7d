/*
 * Gives typed access to the six views of the fragment_user_edit layout, whose root is a
 * NestedScrollView. Both inflate overloads end in bind, which finds each view by ID in a fixed
 * order. bind either builds the binding or throws on the first view that is absent, and it can
 * also wrap a tree inflated by other code. The fields are final and filled once in the private
 * constructor.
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
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;

@SuppressWarnings("all")
public final class FragmentUserEditBinding implements ViewBinding {
  /**
   * bind casts the given root to NestedScrollView, so it must be given a tree whose top view is of
   * that type, or a ClassCastException is thrown.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnDelete;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final TextInputEditText inputDisplay;

  @NonNull
  public final TextInputEditText inputUsername;

  @NonNull
  public final Spinner spinnerRole;

  @NonNull
  public final MaterialSwitch switchActive;

  private FragmentUserEditBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnDelete, @NonNull MaterialButton btnSave,
      @NonNull TextInputEditText inputDisplay, @NonNull TextInputEditText inputUsername,
      @NonNull Spinner spinnerRole, @NonNull MaterialSwitch switchActive) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.inputDisplay = inputDisplay;
    this.inputUsername = inputUsername;
    this.spinnerRole = spinnerRole;
    this.switchActive = switchActive;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching, so the returned root is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; attaching happens through addView below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserEditBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id is reassigned before every lookup, so when a null result breaks out of this block id
    // still holds the ID that failed; with btn_delete and btn_save present but input_display
    // absent, the exception carries the resource name of input_display.
    missingId: {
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

      id = R.id.input_display;
      TextInputEditText inputDisplay = ViewBindings.findChildViewById(rootView, id);
      if (inputDisplay == null) {
        break missingId;
      }

      id = R.id.input_username;
      TextInputEditText inputUsername = ViewBindings.findChildViewById(rootView, id);
      if (inputUsername == null) {
        break missingId;
      }

      id = R.id.spinner_role;
      Spinner spinnerRole = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRole == null) {
        break missingId;
      }

      id = R.id.switch_active;
      MaterialSwitch switchActive = ViewBindings.findChildViewById(rootView, id);
      if (switchActive == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed, so every constructor argument is non-null.
      return new FragmentUserEditBinding((NestedScrollView) rootView, btnDelete, btnSave,
          inputDisplay, inputUsername, spinnerRole, switchActive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
