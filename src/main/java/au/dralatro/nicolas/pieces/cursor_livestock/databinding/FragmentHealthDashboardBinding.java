/*
 * Holds typed references to the views of the fragment_health_dashboard layout: a NestedScrollView
 * root, nine buttons and four stat cards, each card wrapped in its own ItemStatCardBinding. Both
 * inflate overloads end in bind, and bind can also be called on a view tree inflated elsewhere.
 * bind looks up all thirteen children by id in a fixed order and builds the object only when every
 * one is found, so each public field is non-null once an instance exists. The first missing child
 * ends the lookup with a NullPointerException naming that id's resource.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.dralatro.nicolas.pieces.cursor_livestock.R;

import com.google.android.material.button.MaterialButton;

public final class FragmentHealthDashboardBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which returns the narrower NestedScrollView
   * type instead of View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnAdd;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnDeaths;

  @NonNull
  public final MaterialButton btnDiseases;

  @NonNull
  public final MaterialButton btnInjuries;

  @NonNull
  public final MaterialButton btnParasites;

  @NonNull
  public final MaterialButton btnQuarantine;

  @NonNull
  public final MaterialButton btnTreatments;

  @NonNull
  public final MaterialButton btnVaccinations;

  /**
   * Nested binding for the card found under R.id.stat_quarantine; the card's inner views are
   * reached through it rather than through this class. The other three stat fields follow the same
   * pattern.
   */
  @NonNull
  public final ItemStatCardBinding statQuarantine;

  @NonNull
  public final ItemStatCardBinding statSick;

  @NonNull
  public final ItemStatCardBinding statTreatments;

  @NonNull
  public final ItemStatCardBinding statVaccinations;

  /**
   * Private so that instances come only from bind, after every argument has passed its null check;
   * the constructor just stores them.
   */
  private FragmentHealthDashboardBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnAdd, @NonNull ImageButton btnBack,
      @NonNull MaterialButton btnDeaths, @NonNull MaterialButton btnDiseases,
      @NonNull MaterialButton btnInjuries, @NonNull MaterialButton btnParasites,
      @NonNull MaterialButton btnQuarantine, @NonNull MaterialButton btnTreatments,
      @NonNull MaterialButton btnVaccinations, @NonNull ItemStatCardBinding statQuarantine,
      @NonNull ItemStatCardBinding statSick, @NonNull ItemStatCardBinding statTreatments,
      @NonNull ItemStatCardBinding statVaccinations) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnBack = btnBack;
    this.btnDeaths = btnDeaths;
    this.btnDiseases = btnDiseases;
    this.btnInjuries = btnInjuries;
    this.btnParasites = btnParasites;
    this.btnQuarantine = btnQuarantine;
    this.btnTreatments = btnTreatments;
    this.btnVaccinations = btnVaccinations;
    this.statQuarantine = statQuarantine;
    this.statSick = statSick;
    this.statTreatments = statTreatments;
    this.statVaccinations = statVaccinations;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHealthDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is returned free-standing and gets no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHealthDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view by hand afterwards; parent is still passed so the root's
    // layout params are built for that parent's type. With attachToParent true, parent must not be
    // null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_health_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHealthDashboardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Each lookup writes id first, so a null result breaks out of this labelled block past the
    // return with id naming the view that failed. Example: if btn_add and btn_back are present but
    // btn_deaths is not, the break leaves id equal to R.id.btn_deaths and the later views are
    // never searched.
    missingId: {
      id = R.id.btn_add;
      MaterialButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_deaths;
      MaterialButton btnDeaths = ViewBindings.findChildViewById(rootView, id);
      if (btnDeaths == null) {
        break missingId;
      }

      id = R.id.btn_diseases;
      MaterialButton btnDiseases = ViewBindings.findChildViewById(rootView, id);
      if (btnDiseases == null) {
        break missingId;
      }

      id = R.id.btn_injuries;
      MaterialButton btnInjuries = ViewBindings.findChildViewById(rootView, id);
      if (btnInjuries == null) {
        break missingId;
      }

      id = R.id.btn_parasites;
      MaterialButton btnParasites = ViewBindings.findChildViewById(rootView, id);
      if (btnParasites == null) {
        break missingId;
      }

      id = R.id.btn_quarantine;
      MaterialButton btnQuarantine = ViewBindings.findChildViewById(rootView, id);
      if (btnQuarantine == null) {
        break missingId;
      }

      id = R.id.btn_treatments;
      MaterialButton btnTreatments = ViewBindings.findChildViewById(rootView, id);
      if (btnTreatments == null) {
        break missingId;
      }

      id = R.id.btn_vaccinations;
      MaterialButton btnVaccinations = ViewBindings.findChildViewById(rootView, id);
      if (btnVaccinations == null) {
        break missingId;
      }

      id = R.id.stat_quarantine;
      View statQuarantine = ViewBindings.findChildViewById(rootView, id);
      if (statQuarantine == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so ItemStatCardBinding.bind never receives a
      // null card.
      ItemStatCardBinding binding_statQuarantine = ItemStatCardBinding.bind(statQuarantine);

      id = R.id.stat_sick;
      View statSick = ViewBindings.findChildViewById(rootView, id);
      if (statSick == null) {
        break missingId;
      }
      ItemStatCardBinding binding_statSick = ItemStatCardBinding.bind(statSick);

      id = R.id.stat_treatments;
      View statTreatments = ViewBindings.findChildViewById(rootView, id);
      if (statTreatments == null) {
        break missingId;
      }
      ItemStatCardBinding binding_statTreatments = ItemStatCardBinding.bind(statTreatments);

      id = R.id.stat_vaccinations;
      View statVaccinations = ViewBindings.findChildViewById(rootView, id);
      if (statVaccinations == null) {
        break missingId;
      }
      ItemStatCardBinding binding_statVaccinations = ItemStatCardBinding.bind(statVaccinations);

      // The cast requires the passed root itself to be a NestedScrollView; any other type fails
      // here with a ClassCastException even though every child was found.
      return new FragmentHealthDashboardBinding((NestedScrollView) rootView, btnAdd, btnBack,
          btnDeaths, btnDiseases, btnInjuries, btnParasites, btnQuarantine, btnTreatments,
          btnVaccinations, binding_statQuarantine, binding_statSick, binding_statTreatments,
          binding_statVaccinations);
    }
    // Reached only through a break; getResourceName turns the failed int id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
