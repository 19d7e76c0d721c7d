/*
 * Wraps the fragment_feed_dashboard layout: a NestedScrollView root, four buttons and three
 * included stat cards. bind looks up the four buttons first. For each card it then finds the
 * card's root by id and passes it to ItemStatCardBinding.bind, so the card fields hold nested
 * bindings rather than views, and callers reach the cards' inner widgets through them.
 * Construction happens only after all seven lookups succeed; the first missing id is reported in a
 * NullPointerException.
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

public final class FragmentFeedDashboardBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnAdd;

  @NonNull
  public final MaterialButton btnDistribute;

  @NonNull
  public final MaterialButton btnHistory;

  @NonNull
  public final MaterialButton btnInventory;

  /**
   * A nested binding for the card found under stat_distributed; the same ItemStatCardBinding type
   * serves all three cards, each bound to its own subtree.
   */
  @NonNull
  public final ItemStatCardBinding statDistributed;

  @NonNull
  public final ItemStatCardBinding statItems;

  @NonNull
  public final ItemStatCardBinding statValue;

  /**
   * Private; bind is the only caller and passes views and nested bindings that are already
   * non-null.
   */
  private FragmentFeedDashboardBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnAdd, @NonNull MaterialButton btnDistribute,
      @NonNull MaterialButton btnHistory, @NonNull MaterialButton btnInventory,
      @NonNull ItemStatCardBinding statDistributed, @NonNull ItemStatCardBinding statItems,
      @NonNull ItemStatCardBinding statValue) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnDistribute = btnDistribute;
    this.btnHistory = btnHistory;
    this.btnInventory = btnInventory;
    this.statDistributed = statDistributed;
    this.statItems = statItems;
    this.statValue = statValue;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container; same as passing null and false.
   */
  @NonNull
  public static FragmentFeedDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it.
   */
  @NonNull
  public static FragmentFeedDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachRoot is false so the returned view is the layout root that bind expects, while parent
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_feed_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a NestedScrollView that contains all seven ids.
   */
  @NonNull
  public static FragmentFeedDashboardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_add;
      MaterialButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_distribute;
      MaterialButton btnDistribute = ViewBindings.findChildViewById(rootView, id);
      if (btnDistribute == null) {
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

      id = R.id.stat_distributed;
      // Found as a plain View because only the card's root is needed here; its typed children are
      // resolved by the nested bind.
      View statDistributed = ViewBindings.findChildViewById(rootView, id);
      if (statDistributed == null) {
        break missingId;
      }
      // Each card is bound right after its lookup, but a later missing id still aborts the whole
      // bind and leaves this nested binding unused.
      ItemStatCardBinding binding_statDistributed = ItemStatCardBinding.bind(statDistributed);

      id = R.id.stat_items;
      View statItems = ViewBindings.findChildViewById(rootView, id);
      if (statItems == null) {
        break missingId;
      }
      // Same pattern for the second card; the order of lookups decides which missing id is
      // reported.
      ItemStatCardBinding binding_statItems = ItemStatCardBinding.bind(statItems);

      id = R.id.stat_value;
      View statValue = ViewBindings.findChildViewById(rootView, id);
      if (statValue == null) {
        break missingId;
      }
      ItemStatCardBinding binding_statValue = ItemStatCardBinding.bind(statValue);

      // Passes the nested bindings, not the card views, to the constructor.
      return new FragmentFeedDashboardBinding((NestedScrollView) rootView, btnAdd, btnDistribute,
          btnHistory, btnInventory, binding_statDistributed, binding_statItems, binding_statValue);
    }
    // At this point id is the first missing one, converted here to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
