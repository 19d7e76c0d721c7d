/*
 * Holds typed references to the four views of the fragment_lookups layout under a LinearLayout
 * root: a category spinner, a label input, an add button and a list. Both inflate overloads funnel
 * into bind, which looks up each required view by id. bind either builds the holder or throws,
 * naming the first missing view.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.dralatro.nicolas.pieces.cursor_livestock.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentLookupsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAdd;

  @NonNull
  public final TextInputEditText inputLabel;

  @NonNull
  public final RecyclerView recyclerLookups;

  @NonNull
  public final Spinner spinnerCategory;

  /**
   * Private so instances only come from bind, which has already checked that every reference is
   * non-null.
   */
  private FragmentLookupsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnAdd,
      @NonNull TextInputEditText inputLabel, @NonNull RecyclerView recyclerLookups,
      @NonNull Spinner spinnerCategory) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.inputLabel = inputLabel;
    this.recyclerLookups = recyclerLookups;
    this.spinnerCategory = spinnerCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLookupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLookupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout params from it, while false keeps the root
    // detached; attaching happens next if asked, so attachToParent true needs a non-null parent or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_lookups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLookupsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view; e.g. if btn_add is found but input_label is not, the exception names input_label and
    // later ids are never checked.
    missingId: {
      id = R.id.btn_add;
      MaterialButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.input_label;
      TextInputEditText inputLabel = ViewBindings.findChildViewById(rootView, id);
      if (inputLabel == null) {
        break missingId;
      }

      id = R.id.recycler_lookups;
      RecyclerView recyclerLookups = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLookups == null) {
        break missingId;
      }

      id = R.id.spinner_category;
      Spinner spinnerCategory = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCategory == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a different root type throws
      // ClassCastException here.
      return new FragmentLookupsBinding((LinearLayout) rootView, btnAdd, inputLabel,
          recyclerLookups, spinnerCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
