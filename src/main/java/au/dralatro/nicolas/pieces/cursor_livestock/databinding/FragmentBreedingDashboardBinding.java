/*
 * Binds the fragment_breeding_dashboard layout, whose NestedScrollView root holds nine
 * MaterialButtons and four stat cards. The inflate overloads pass the inflated view to bind, which
 * resolves thirteen children by id in a fixed order. Each stat card is wrapped by
 * ItemStatCardBinding.bind, so those fields expose nested bindings rather than raw views. All
 * fields are final and set once, in the private constructor that only bind calls.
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

import com.google.android.material.button.MaterialButton;

public final class FragmentBreedingDashboardBinding implements ViewBinding {
  /**
   * Holds the same view passed to bind, cast to NestedScrollView; getRoot returns it with that
   * type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnAbortion;

  @NonNull
  public final MaterialButton btnAdd;

  @NonNull
  public final MaterialButton btnAi;

  @NonNull
  public final MaterialButton btnBirth;

  @NonNull
  public final MaterialButton btnDryOff;

  @NonNull
  public final MaterialButton btnHeat;

  @NonNull
  public final MaterialButton btnMating;

  @NonNull
  public final MaterialButton btnPregnancy;

  @NonNull
  public final MaterialButton btnWeaning;

  /**
   * Unlike the buttons, each stat field is a binding over an included card, so the card's inner
   * views are reached through it rather than found directly here.
   */
  @NonNull
  public final ItemStatCardBinding statBirths;

  @NonNull
  public final ItemStatCardBinding statDue;

  @NonNull
  public final ItemStatCardBinding statHeat;

  @NonNull
  public final ItemStatCardBinding statPregnant;

  private FragmentBreedingDashboardBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnAbortion, @NonNull MaterialButton btnAdd,
      @NonNull MaterialButton btnAi, @NonNull MaterialButton btnBirth,
      @NonNull MaterialButton btnDryOff, @NonNull MaterialButton btnHeat,
      @NonNull MaterialButton btnMating, @NonNull MaterialButton btnPregnancy,
      @NonNull MaterialButton btnWeaning, @NonNull ItemStatCardBinding statBirths,
      @NonNull ItemStatCardBinding statDue, @NonNull ItemStatCardBinding statHeat,
      @NonNull ItemStatCardBinding statPregnant) {
    this.rootView = rootView;
    this.btnAbortion = btnAbortion;
    this.btnAdd = btnAdd;
    this.btnAi = btnAi;
    this.btnBirth = btnBirth;
    this.btnDryOff = btnDryOff;
    this.btnHeat = btnHeat;
    this.btnMating = btnMating;
    this.btnPregnancy = btnPregnancy;
    this.btnWeaning = btnWeaning;
    this.statBirths = statBirths;
    this.statDue = statDue;
    this.statHeat = statHeat;
    this.statPregnant = statPregnant;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into layout params until the
   * caller adds the view somewhere.
   */
  @NonNull
  public static FragmentBreedingDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBreedingDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only supplies layout params, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_breeding_dashboard, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBreedingDashboardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in this order and the block exits on the first null. If both btn_heat and
      // btn_weaning are absent, only btn_heat is reported and btn_weaning is never searched.
      id = R.id.btn_abortion;
      MaterialButton btnAbortion = ViewBindings.findChildViewById(rootView, id);
      if (btnAbortion == null) {
        break missingId;
      }

      id = R.id.btn_add;
      MaterialButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_ai;
      MaterialButton btnAi = ViewBindings.findChildViewById(rootView, id);
      if (btnAi == null) {
        break missingId;
      }

      id = R.id.btn_birth;
      MaterialButton btnBirth = ViewBindings.findChildViewById(rootView, id);
      if (btnBirth == null) {
        break missingId;
      }

      id = R.id.btn_dry_off;
      MaterialButton btnDryOff = ViewBindings.findChildViewById(rootView, id);
      if (btnDryOff == null) {
        break missingId;
      }

      id = R.id.btn_heat;
      MaterialButton btnHeat = ViewBindings.findChildViewById(rootView, id);
      if (btnHeat == null) {
        break missingId;
      }

      id = R.id.btn_mating;
      MaterialButton btnMating = ViewBindings.findChildViewById(rootView, id);
      if (btnMating == null) {
        break missingId;
      }

      id = R.id.btn_pregnancy;
      MaterialButton btnPregnancy = ViewBindings.findChildViewById(rootView, id);
      if (btnPregnancy == null) {
        break missingId;
      }

      id = R.id.btn_weaning;
      MaterialButton btnWeaning = ViewBindings.findChildViewById(rootView, id);
      if (btnWeaning == null) {
        break missingId;
      }

      id = R.id.stat_births;
      // Typed as a plain View because only the card's own binding needs its class. The null check
      // runs before the nested bind, so a missing card is reported by this method with
      // stat_births' id.
      View statBirths = ViewBindings.findChildViewById(rootView, id);
      if (statBirths == null) {
        break missingId;
      }
      // The nested bind runs before the next card is looked up, so anything it throws surfaces
      // before stat_due is checked.
      ItemStatCardBinding binding_statBirths = ItemStatCardBinding.bind(statBirths);

      id = R.id.stat_due;
      View statDue = ViewBindings.findChildViewById(rootView, id);
      if (statDue == null) {
        break missingId;
      }
      ItemStatCardBinding binding_statDue = ItemStatCardBinding.bind(statDue);

      id = R.id.stat_heat;
      View statHeat = ViewBindings.findChildViewById(rootView, id);
      if (statHeat == null) {
        break missingId;
      }
      ItemStatCardBinding binding_statHeat = ItemStatCardBinding.bind(statHeat);

      id = R.id.stat_pregnant;
      View statPregnant = ViewBindings.findChildViewById(rootView, id);
      if (statPregnant == null) {
        break missingId;
      }
      ItemStatCardBinding binding_statPregnant = ItemStatCardBinding.bind(statPregnant);

      // Reached only when all thirteen lookups succeeded. The cast throws ClassCastException if
      // the root is not a NestedScrollView.
      return new FragmentBreedingDashboardBinding((NestedScrollView) rootView, btnAbortion, btnAdd,
          btnAi, btnBirth, btnDryOff, btnHeat, btnMating, btnPregnancy, btnWeaning,
          binding_statBirths, binding_statDue, binding_statHeat, binding_statPregnant);
    }
    // getResourceName turns the failed id into the package:type/entry form that the message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
