/*
 * Gives typed access to the views of the fragment_users layout under a LinearLayout root: two
 * buttons, a RecyclerView, an empty-state text and a nested binding for an included stat card.
 * bind looks the views up in order and throws, naming the first ID it cannot find. The inflate
 * overloads build the tree and route it through bind.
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

@SuppressWarnings("all")
public final class FragmentUsersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAdd;

  @NonNull
  public final MaterialButton btnAudit;

  @NonNull
  public final RecyclerView recyclerUsers;

  /**
   * Holds a binding rather than a view; it is created during bind from the view found under
   * stat_users.
   */
  @NonNull
  public final ItemStatCardBinding statUsers;

  @NonNull
  public final TextView textEmpty;

  private FragmentUsersBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnAdd,
      @NonNull MaterialButton btnAudit, @NonNull RecyclerView recyclerUsers,
      @NonNull ItemStatCardBinding statUsers, @NonNull TextView textEmpty) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnAudit = btnAudit;
    this.recyclerUsers = recyclerUsers;
    this.statUsers = statUsers;
    this.textEmpty = textEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout parameters from that
    // parent; attaching, when asked for, is done by addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUsersBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_add;
      MaterialButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_audit;
      MaterialButton btnAudit = ViewBindings.findChildViewById(rootView, id);
      if (btnAudit == null) {
        break missingId;
      }

      id = R.id.recycler_users;
      RecyclerView recyclerUsers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerUsers == null) {
        break missingId;
      }

      id = R.id.stat_users;
      // Looked up as a plain View because only its presence is checked here; the found view is
      // then passed to ItemStatCardBinding.bind, whose result becomes the statUsers field.
      View statUsers = ViewBindings.findChildViewById(rootView, id);
      if (statUsers == null) {
        break missingId;
      }
      ItemStatCardBinding binding_statUsers = ItemStatCardBinding.bind(statUsers);

      // Checked after the stat card, so anything the nested bind throws propagates before
      // text_empty is looked up.
      id = R.id.text_empty;
      TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      return new FragmentUsersBinding((LinearLayout) rootView, btnAdd, btnAudit, recyclerUsers,
          binding_statUsers, textEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
