/*
 * Gives typed access to the views of the fragment_reports layout: a NestedScrollView root and
 * eight MaterialButtons. Both inflate methods end in bind, and bind looks up every button by id
 * before it calls the private constructor. No instance is ever built with a null field, and a
 * missing button makes bind throw instead of returning a partial binding. Callers reach the view
 * tree through getRoot and the public button fields.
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
public final class FragmentReportsBinding implements ViewBinding {
  /**
   * Reached only through getRoot. bind casts the root it is given to NestedScrollView, so the
   * layout's top element must be of that type or the cast throws.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnBreeding;

  @NonNull
  public final MaterialButton btnEvents;

  @NonNull
  public final MaterialButton btnFeed;

  @NonNull
  public final MaterialButton btnHealth;

  @NonNull
  public final MaterialButton btnInventory;

  @NonNull
  public final MaterialButton btnMortality;

  @NonNull
  public final MaterialButton btnMovement;

  @NonNull
  public final MaterialButton btnWeights;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after all eight
   * lookups have succeeded.
   */
  private FragmentReportsBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnBreeding, @NonNull MaterialButton btnEvents,
      @NonNull MaterialButton btnFeed, @NonNull MaterialButton btnHealth,
      @NonNull MaterialButton btnInventory, @NonNull MaterialButton btnMortality,
      @NonNull MaterialButton btnMovement, @NonNull MaterialButton btnWeights) {
    this.rootView = rootView;
    this.btnBreeding = btnBreeding;
    this.btnEvents = btnEvents;
    this.btnFeed = btnFeed;
    this.btnHealth = btnHealth;
    this.btnInventory = btnInventory;
    this.btnMortality = btnMortality;
    this.btnMovement = btnMovement;
    this.btnWeights = btnWeights;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without layout params from any
    // parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller wants attaching, so the parent only
    // supplies layout params. With true, LayoutInflater would return the parent instead of the
    // layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_reports, parent, false);
    if (attachToParent) {
      // A caller passing true must also pass a non-null parent, or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so breaking out of this labelled block leaves id
    // set to the first view that was not found. Lookups run from btn_breeding to btn_weights and
    // stop at the first miss.
    missingId: {
      id = R.id.btn_breeding;
      MaterialButton btnBreeding = ViewBindings.findChildViewById(rootView, id);
      if (btnBreeding == null) {
        break missingId;
      }

      id = R.id.btn_events;
      MaterialButton btnEvents = ViewBindings.findChildViewById(rootView, id);
      if (btnEvents == null) {
        break missingId;
      }

      id = R.id.btn_feed;
      MaterialButton btnFeed = ViewBindings.findChildViewById(rootView, id);
      if (btnFeed == null) {
        break missingId;
      }

      id = R.id.btn_health;
      MaterialButton btnHealth = ViewBindings.findChildViewById(rootView, id);
      if (btnHealth == null) {
        break missingId;
      }

      id = R.id.btn_inventory;
      MaterialButton btnInventory = ViewBindings.findChildViewById(rootView, id);
      if (btnInventory == null) {
        break missingId;
      }

      id = R.id.btn_mortality;
      MaterialButton btnMortality = ViewBindings.findChildViewById(rootView, id);
      if (btnMortality == null) {
        break missingId;
      }

      id = R.id.btn_movement;
      MaterialButton btnMovement = ViewBindings.findChildViewById(rootView, id);
      if (btnMovement == null) {
        break missingId;
      }

      id = R.id.btn_weights;
      MaterialButton btnWeights = ViewBindings.findChildViewById(rootView, id);
      if (btnWeights == null) {
        break missingId;
      }

      return new FragmentReportsBinding((NestedScrollView) rootView, btnBreeding, btnEvents,
          btnFeed, btnHealth, btnInventory, btnMortality, btnMovement, btnWeights);
    }
    // Turns the failing int id back into its resource name, so the exception names the missing
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
