/*
 * Wraps the fragment_feed_inventory layout, a LinearLayout holding two buttons, a RecyclerView and
 * a text view, as final typed fields. inflate hands off to bind. bind looks up btn_add, btn_back,
 * recycler_feed and text_empty in that order and builds the binding only when none is missing; the
 * first absent one is reported by resource name in a NullPointerException.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.dralatro.nicolas.pieces.cursor_livestock.R;

import com.google.android.material.button.MaterialButton;

public final class FragmentFeedInventoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAdd;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final RecyclerView recyclerFeed;

  @NonNull
  public final TextView textEmpty;

  /**
   * Private, so instances exist only through bind, after all four lookups succeed.
   */
  private FragmentFeedInventoryBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAdd, @NonNull ImageButton btnBack,
      @NonNull RecyclerView recyclerFeed, @NonNull TextView textEmpty) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnBack = btnBack;
    this.recyclerFeed = recyclerFeed;
    this.textEmpty = textEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container and returns the bound result.
   */
  @NonNull
  public static FragmentFeedInventoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, or addView throws.
   */
  @NonNull
  public static FragmentFeedInventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachRoot false the inflater returns the layout root itself, which bind requires,
    // while parent still sets its layout parameters.
    View root = inflater.inflate(R.layout.fragment_feed_inventory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout that contains all four ids.
   */
  @NonNull
  public static FragmentFeedInventoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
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

      id = R.id.recycler_feed;
      RecyclerView recyclerFeed = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFeed == null) {
        break missingId;
      }

      id = R.id.text_empty;
      TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException at this cast.
      return new FragmentFeedInventoryBinding((LinearLayout) rootView, btnAdd, btnBack,
          recyclerFeed, textEmpty);
    }
    // Names the first missing id, the last one assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
