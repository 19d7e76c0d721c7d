/*
 * Binds the fragment_performance layout, a NestedScrollView with eight statistic tiles, each
 * wrapped in its own ItemStatCardBinding so callers reach a tile's inner views through it. inflate
 * creates the detached tree, optionally attaches it and hands the root to bind. bind finds each
 * tile by id in a fixed order and builds its nested binding at once. It then either assembles the
 * holder or throws, naming the first tile not found.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.dralatro.nicolas.pieces.cursor_livestock.R;

public final class FragmentPerformanceBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * One nested tile binding per stat id; all eight fields are final and set only by the private
   * constructor.
   */
  @NonNull
  public final ItemStatCardBinding statAnimals;

  @NonNull
  public final ItemStatCardBinding statArea;

  @NonNull
  public final ItemStatCardBinding statAvgWeight;

  @NonNull
  public final ItemStatCardBinding statBirths;

  @NonNull
  public final ItemStatCardBinding statDeaths;

  @NonNull
  public final ItemStatCardBinding statFertility;

  @NonNull
  public final ItemStatCardBinding statKgHa;

  @NonNull
  public final ItemStatCardBinding statMortality;

  /**
   * Private so instances only come from bind after all eight tiles are found and wrapped.
   */
  private FragmentPerformanceBinding(@NonNull NestedScrollView rootView,
      @NonNull ItemStatCardBinding statAnimals, @NonNull ItemStatCardBinding statArea,
      @NonNull ItemStatCardBinding statAvgWeight, @NonNull ItemStatCardBinding statBirths,
      @NonNull ItemStatCardBinding statDeaths, @NonNull ItemStatCardBinding statFertility,
      @NonNull ItemStatCardBinding statKgHa, @NonNull ItemStatCardBinding statMortality) {
    this.rootView = rootView;
    this.statAnimals = statAnimals;
    this.statArea = statArea;
    this.statAvgWeight = statAvgWeight;
    this.statBirths = statBirths;
    this.statDeaths = statDeaths;
    this.statFertility = statFertility;
    this.statKgHa = statKgHa;
    this.statMortality = statMortality;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is neither attached nor given parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPerformanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done on the next line when asked, so
    // attachToParent true requires a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_performance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPerformanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores id first, so a break leaves the missing tile's id for the message below;
    // the walk runs from stat_animals through stat_mortality in the order written.
    missingId: {
      id = R.id.stat_animals;
      View statAnimals = ViewBindings.findChildViewById(rootView, id);
      if (statAnimals == null) {
        break missingId;
      }
      // The tile's binding is built as soon as the tile is found, so by the time stat_deaths is
      // checked, four nested bindings already exist and are dropped if that lookup fails.
      ItemStatCardBinding binding_statAnimals = ItemStatCardBinding.bind(statAnimals);

      id = R.id.stat_area;
      View statArea = ViewBindings.findChildViewById(rootView, id);
      if (statArea == null) {
        break missingId;
      }
      ItemStatCardBinding binding_statArea = ItemStatCardBinding.bind(statArea);

      id = R.id.stat_avg_weight;
      View statAvgWeight = ViewBindings.findChildViewById(rootView, id);
      if (statAvgWeight == null) {
        break missingId;
      }
      ItemStatCardBinding binding_statAvgWeight = ItemStatCardBinding.bind(statAvgWeight);

      id = R.id.stat_births;
      View statBirths = ViewBindings.findChildViewById(rootView, id);
      if (statBirths == null) {
        break missingId;
      }
      ItemStatCardBinding binding_statBirths = ItemStatCardBinding.bind(statBirths);

      id = R.id.stat_deaths;
      View statDeaths = ViewBindings.findChildViewById(rootView, id);
      if (statDeaths == null) {
        break missingId;
      }
      ItemStatCardBinding binding_statDeaths = ItemStatCardBinding.bind(statDeaths);

      id = R.id.stat_fertility;
      View statFertility = ViewBindings.findChildViewById(rootView, id);
      if (statFertility == null) {
        break missingId;
      }
      ItemStatCardBinding binding_statFertility = ItemStatCardBinding.bind(statFertility);

      id = R.id.stat_kg_ha;
      View statKgHa = ViewBindings.findChildViewById(rootView, id);
      if (statKgHa == null) {
        break missingId;
      }
      ItemStatCardBinding binding_statKgHa = ItemStatCardBinding.bind(statKgHa);

      id = R.id.stat_mortality;
      View statMortality = ViewBindings.findChildViewById(rootView, id);
      if (statMortality == null) {
        break missingId;
      }
      ItemStatCardBinding binding_statMortality = ItemStatCardBinding.bind(statMortality);

      // Reached only when all eight lookups succeed; the cast assumes a NestedScrollView root and
      // throws ClassCastException otherwise.
      return new FragmentPerformanceBinding((NestedScrollView) rootView, binding_statAnimals,
          binding_statArea, binding_statAvgWeight, binding_statBirths, binding_statDeaths,
          binding_statFertility, binding_statKgHa, binding_statMortality);
    }
    // Turns the saved int id into its package-qualified resource name so the message identifies
    // the tile.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
