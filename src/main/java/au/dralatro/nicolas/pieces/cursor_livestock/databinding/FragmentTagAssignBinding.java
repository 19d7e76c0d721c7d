/*
 * Gives typed access to the views of the fragment_tag_assign layout: a NestedScrollView root, two
 * MaterialButtons, an ImageButton and four Spinners. The inflate methods inflate the layout and
 * pass the root to bind. bind resolves each id in a fixed order and calls the private constructor
 * only when none are missing. A missing view therefore produces an exception naming its id rather
 * than a binding with a null field.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.dralatro.nicolas.pieces.cursor_livestock.R;

import com.google.android.material.button.MaterialButton;

@SuppressWarnings("all")
public final class FragmentTagAssignBinding implements ViewBinding {
  /**
   * Reached only through getRoot. bind casts the root to NestedScrollView, so the layout must have
   * that type at the top.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnAssign;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnReplace;

  @NonNull
  public final Spinner spinnerAnimal;

  @NonNull
  public final Spinner spinnerNewTag;

  @NonNull
  public final Spinner spinnerOldTag;

  @NonNull
  public final Spinner spinnerTag;

  /**
   * Private, so bind is the only caller, and every argument it passes has already been checked for
   * null.
   */
  private FragmentTagAssignBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnAssign, @NonNull ImageButton btnBack,
      @NonNull MaterialButton btnReplace, @NonNull Spinner spinnerAnimal,
      @NonNull Spinner spinnerNewTag, @NonNull Spinner spinnerOldTag, @NonNull Spinner spinnerTag) {
    this.rootView = rootView;
    this.btnAssign = btnAssign;
    this.btnBack = btnBack;
    this.btnReplace = btnReplace;
    this.spinnerAnimal = spinnerAnimal;
    this.spinnerNewTag = spinnerNewTag;
    this.spinnerOldTag = spinnerOldTag;
    this.spinnerTag = spinnerTag;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTagAssignBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTagAssignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even if the caller wants it, so the parent only shapes layout params.
    // Attaching through the inflater would return the parent, not the root that bind needs.
    View root = inflater.inflate(R.layout.fragment_tag_assign, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTagAssignBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search, so a break out of this labelled block leaves id set to
    // the first missing view. The order runs from btn_assign to spinner_tag, and lookups after a
    // miss do not run.
    missingId: {
      id = R.id.btn_assign;
      MaterialButton btnAssign = ViewBindings.findChildViewById(rootView, id);
      if (btnAssign == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_replace;
      MaterialButton btnReplace = ViewBindings.findChildViewById(rootView, id);
      if (btnReplace == null) {
        break missingId;
      }

      id = R.id.spinner_animal;
      Spinner spinnerAnimal = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAnimal == null) {
        break missingId;
      }

      id = R.id.spinner_new_tag;
      Spinner spinnerNewTag = ViewBindings.findChildViewById(rootView, id);
      if (spinnerNewTag == null) {
        break missingId;
      }

      id = R.id.spinner_old_tag;
      Spinner spinnerOldTag = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOldTag == null) {
        break missingId;
      }

      id = R.id.spinner_tag;
      Spinner spinnerTag = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTag == null) {
        break missingId;
      }

      return new FragmentTagAssignBinding((NestedScrollView) rootView, btnAssign, btnBack,
          btnReplace, spinnerAnimal, spinnerNewTag, spinnerOldTag, spinnerTag);
    }
    // Turns the int id of the first missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
