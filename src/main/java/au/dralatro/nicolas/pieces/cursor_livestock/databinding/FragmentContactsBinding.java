/*
 * Binds the fragment_contacts layout: a LinearLayout root with a MaterialButton, a ChipGroup, a
 * RecyclerView and a TextView. inflate creates the tree and passes it to bind. bind requires all
 * four children, reports the first missing one by resource name, and keeps them as final public
 * fields.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.dralatro.nicolas.pieces.cursor_livestock.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

public final class FragmentContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAdd;

  @NonNull
  public final ChipGroup chipTypes;

  @NonNull
  public final RecyclerView recyclerContacts;

  @NonNull
  public final TextView textEmpty;

  private FragmentContactsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnAdd,
      @NonNull ChipGroup chipTypes, @NonNull RecyclerView recyclerContacts,
      @NonNull TextView textEmpty) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.chipTypes = chipTypes;
    this.recyclerContacts = recyclerContacts;
    this.textEmpty = textEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false); the returned root stays detached.
   */
  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; parent only supplies layout params, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_contacts, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_add;
      MaterialButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.chip_types;
      // findChildViewById's generic result is cast on assignment, so a view of another class using
      // chip_types throws ClassCastException here.
      ChipGroup chipTypes = ViewBindings.findChildViewById(rootView, id);
      if (chipTypes == null) {
        break missingId;
      }

      id = R.id.recycler_contacts;
      RecyclerView recyclerContacts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContacts == null) {
        break missingId;
      }

      id = R.id.text_empty;
      TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the root is a LinearLayout.
      return new FragmentContactsBinding((LinearLayout) rootView, btnAdd, chipTypes,
          recyclerContacts, textEmpty);
    }
    // Example: with btn_add present but chip_types absent, id is R.id.chip_types and only that
    // name appears; the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
