/*
 * Gives typed access to the animal detail layout: its back, delete and edit buttons, tab strip,
 * title and subtitle texts and page view. Both inflate overloads create the layout and pass its
 * root to bind, which looks up each child once by id and builds the object only when all seven are
 * found. The fields then keep those views and nothing is looked up again; getRoot returns the root
 * as the LinearLayout that bind cast it to.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import au.dralatro.nicolas.pieces.cursor_livestock.R;

import com.google.android.material.tabs.TabLayout;

public final class FragmentAnimalDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final ImageButton btnEdit;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so each instance comes from bind, after all seven lookups returned a view.
   */
  private FragmentAnimalDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnDelete, @NonNull ImageButton btnEdit,
      @NonNull TabLayout tabLayout, @NonNull TextView textSubtitle, @NonNull TextView textTitle,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.tabLayout = tabLayout;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnimalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnimalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it; attaching stays off
    // here and is done below, because an inflate call that attaches returns the parent, and bind
    // would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_animal_detail, parent, false);
    // A true flag needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnimalDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      ImageButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Holds only when the given root is a LinearLayout; another root type throws
      // ClassCastException here after every lookup succeeded.
      return new FragmentAnimalDetailBinding((LinearLayout) rootView, btnBack, btnDelete, btnEdit,
          tabLayout, textSubtitle, textTitle, viewPager);
    }
    // Reached only through a break, so id still holds the id that failed; lookups run in the order
    // above, so with btn_delete and view_pager both absent the message names btn_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
