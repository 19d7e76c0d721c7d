/*
 * Holds direct references to the eight views of the fragment_tag_scan layout under a LinearLayout
 * root, so callers reach them through fields instead of repeated lookups. Either inflate overload
 * builds the view tree and hands it to bind. bind looks up every view once and either returns a
 * fully populated binding or throws. bind can also be called alone on a tree inflated elsewhere.
 * All fields are final and set only in the private constructor, so a binding never changes which
 * views it points at.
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

import au.dralatro.nicolas.pieces.cursor_livestock.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

@SuppressWarnings("all")
public final class FragmentTagScanBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the given view to LinearLayout, so a tree
   * with another root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnLookup;

  @NonNull
  public final MaterialButton btnOpenAnimal;

  @NonNull
  public final MaterialButton btnSimulate;

  @NonNull
  public final MaterialCardView cardResult;

  @NonNull
  public final TextInputEditText inputEid;

  @NonNull
  public final TextView textResultBody;

  @NonNull
  public final TextView textResultTitle;

  /**
   * Private so that a binding can only come from bind, where every argument has already been found
   * and checked non-null.
   */
  private FragmentTagScanBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull MaterialButton btnLookup, @NonNull MaterialButton btnOpenAnimal,
      @NonNull MaterialButton btnSimulate, @NonNull MaterialCardView cardResult,
      @NonNull TextInputEditText inputEid, @NonNull TextView textResultBody,
      @NonNull TextView textResultTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnLookup = btnLookup;
    this.btnOpenAnimal = btnOpenAnimal;
    this.btnSimulate = btnSimulate;
    this.cardResult = cardResult;
    this.inputEid = inputEid;
    this.textResultBody = textResultBody;
    this.textResultTitle = textResultTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTagScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent, so the root gets no parent-derived layout parameters
    // and the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTagScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are generated from it; attaching
    // is left to the next step, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_tag_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTagScanBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The label lets any failed lookup jump past the constructor call; id always holds the ID of
    // the lookup just attempted, so after a break it names the absent view.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_lookup;
      MaterialButton btnLookup = ViewBindings.findChildViewById(rootView, id);
      if (btnLookup == null) {
        break missingId;
      }

      id = R.id.btn_open_animal;
      MaterialButton btnOpenAnimal = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenAnimal == null) {
        break missingId;
      }

      id = R.id.btn_simulate;
      MaterialButton btnSimulate = ViewBindings.findChildViewById(rootView, id);
      if (btnSimulate == null) {
        break missingId;
      }

      id = R.id.card_result;
      MaterialCardView cardResult = ViewBindings.findChildViewById(rootView, id);
      if (cardResult == null) {
        break missingId;
      }

      id = R.id.input_eid;
      TextInputEditText inputEid = ViewBindings.findChildViewById(rootView, id);
      if (inputEid == null) {
        break missingId;
      }

      id = R.id.text_result_body;
      TextView textResultBody = ViewBindings.findChildViewById(rootView, id);
      if (textResultBody == null) {
        break missingId;
      }

      id = R.id.text_result_title;
      TextView textResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (textResultTitle == null) {
        break missingId;
      }

      return new FragmentTagScanBinding((LinearLayout) rootView, btnBack, btnLookup, btnOpenAnimal,
          btnSimulate, cardResult, inputEid, textResultBody, textResultTitle);
    }
    // getResourceName turns the numeric ID into its resource name for the message; if only
    // card_result were absent, the message would carry the resource name of card_result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
