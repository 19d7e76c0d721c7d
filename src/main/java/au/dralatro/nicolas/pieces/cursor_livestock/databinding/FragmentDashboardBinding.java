/*
 * Inflates or wraps the fragment_dashboard layout and holds typed references to its root scroll
 * view and ten of its child views, so callers reach widgets through fields instead of repeated
 * lookups. Both inflate overloads end in bind. bind looks up every child by id in a fixed order
 * and builds an instance only once all ten are found. A missing child stops construction with a
 * NullPointerException naming the resource, so a returned binding never holds a null field. All
 * fields are final and set once in the private constructor, so a binding stays tied to the view
 * tree it was bound to.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.dralatro.nicolas.pieces.cursor_livestock.R;

import com.google.android.material.card.MaterialCardView;

public final class FragmentDashboardBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view passed to bind, cast to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView badgeOffline;

  @NonNull
  public final ImageButton btnMenu;

  @NonNull
  public final ImageButton btnMore;

  @NonNull
  public final ImageButton btnNotifications;

  @NonNull
  public final TextView btnSeeAllTasks;

  @NonNull
  public final MaterialCardView farmSelectorCard;

  @NonNull
  public final RecyclerView recyclerModules;

  @NonNull
  public final RecyclerView recyclerTasks;

  @NonNull
  public final RecyclerView recyclerWidgets;

  @NonNull
  public final TextView textFarmName;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private FragmentDashboardBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView badgeOffline, @NonNull ImageButton btnMenu, @NonNull ImageButton btnMore,
      @NonNull ImageButton btnNotifications, @NonNull TextView btnSeeAllTasks,
      @NonNull MaterialCardView farmSelectorCard, @NonNull RecyclerView recyclerModules,
      @NonNull RecyclerView recyclerTasks, @NonNull RecyclerView recyclerWidgets,
      @NonNull TextView textFarmName) {
    this.rootView = rootView;
    this.badgeOffline = badgeOffline;
    this.btnMenu = btnMenu;
    this.btnMore = btnMore;
    this.btnNotifications = btnNotifications;
    this.btnSeeAllTasks = btnSeeAllTasks;
    this.farmSelectorCard = farmSelectorCard;
    this.recyclerModules = recyclerModules;
    this.recyclerTasks = recyclerTasks;
    this.recyclerWidgets = recyclerWidgets;
    this.textFarmName = textFarmName;
  }

  /**
   * Returns the view a caller attaches or uses as a fragment's content; the return type is
   * narrowed from View to NestedScrollView.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no container is given, so the root gets no layout
   * parameters from a parent.
   */
  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachRoot false lets the inflater build layout parameters from the
    // parent while still returning the inflated root itself rather than the parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps the returned view the layout root whether or not
      // it is attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a view that is already inflated; rootView must be a NestedScrollView that contains all
   * ten ids, or the cast or the missing-id path throws.
   */
  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup sets id before searching, so on a break id holds the first missing one in this
    // order: if btn_menu and text_farm_name were both absent, only btn_menu is reported.
    missingId: {
      id = R.id.badge_offline;
      TextView badgeOffline = ViewBindings.findChildViewById(rootView, id);
      if (badgeOffline == null) {
        break missingId;
      }

      id = R.id.btn_menu;
      ImageButton btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btn_more;
      ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_notifications;
      ImageButton btnNotifications = ViewBindings.findChildViewById(rootView, id);
      if (btnNotifications == null) {
        break missingId;
      }

      id = R.id.btn_see_all_tasks;
      TextView btnSeeAllTasks = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeAllTasks == null) {
        break missingId;
      }

      id = R.id.farm_selector_card;
      MaterialCardView farmSelectorCard = ViewBindings.findChildViewById(rootView, id);
      if (farmSelectorCard == null) {
        break missingId;
      }

      id = R.id.recycler_modules;
      RecyclerView recyclerModules = ViewBindings.findChildViewById(rootView, id);
      if (recyclerModules == null) {
        break missingId;
      }

      id = R.id.recycler_tasks;
      RecyclerView recyclerTasks = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTasks == null) {
        break missingId;
      }

      id = R.id.recycler_widgets;
      RecyclerView recyclerWidgets = ViewBindings.findChildViewById(rootView, id);
      if (recyclerWidgets == null) {
        break missingId;
      }

      id = R.id.text_farm_name;
      TextView textFarmName = ViewBindings.findChildViewById(rootView, id);
      if (textFarmName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the layout
      // root is another view type.
      return new FragmentDashboardBinding((NestedScrollView) rootView, badgeOffline, btnMenu,
          btnMore, btnNotifications, btnSeeAllTasks, farmSelectorCard, recyclerModules,
          recyclerTasks, recyclerWidgets, textFarmName);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
