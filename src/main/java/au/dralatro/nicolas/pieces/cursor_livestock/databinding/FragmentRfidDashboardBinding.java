/*
 * Gives typed access to the views of the fragment_rfid_dashboard layout: a NestedScrollView root,
 * five MaterialButtons and four stat cards. Both inflate methods end in bind, which checks the ids
 * one by one and calls the private constructor only after every lookup has succeeded, so no field
 * is left null. Each stat card is found as a plain View and wrapped by ItemStatCardBinding.bind.
 * Callers therefore reach a card's inner views through that nested binding, not through this
 * class.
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

@SuppressWarnings("all")
public final class FragmentRfidDashboardBinding implements ViewBinding {
  /**
   * Reached only through getRoot. bind casts the root to NestedScrollView, so the layout's top
   * element must be of that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnAddTag;

  @NonNull
  public final MaterialButton btnAssign;

  @NonNull
  public final MaterialButton btnHistory;

  @NonNull
  public final MaterialButton btnInventory;

  @NonNull
  public final MaterialButton btnScan;

  /**
   * A nested binding built inside bind from the view with id stat_assigned, rather than a widget
   * field of its own. The other three stat fields follow the same pattern.
   */
  @NonNull
  public final ItemStatCardBinding statAssigned;

  @NonNull
  public final ItemStatCardBinding statAvailable;

  @NonNull
  public final ItemStatCardBinding statMissing;

  @NonNull
  public final ItemStatCardBinding statTotal;

  /**
   * Private, so bind is the only route in; it stores references that bind has already checked for
   * null.
   */
  private FragmentRfidDashboardBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnAddTag, @NonNull MaterialButton btnAssign,
      @NonNull MaterialButton btnHistory, @NonNull MaterialButton btnInventory,
      @NonNull MaterialButton btnScan, @NonNull ItemStatCardBinding statAssigned,
      @NonNull ItemStatCardBinding statAvailable, @NonNull ItemStatCardBinding statMissing,
      @NonNull ItemStatCardBinding statTotal) {
    this.rootView = rootView;
    this.btnAddTag = btnAddTag;
    this.btnAssign = btnAssign;
    this.btnHistory = btnHistory;
    this.btnInventory = btnInventory;
    this.btnScan = btnScan;
    this.statAssigned = statAssigned;
    this.statAvailable = statAvailable;
    this.statMissing = statMissing;
    this.statTotal = statTotal;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRfidDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRfidDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here even when the caller asks for it, so the parent only supplies layout
    // params. With true, the inflater would hand back the parent, but bind needs the layout root.
    View root = inflater.inflate(R.layout.fragment_rfid_dashboard, parent, false);
    if (attachToParent) {
      // Passing true with a null parent makes this call throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRfidDashboardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break out of this block leaves id set to the first
    // missing view. Later lookups, and any nested bind calls after that point, do not run.
    missingId: {
      id = R.id.btn_add_tag;
      MaterialButton btnAddTag = ViewBindings.findChildViewById(rootView, id);
      if (btnAddTag == null) {
        break missingId;
      }

      id = R.id.btn_assign;
      MaterialButton btnAssign = ViewBindings.findChildViewById(rootView, id);
      if (btnAssign == null) {
        break missingId;
      }

      id = R.id.btn_history;
      MaterialButton btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.btn_inventory;
      MaterialButton btnInventory = ViewBindings.findChildViewById(rootView, id);
      if (btnInventory == null) {
        break missingId;
      }

      id = R.id.btn_scan;
      MaterialButton btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.stat_assigned;
      // Found as a plain View because only the nested binding needs the card's inner structure. A
      // null result breaks out before ItemStatCardBinding.bind is reached.
      View statAssigned = ViewBindings.findChildViewById(rootView, id);
      if (statAssigned == null) {
        break missingId;
      }
      ItemStatCardBinding binding_statAssigned = ItemStatCardBinding.bind(statAssigned);

      id = R.id.stat_available;
      View statAvailable = ViewBindings.findChildViewById(rootView, id);
      if (statAvailable == null) {
        break missingId;
      }
      ItemStatCardBinding binding_statAvailable = ItemStatCardBinding.bind(statAvailable);

      id = R.id.stat_missing;
      View statMissing = ViewBindings.findChildViewById(rootView, id);
      if (statMissing == null) {
        break missingId;
      }
      ItemStatCardBinding binding_statMissing = ItemStatCardBinding.bind(statMissing);

      id = R.id.stat_total;
      View statTotal = ViewBindings.findChildViewById(rootView, id);
      if (statTotal == null) {
        break missingId;
      }
      ItemStatCardBinding binding_statTotal = ItemStatCardBinding.bind(statTotal);

      return new FragmentRfidDashboardBinding((NestedScrollView) rootView, btnAddTag, btnAssign,
          btnHistory, btnInventory, btnScan, binding_statAssigned, binding_statAvailable,
          binding_statMissing, binding_statTotal);
    }
    // Converts the int id of the first missing view into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
