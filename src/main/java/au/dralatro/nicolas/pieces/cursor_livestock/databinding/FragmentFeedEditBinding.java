/*
 * Wraps the fragment_feed_edit layout, a NestedScrollView with two buttons, six text inputs and a
 * title text view, and exposes each as a final field. inflate inflates the layout and passes its
 * root to bind. bind resolves the eight children by id in a fixed order and constructs the binding
 * only when all are present. The first id not found is turned into its resource name and thrown in
 * a NullPointerException, so callers never get a partly filled binding.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.dralatro.nicolas.pieces.cursor_livestock.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentFeedEditBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnSave;

  /**
   * The six TextInputEditText fields share one type, so mixing them up still compiles; each is
   * tied to its own id only in bind.
   */
  @NonNull
  public final TextInputEditText inputCost;

  @NonNull
  public final TextInputEditText inputName;

  @NonNull
  public final TextInputEditText inputQty;

  @NonNull
  public final TextInputEditText inputSupplier;

  @NonNull
  public final TextInputEditText inputType;

  @NonNull
  public final TextInputEditText inputUnit;

  @NonNull
  public final TextView textTitle;

  /**
   * Private; bind is the only caller and has null-checked every argument.
   */
  private FragmentFeedEditBinding(@NonNull NestedScrollView rootView, @NonNull ImageButton btnBack,
      @NonNull MaterialButton btnSave, @NonNull TextInputEditText inputCost,
      @NonNull TextInputEditText inputName, @NonNull TextInputEditText inputQty,
      @NonNull TextInputEditText inputSupplier, @NonNull TextInputEditText inputType,
      @NonNull TextInputEditText inputUnit, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.inputCost = inputCost;
    this.inputName = inputName;
    this.inputQty = inputQty;
    this.inputSupplier = inputSupplier;
    this.inputType = inputType;
    this.inputUnit = inputUnit;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and no attachment.
   */
  @NonNull
  public static FragmentFeedEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is required when attachToParent is true, since addView is then called on it.
   */
  @NonNull
  public static FragmentFeedEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachRoot stays false so the inflated root, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.fragment_feed_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a NestedScrollView that contains all eight ids; otherwise the cast or the
   * missing-id path throws.
   */
  @NonNull
  public static FragmentFeedEditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is overwritten before each lookup, so after a break it names the view that failed; with
    // input_cost and input_unit both absent, input_cost is reported.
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

      id = R.id.input_cost;
      TextInputEditText inputCost = ViewBindings.findChildViewById(rootView, id);
      if (inputCost == null) {
        break missingId;
      }

      id = R.id.input_name;
      TextInputEditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.input_qty;
      TextInputEditText inputQty = ViewBindings.findChildViewById(rootView, id);
      if (inputQty == null) {
        break missingId;
      }

      id = R.id.input_supplier;
      TextInputEditText inputSupplier = ViewBindings.findChildViewById(rootView, id);
      if (inputSupplier == null) {
        break missingId;
      }

      id = R.id.input_type;
      TextInputEditText inputType = ViewBindings.findChildViewById(rootView, id);
      if (inputType == null) {
        break missingId;
      }

      id = R.id.input_unit;
      TextInputEditText inputUnit = ViewBindings.findChildViewById(rootView, id);
      if (inputUnit == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Only reached when all eight lookups returned views.
      return new FragmentFeedEditBinding((NestedScrollView) rootView, btnBack, btnSave, inputCost,
          inputName, inputQty, inputSupplier, inputType, inputUnit, textTitle);
    }
    // Resource name of the first missing id, used to make the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
