/*
 * Gives typed access to the animal list screen: an add button, filter chip group, search input,
 * the list view, a count text and an empty-state text, under a CoordinatorLayout root. The inflate
 * overloads create the layout and pass its root to bind, which finds the six children by id in a
 * fixed order and builds the object only when all are present. The fields keep the views found
 * then; nothing is looked up again.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.dralatro.nicolas.pieces.cursor_livestock.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentAnimalsBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as CoordinatorLayout rather than the plain View of the
   * interface.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnAddAnimal;

  @NonNull
  public final ChipGroup chipGroupFilters;

  @NonNull
  public final TextInputEditText inputSearch;

  @NonNull
  public final RecyclerView recyclerAnimals;

  @NonNull
  public final TextView textAnimalCount;

  @NonNull
  public final TextView textEmpty;

  private FragmentAnimalsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnAddAnimal, @NonNull ChipGroup chipGroupFilters,
      @NonNull TextInputEditText inputSearch, @NonNull RecyclerView recyclerAnimals,
      @NonNull TextView textAnimalCount, @NonNull TextView textEmpty) {
    this.rootView = rootView;
    this.btnAddAnimal = btnAddAnimal;
    this.chipGroupFilters = chipGroupFilters;
    this.inputSearch = inputSearch;
    this.recyclerAnimals = recyclerAnimals;
    this.textAnimalCount = textAnimalCount;
    this.textEmpty = textEmpty;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnimalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnimalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done next so bind receives the layout's
    // root and not the parent, which an attaching inflate would return. A true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_animals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnimalsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.btn_add_animal;
      // The generic lookup result is cast on assignment, so a view under this id that is not a
      // MaterialButton throws ClassCastException rather than breaking out.
      MaterialButton btnAddAnimal = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAnimal == null) {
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

      id = R.id.recycler_animals;
      RecyclerView recyclerAnimals = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAnimals == null) {
        break missingId;
      }

      id = R.id.text_animal_count;
      TextView textAnimalCount = ViewBindings.findChildViewById(rootView, id);
      if (textAnimalCount == null) {
        break missingId;
      }

      id = R.id.text_empty;
      TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      // The given root must be a CoordinatorLayout, or this cast throws.
      return new FragmentAnimalsBinding((CoordinatorLayout) rootView, btnAddAnimal, chipGroupFilters,
          inputSearch, recyclerAnimals, textAnimalCount, textEmpty);
    }
    // id holds the lookup that failed; for example, with input_search and text_empty both absent,
    // the break at input_search fires first and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
