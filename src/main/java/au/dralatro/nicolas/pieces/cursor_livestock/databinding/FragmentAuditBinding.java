/*
 * Wraps the views of the fragment_audit layout, whose LinearLayout root holds a RecyclerView and
 * two TextViews. Both inflate overloads end in bind. bind looks up each child by id and stores all
 * three as final fields next to the root. If a child is absent, it throws a NullPointerException
 * naming the first one it could not find.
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

public final class FragmentAuditBinding implements ViewBinding {
  /**
   * getRoot returns this field. bind casts the view it is given to LinearLayout, so a root of any
   * other type throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerAudit;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final TextView textEmpty;

  private FragmentAuditBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerAudit, @NonNull TextView textCount,
      @NonNull TextView textEmpty) {
    this.rootView = rootView;
    this.recyclerAudit = recyclerAudit;
    this.textCount = textCount;
    this.textEmpty = textEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root has no parent and stays detached until the
   * caller adds it.
   */
  @NonNull
  public static FragmentAuditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot forced to false lets the inflater build layout params from
    // parent without adding the view; the add happens just below, and only when asked.
    View root = inflater.inflate(R.layout.fragment_audit, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.recycler_audit;
      RecyclerView recyclerAudit = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAudit == null) {
        break missingId;
      }

      id = R.id.text_count;
      TextView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      id = R.id.text_empty;
      TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      return new FragmentAuditBinding((LinearLayout) rootView, recyclerAudit, textCount,
          textEmpty);
    }
    // id still holds the last constant tried, which is the one whose lookup returned null. For
    // example, if recycler_audit was found but text_count was not, the message names text_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
