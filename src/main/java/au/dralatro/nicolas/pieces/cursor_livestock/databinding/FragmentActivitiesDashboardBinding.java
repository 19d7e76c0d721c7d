/*
 * Gives typed access to the activities dashboard: eleven action buttons and four included stat
 * cards under a NestedScrollView root. Inflation builds the tree from
 * R.layout.fragment_activities_dashboard and always goes through bind. bind searches for all
 * fifteen children in a fixed order and wraps each stat card view with ItemStatCardBinding.bind as
 * soon as it is found. The immutable holder is built only when every lookup succeeds; otherwise
 * the first absent id is reported in a NullPointerException.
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

public final class FragmentActivitiesDashboardBinding implements ViewBinding {
  /**
   * This field is private and exposed only through getRoot, which returns it typed as
   * NestedScrollView rather than plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each button field is non-null once an instance exists, because bind breaks out before
   * construction whenever a lookup returns null.
   */
  @NonNull
  public final MaterialButton btnAdd;

  @NonNull
  public final MaterialButton btnCustom;

  @NonNull
  public final MaterialButton btnDeath;

  @NonNull
  public final MaterialButton btnHistory;

  @NonNull
  public final MaterialButton btnInspection;

  @NonNull
  public final MaterialButton btnMove;

  @NonNull
  public final MaterialButton btnPurchase;

  @NonNull
  public final MaterialButton btnSale;

  @NonNull
  public final MaterialButton btnScan;

  @NonNull
  public final MaterialButton btnShearing;

  @NonNull
  public final MaterialButton btnWeigh;

  /**
   * Each stat field holds the result of ItemStatCardBinding.bind, not the raw view found under
   * stat_inspection and its siblings.
   */
  @NonNull
  public final ItemStatCardBinding statInspection;

  @NonNull
  public final ItemStatCardBinding statMove;

  @NonNull
  public final ItemStatCardBinding statSale;

  @NonNull
  public final ItemStatCardBinding statWeigh;

  /**
   * The constructor takes the root plus all fifteen children in the order bind gathers them.
   * Because it is private, it is reached only after bind's null checks pass.
   */
  private FragmentActivitiesDashboardBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnAdd, @NonNull MaterialButton btnCustom,
      @NonNull MaterialButton btnDeath, @NonNull MaterialButton btnHistory,
      @NonNull MaterialButton btnInspection, @NonNull MaterialButton btnMove,
      @NonNull MaterialButton btnPurchase, @NonNull MaterialButton btnSale,
      @NonNull MaterialButton btnScan, @NonNull MaterialButton btnShearing,
      @NonNull MaterialButton btnWeigh, @NonNull ItemStatCardBinding statInspection,
      @NonNull ItemStatCardBinding statMove, @NonNull ItemStatCardBinding statSale,
      @NonNull ItemStatCardBinding statWeigh) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnCustom = btnCustom;
    this.btnDeath = btnDeath;
    this.btnHistory = btnHistory;
    this.btnInspection = btnInspection;
    this.btnMove = btnMove;
    this.btnPurchase = btnPurchase;
    this.btnSale = btnSale;
    this.btnScan = btnScan;
    this.btnShearing = btnShearing;
    this.btnWeigh = btnWeigh;
    this.statInspection = statInspection;
    this.statMove = statMove;
    this.statSale = statSale;
    this.statWeigh = statWeigh;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivitiesDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // This is a convenience overload with parent null and attachToParent false, so the returned
    // root has no parent and no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivitiesDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_activities_dashboard, parent, false);
    // Asking to attach with a null parent would throw from addView, so callers that set
    // attachToParent must also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivitiesDashboardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Buttons are searched before stat cards, and id is written before each search. A layout
      // missing both btn_scan and stat_move therefore reports btn_scan, the earlier one.
      id = R.id.btn_add;
      MaterialButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_custom;
      MaterialButton btnCustom = ViewBindings.findChildViewById(rootView, id);
      if (btnCustom == null) {
        break missingId;
      }

      id = R.id.btn_death;
      MaterialButton btnDeath = ViewBindings.findChildViewById(rootView, id);
      if (btnDeath == null) {
        break missingId;
      }

      id = R.id.btn_history;
      MaterialButton btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.btn_inspection;
      MaterialButton btnInspection = ViewBindings.findChildViewById(rootView, id);
      if (btnInspection == null) {
        break missingId;
      }

      id = R.id.btn_move;
      MaterialButton btnMove = ViewBindings.findChildViewById(rootView, id);
      if (btnMove == null) {
        break missingId;
      }

      id = R.id.btn_purchase;
      MaterialButton btnPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase == null) {
        break missingId;
      }

      id = R.id.btn_sale;
      MaterialButton btnSale = ViewBindings.findChildViewById(rootView, id);
      if (btnSale == null) {
        break missingId;
      }

      id = R.id.btn_scan;
      MaterialButton btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.btn_shearing;
      MaterialButton btnShearing = ViewBindings.findChildViewById(rootView, id);
      if (btnShearing == null) {
        break missingId;
      }

      id = R.id.btn_weigh;
      MaterialButton btnWeigh = ViewBindings.findChildViewById(rootView, id);
      if (btnWeigh == null) {
        break missingId;
      }

      id = R.id.stat_inspection;
      // This is found as a plain View because the holder keeps only the wrapper made on the next
      // line. Any exception from ItemStatCardBinding.bind propagates out of this method.
      View statInspection = ViewBindings.findChildViewById(rootView, id);
      if (statInspection == null) {
        break missingId;
      }
      ItemStatCardBinding binding_statInspection = ItemStatCardBinding.bind(statInspection);

      id = R.id.stat_move;
      View statMove = ViewBindings.findChildViewById(rootView, id);
      if (statMove == null) {
        break missingId;
      }
      ItemStatCardBinding binding_statMove = ItemStatCardBinding.bind(statMove);

      id = R.id.stat_sale;
      View statSale = ViewBindings.findChildViewById(rootView, id);
      if (statSale == null) {
        break missingId;
      }
      ItemStatCardBinding binding_statSale = ItemStatCardBinding.bind(statSale);

      id = R.id.stat_weigh;
      View statWeigh = ViewBindings.findChildViewById(rootView, id);
      if (statWeigh == null) {
        break missingId;
      }
      ItemStatCardBinding binding_statWeigh = ItemStatCardBinding.bind(statWeigh);

      // This line is reached only after all fifteen lookups succeed. The cast throws
      // ClassCastException if the layout's root is some other type.
      return new FragmentActivitiesDashboardBinding((NestedScrollView) rootView, btnAdd, btnCustom,
          btnDeath, btnHistory, btnInspection, btnMove, btnPurchase, btnSale, btnScan, btnShearing,
          btnWeigh, binding_statInspection, binding_statMove, binding_statSale, binding_statWeigh);
    }
    // id still holds the value set just before the failed search, and getResourceName turns it
    // into package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
