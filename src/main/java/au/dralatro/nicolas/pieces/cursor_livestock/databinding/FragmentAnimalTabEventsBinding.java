/*
 * Gives typed access to the animal events tab: a list view for the events and a text view for the
 * empty case, under a FrameLayout root. The inflate overloads create the layout, and bind finds
 * both children by id, building the object only when both are present.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.dralatro.nicolas.pieces.cursor_livestock.R;

public final class FragmentAnimalTabEventsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerEvents;

  @NonNull
  public final TextView textEmpty;

  private FragmentAnimalTabEventsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerEvents, @NonNull TextView textEmpty) {
    this.rootView = rootView;
    this.recyclerEvents = recyclerEvents;
    this.textEmpty = textEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnimalTabEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnimalTabEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens below so that bind gets the
    // layout's own root, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_animal_tab_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnimalTabEventsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.recycler_events;
      RecyclerView recyclerEvents = ViewBindings.findChildViewById(rootView, id);
      if (recyclerEvents == null) {
        break missingId;
      }

      id = R.id.text_empty;
      TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      // Requires the given root to be a FrameLayout, or the cast throws.
      return new FragmentAnimalTabEventsBinding((FrameLayout) rootView, recyclerEvents, textEmpty);
    }
    // id still holds the failed lookup: recycler_events if the list is absent, otherwise
    // text_empty, so the message names that one resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
