/*
 * Exposes the analytics screen as twelve stat cards under a NestedScrollView root, each held as an
 * ItemStatCardBinding. Both inflate overloads build the tree from R.layout.fragment_analytics and
 * pass it to bind. bind finds each card's included view by id, stops at the first absent one, and
 * otherwise wraps it immediately. The holder is constructed only after all twelve wraps succeed,
 * so its fields are never null and never reassigned.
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

public final class FragmentAnalyticsBinding implements ViewBinding {
  /**
   * getRoot returns this with its NestedScrollView type, which callers can use without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Every field is a wrapper rather than a raw view; no plain widgets are bound directly on this
   * screen, only the twelve cards.
   */
  @NonNull
  public final ItemStatCardBinding statAvgWeight;

  @NonNull
  public final ItemStatCardBinding statBirths;

  @NonNull
  public final ItemStatCardBinding statDeaths;

  @NonNull
  public final ItemStatCardBinding statDiseases;

  @NonNull
  public final ItemStatCardBinding statFeed;

  @NonNull
  public final ItemStatCardBinding statFertility;

  @NonNull
  public final ItemStatCardBinding statMortality;

  @NonNull
  public final ItemStatCardBinding statMoves;

  @NonNull
  public final ItemStatCardBinding statPopulation;

  @NonNull
  public final ItemStatCardBinding statStock;

  @NonNull
  public final ItemStatCardBinding statTreatments;

  @NonNull
  public final ItemStatCardBinding statWeighs;

  /**
   * Arguments follow the alphabetical order of the card ids, matching the order bind gathers them.
   * Because the constructor is private, bind's checks always come first.
   */
  private FragmentAnalyticsBinding(@NonNull NestedScrollView rootView,
      @NonNull ItemStatCardBinding statAvgWeight, @NonNull ItemStatCardBinding statBirths,
      @NonNull ItemStatCardBinding statDeaths, @NonNull ItemStatCardBinding statDiseases,
      @NonNull ItemStatCardBinding statFeed, @NonNull ItemStatCardBinding statFertility,
      @NonNull ItemStatCardBinding statMortality, @NonNull ItemStatCardBinding statMoves,
      @NonNull ItemStatCardBinding statPopulation, @NonNull ItemStatCardBinding statStock,
      @NonNull ItemStatCardBinding statTreatments, @NonNull ItemStatCardBinding statWeighs) {
    this.rootView = rootView;
    this.statAvgWeight = statAvgWeight;
    this.statBirths = statBirths;
    this.statDeaths = statDeaths;
    this.statDiseases = statDiseases;
    this.statFeed = statFeed;
    this.statFertility = statFertility;
    this.statMortality = statMortality;
    this.statMoves = statMoves;
    this.statPopulation = statPopulation;
    this.statStock = statStock;
    this.statTreatments = statTreatments;
    this.statWeighs = statWeighs;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnalyticsBinding inflate(@NonNull LayoutInflater inflater) {
    // This matches calling the three-argument form with no parent: the root is neither attached
    // nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnalyticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater. The view returned by inflate
    // is therefore the layout root itself, which bind needs, and not the parent.
    View root = inflater.inflate(R.layout.fragment_analytics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnalyticsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup. If stat_feed is absent, the cards from avg_weight
    // through diseases have already been wrapped but are discarded, and the exception names
    // stat_feed.
    missingId: {
      id = R.id.stat_avg_weight;
      View statAvgWeight = ViewBindings.findChildViewById(rootView, id);
      if (statAvgWeight == null) {
        break missingId;
      }
      // The wrap happens straight after each successful lookup, so an exception from
      // ItemStatCardBinding.bind escapes this method before later ids are searched.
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

      id = R.id.stat_diseases;
      View statDiseases = ViewBindings.findChildViewById(rootView, id);
      if (statDiseases == null) {
        break missingId;
      }
      ItemStatCardBinding binding_statDiseases = ItemStatCardBinding.bind(statDiseases);

      id = R.id.stat_feed;
      View statFeed = ViewBindings.findChildViewById(rootView, id);
      if (statFeed == null) {
        break missingId;
      }
      ItemStatCardBinding binding_statFeed = ItemStatCardBinding.bind(statFeed);

      id = R.id.stat_fertility;
      View statFertility = ViewBindings.findChildViewById(rootView, id);
      if (statFertility == null) {
        break missingId;
      }
      ItemStatCardBinding binding_statFertility = ItemStatCardBinding.bind(statFertility);

      id = R.id.stat_mortality;
      View statMortality = ViewBindings.findChildViewById(rootView, id);
      if (statMortality == null) {
        break missingId;
      }
      ItemStatCardBinding binding_statMortality = ItemStatCardBinding.bind(statMortality);

      id = R.id.stat_moves;
      View statMoves = ViewBindings.findChildViewById(rootView, id);
      if (statMoves == null) {
        break missingId;
      }
      ItemStatCardBinding binding_statMoves = ItemStatCardBinding.bind(statMoves);

      id = R.id.stat_population;
      View statPopulation = ViewBindings.findChildViewById(rootView, id);
      if (statPopulation == null) {
        break missingId;
      }
      ItemStatCardBinding binding_statPopulation = ItemStatCardBinding.bind(statPopulation);

      id = R.id.stat_stock;
      View statStock = ViewBindings.findChildViewById(rootView, id);
      if (statStock == null) {
        break missingId;
      }
      ItemStatCardBinding binding_statStock = ItemStatCardBinding.bind(statStock);

      id = R.id.stat_treatments;
      View statTreatments = ViewBindings.findChildViewById(rootView, id);
      if (statTreatments == null) {
        break missingId;
      }
      ItemStatCardBinding binding_statTreatments = ItemStatCardBinding.bind(statTreatments);

      // Passing this final check means all twelve cards were found and wrapped.
      id = R.id.stat_weighs;
      View statWeighs = ViewBindings.findChildViewById(rootView, id);
      if (statWeighs == null) {
        break missingId;
      }
      ItemStatCardBinding binding_statWeighs = ItemStatCardBinding.bind(statWeighs);

      // A layout with another root type throws ClassCastException here, after every child lookup
      // has already succeeded.
      return new FragmentAnalyticsBinding((NestedScrollView) rootView, binding_statAvgWeight,
          binding_statBirths, binding_statDeaths, binding_statDiseases, binding_statFeed,
          binding_statFertility, binding_statMortality, binding_statMoves, binding_statPopulation,
          binding_statStock, binding_statTreatments, binding_statWeighs);
    }
    // getResourceName maps the stored id to package:id/name. If the id cannot be resolved, it
    // throws Resources.NotFoundException instead of producing the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
