/*
 * Binds the fragment_breeding_event_edit layout: a NestedScrollView root holding back and save
 * buttons, title and notes text inputs, and two Spinners. inflate builds the view tree and hands
 * it to bind. bind resolves the six children by id in a fixed order and either constructs the
 * binding or throws a NullPointerException naming the first id not found.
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

public final class FragmentBreedingEventEditBinding implements ViewBinding {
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

  private FragmentBreedingEventEditBinding(@NonNull NestedScrollView rootView,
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

  /**
   * Same as the three-argument overload with no parent and no attaching; the returned root stays
   * detached.
   */
  @NonNull
  public static FragmentBreedingEventEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBreedingEventEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here; the view joins parent only through the addView call
    // below.
    View root = inflater.inflate(R.layout.fragment_breeding_event_edit, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBreedingEventEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // btn_save, input_notes and spinner_type are also used by other layouts in this package.
      // Each lookup is confined to rootView's subtree, so each binding gets its own layout's
      // views.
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

      // rootView is cast rather than searched, so it must itself be a NestedScrollView. The six
      // found children are passed in the constructor's parameter order.
      return new FragmentBreedingEventEditBinding((NestedScrollView) rootView, btnBack, btnSave,
          inputNotes, inputTitle, spinnerAnimal, spinnerType);
    }
    // Example: if the first five lookups succeed and spinner_type is missing, id equals
    // R.id.spinner_type here and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
