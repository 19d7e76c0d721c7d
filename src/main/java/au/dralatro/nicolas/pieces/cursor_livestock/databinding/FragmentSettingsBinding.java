/*
 * Gives typed access to the views of the fragment_settings layout: a NestedScrollView root, four
 * MaterialButtons, two TextInputEditText fields and a Spinner. Both inflate methods route through
 * bind. bind checks every id in turn and builds the instance only once all seven views are found,
 * so the public fields are never null. If a view is absent, bind throws an exception that names
 * the first missing id.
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

@SuppressWarnings("all")
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Reached only through getRoot. The cast in bind requires the layout's top element to be a
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnExport;

  @NonNull
  public final MaterialButton btnLookups;

  @NonNull
  public final MaterialButton btnModules;

  @NonNull
  public final MaterialButton btnSaveFarm;

  @NonNull
  public final TextInputEditText inputFarmName;

  @NonNull
  public final TextInputEditText inputFarmNotes;

  @NonNull
  public final Spinner spinnerLanguage;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after all seven
   * lookups have returned non-null views.
   */
  private FragmentSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnExport, @NonNull MaterialButton btnLookups,
      @NonNull MaterialButton btnModules, @NonNull MaterialButton btnSaveFarm,
      @NonNull TextInputEditText inputFarmName, @NonNull TextInputEditText inputFarmNotes,
      @NonNull Spinner spinnerLanguage) {
    this.rootView = rootView;
    this.btnExport = btnExport;
    this.btnLookups = btnLookups;
    this.btnModules = btnModules;
    this.btnSaveFarm = btnSaveFarm;
    this.inputFarmName = inputFarmName;
    this.inputFarmNotes = inputFarmNotes;
    this.spinnerLanguage = spinnerLanguage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root is detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when the caller asks for it, so the parent only supplies layout params.
    // If the inflater attached the view itself, it would return the parent, not the layout root
    // that bind expects.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its id before searching, so a break out of this block leaves id set to the
    // first view not found. Lookups run from btn_export to spinner_language and stop at the first
    // miss.
    missingId: {
      id = R.id.btn_export;
      MaterialButton btnExport = ViewBindings.findChildViewById(rootView, id);
      if (btnExport == null) {
        break missingId;
      }

      id = R.id.btn_lookups;
      MaterialButton btnLookups = ViewBindings.findChildViewById(rootView, id);
      if (btnLookups == null) {
        break missingId;
      }

      id = R.id.btn_modules;
      MaterialButton btnModules = ViewBindings.findChildViewById(rootView, id);
      if (btnModules == null) {
        break missingId;
      }

      id = R.id.btn_save_farm;
      MaterialButton btnSaveFarm = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveFarm == null) {
        break missingId;
      }

      id = R.id.input_farm_name;
      TextInputEditText inputFarmName = ViewBindings.findChildViewById(rootView, id);
      if (inputFarmName == null) {
        break missingId;
      }

      id = R.id.input_farm_notes;
      TextInputEditText inputFarmNotes = ViewBindings.findChildViewById(rootView, id);
      if (inputFarmNotes == null) {
        break missingId;
      }

      id = R.id.spinner_language;
      Spinner spinnerLanguage = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLanguage == null) {
        break missingId;
      }

      return new FragmentSettingsBinding((NestedScrollView) rootView, btnExport, btnLookups,
          btnModules, btnSaveFarm, inputFarmName, inputFarmNotes, spinnerLanguage);
    }
    // Maps the failing id to its resource name, so the exception names the missing view instead of
    // reporting a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
