/*
 * Binds the fragment_calendar layout, a LinearLayout root with four buttons, two RecyclerViews and
 * three TextViews. inflate inflates the layout and feeds it to bind. bind walks nine ids in a
 * fixed order through one shared id variable and returns a binding only if every view exists. All
 * fields are final, so one binding instance always refers to the same inflated tree.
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

public final class FragmentCalendarBinding implements ViewBinding {
  /**
   * getRoot returns this; bind requires the root it receives to be a LinearLayout, since it casts
   * without checking.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAddTask;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final MaterialButton btnPrev;

  @NonNull
  public final MaterialButton btnToday;

  @NonNull
  public final RecyclerView recyclerEvents;

  @NonNull
  public final RecyclerView recyclerTasks;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textEmptyEvents;

  @NonNull
  public final TextView textEmptyTasks;

  private FragmentCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAddTask, @NonNull MaterialButton btnNext,
      @NonNull MaterialButton btnPrev, @NonNull MaterialButton btnToday,
      @NonNull RecyclerView recyclerEvents, @NonNull RecyclerView recyclerTasks,
      @NonNull TextView textDate, @NonNull TextView textEmptyEvents,
      @NonNull TextView textEmptyTasks) {
    this.rootView = rootView;
    this.btnAddTask = btnAddTask;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.btnToday = btnToday;
    this.recyclerEvents = recyclerEvents;
    this.recyclerTasks = recyclerTasks;
    this.textDate = textDate;
    this.textEmptyEvents = textEmptyEvents;
    this.textEmptyTasks = textEmptyTasks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent, so the root gets no layout params until the
   * caller adds it.
   */
  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; parent, if given, only supplies layout params, and attaching
    // is done below.
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labelled block: each break jumps straight to the error path after it, so no later lookup
    // runs once one fails.
    missingId: {
      id = R.id.btn_add_task;
      MaterialButton btnAddTask = ViewBindings.findChildViewById(rootView, id);
      if (btnAddTask == null) {
        break missingId;
      }

      id = R.id.btn_next;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_prev;
      MaterialButton btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.btn_today;
      MaterialButton btnToday = ViewBindings.findChildViewById(rootView, id);
      if (btnToday == null) {
        break missingId;
      }

      // Both lists are required. A layout without either RecyclerView makes bind throw rather than
      // leave a field null.
      id = R.id.recycler_events;
      RecyclerView recyclerEvents = ViewBindings.findChildViewById(rootView, id);
      if (recyclerEvents == null) {
        break missingId;
      }

      id = R.id.recycler_tasks;
      RecyclerView recyclerTasks = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTasks == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_empty_events;
      TextView textEmptyEvents = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyEvents == null) {
        break missingId;
      }

      id = R.id.text_empty_tasks;
      TextView textEmptyTasks = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyTasks == null) {
        break missingId;
      }

      // All nine children were found. The root cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new FragmentCalendarBinding((LinearLayout) rootView, btnAddTask, btnNext, btnPrev,
          btnToday, recyclerEvents, recyclerTasks, textDate, textEmptyEvents, textEmptyTasks);
    }
    // Example: with btn_prev absent, the block breaks after btn_add_task and btn_next were found.
    // id then equals R.id.btn_prev, and the exception message names btn_prev.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
