/*
 * Gives typed access to the views of the fragment_tag_inventory layout: a LinearLayout root, an
 * ImageButton, a ChipGroup, a TextInputEditText, a RecyclerView and a TextView. Both inflate
 * methods pass the inflated root to bind. bind looks up all five children in order and calls the
 * private constructor only when every one is present. A missing child makes bind throw with that
 * child's resource name.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.dralatro.nicolas.pieces.cursor_livestock.R;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;

@SuppressWarnings("all")
public final class FragmentTagInventoryBinding implements ViewBinding {
  /**
   * Reached only through getRoot. The cast in bind requires the layout's top element to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ChipGroup chipGroupFilters;

  @NonNull
  public final TextInputEditText inputSearch;

  @NonNull
  public final RecyclerView recyclerTags;

  @NonNull
  public final TextView textEmpty;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after all five
   * lookups succeed.
   */
  private FragmentTagInventoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ChipGroup chipGroupFilters,
      @NonNull TextInputEditText inputSearch, @NonNull RecyclerView recyclerTags,
      @NonNull TextView textEmpty) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.chipGroupFilters = chipGroupFilters;
    this.inputSearch = inputSearch;
    this.recyclerTags = recyclerTags;
    this.textEmpty = textEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTagInventoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTagInventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when the caller asks for it, so the parent only supplies layout params.
    // Attaching through the inflater would return the parent rather than the root that bind
    // expects.
    View root = inflater.inflate(R.layout.fragment_tag_inventory, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTagInventoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so a break out of this block leaves id set to the first
    // missing child. Lookups run from btn_back to text_empty and stop there.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.chip_group_filters;
      ChipGroup chipGroupFilters = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupFilters == null) {
        break missingId;
      }

      id = R.id.input_search;
      TextInputEditText inputSearch = ViewBindings.findChildViewById(rootView, id);
      if (inputSearch == null) {
        break missingId;
      }

      id = R.id.recycler_tags;
      RecyclerView recyclerTags = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTags == null) {
        break missingId;
      }

      id = R.id.text_empty;
      TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      return new FragmentTagInventoryBinding((LinearLayout) rootView, btnBack, chipGroupFilters,
          inputSearch, recyclerTags, textEmpty);
    }
    // Converts that id to its resource name so the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
