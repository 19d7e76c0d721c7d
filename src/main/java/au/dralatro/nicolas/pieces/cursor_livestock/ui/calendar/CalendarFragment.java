/*
 * Shows one selected day as two lists, that day's tasks and that day's events, both fed by
 * CalendarViewModel. Buttons step a day back or forward, jump to today, or add a task through a
 * text dialog. Data flows one way from the view model's LiveData into two ListAdapters, and user
 * actions go back as view model calls. The fragment holds no data of its own besides the binding,
 * the view model and a date format. Tasks are drawn with the animal-event row layout, tapping an
 * unfinished task asks the view model to complete it, and repository messages appear as short
 * toasts.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.calendar;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import au.dralatro.nicolas.pieces.cursor_livestock.R;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.TaskEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.FragmentCalendarBinding;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.ItemAnimalEventBinding;
import au.dralatro.nicolas.pieces.cursor_livestock.ui.animals.AnimalEventAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class CalendarFragment extends Fragment {
    private FragmentCalendarBinding binding;
    private CalendarViewModel viewModel;
    /**
     * The date header spells out the weekday and month, always in French whatever the device
     * locale.
     */
    private final SimpleDateFormat dateFormat =
            new SimpleDateFormat("EEEE d MMMM yyyy", Locale.FRENCH);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = FragmentCalendarBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(CalendarViewModel.class);

        // Only the task id reaches the view model when a row is tapped; the row object itself is
        // not passed on.
        TaskAdapter taskAdapter = new TaskAdapter(task -> viewModel.completeTask(task.id));
        AnimalEventAdapter eventAdapter = new AnimalEventAdapter();
        binding.recyclerTasks.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerTasks.setAdapter(taskAdapter);
        binding.recyclerEvents.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerEvents.setAdapter(eventAdapter);

        binding.btnPrev.setOnClickListener(v -> viewModel.shiftDay(-1));
        binding.btnNext.setOnClickListener(v -> viewModel.shiftDay(1));
        binding.btnToday.setOnClickListener(v -> viewModel.setToday());
        binding.btnAddTask.setOnClickListener(v -> showAddTask());

        // These observers are bound to the view lifecycle, so they stop before onDestroyView
        // clears the binding, and none of them touches a null binding.
        viewModel.getDayStart().observe(getViewLifecycleOwner(), start -> {
            if (start != null) {
                // dayStart is epoch milliseconds; SimpleDateFormat renders it in the device's
                // default time zone.
                binding.textDate.setText(dateFormat.format(new Date(start)));
            }
        });
        viewModel.getTasks().observe(getViewLifecycleOwner(), tasks -> {
            taskAdapter.submitList(tasks);
            // The empty-state text shows for a null list as well as an empty one; submitList(null)
            // simply clears the adapter.
            binding.textEmptyTasks.setVisibility(tasks == null || tasks.isEmpty()
                    ? View.VISIBLE : View.GONE);
        });
        viewModel.getEvents().observe(getViewLifecycleOwner(), events -> {
            eventAdapter.submitList(events);
            binding.textEmptyEvents.setVisibility(events == null || events.isEmpty()
                    ? View.VISIBLE : View.GONE);
        });
        viewModel.getMessage().observe(getViewLifecycleOwner(), msg -> {
            if (msg != null) {
                Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showAddTask() {
        // The dialog's text field is built in code rather than from a layout, so the padding
        // values are raw pixels.
        EditText input = new EditText(requireContext());
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.setHint(R.string.health_title_field);
        input.setPadding(48, 32, 48, 32);
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.calendar_add_task)
                .setView(input)
                .setPositiveButton(R.string.animal_save,
                        (dialog, which) -> viewModel.addTask(
                                input.getText() == null ? "" : input.getText().toString()))
                .setNegativeButton(R.string.animal_cancel, null)
                .show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment outlives its view, so the binding is dropped here to release the view
        // hierarchy.
        binding = null;
    }

    /**
     * Lists TaskEntity rows using the animal-event item layout. The title line holds the task
     * title, and the meta line holds the time, the status and an optional location.
     */
    private static class TaskAdapter extends ListAdapter<TaskEntity, TaskAdapter.VH> {
        interface Done {
            void onDone(TaskEntity task);
        }

        private final Done done;
        /**
         * Shows the due time as hour and minute in the device locale and time zone; the date
         * itself is already in the fragment header.
         */
        private final SimpleDateFormat time = new SimpleDateFormat("HH:mm", Locale.getDefault());

        TaskAdapter(Done done) {
            super(new DiffUtil.ItemCallback<TaskEntity>() {
                @Override
                public boolean areItemsTheSame(@NonNull TaskEntity oldItem,
                        @NonNull TaskEntity newItem) {
                    // Identity is the task id, so an edited task animates as a change rather than
                    // as a remove plus an insert.
                    return oldItem.id == newItem.id;
                }

                @Override
                public boolean areContentsTheSame(@NonNull TaskEntity oldItem,
                        @NonNull TaskEntity newItem) {
                    // Every field the row shows is compared. title must be non-null here.
                    return oldItem.title.equals(newItem.title)
                            && oldItem.status.equals(newItem.status)
                            && oldItem.dueAt == newItem.dueAt
                            && Objects.equals(oldItem.locationLabel, newItem.locationLabel);
                }
            });
            this.done = done;
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VH(ItemAnimalEventBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            TaskEntity item = getItem(position);
            holder.binding.textEventTitle.setText(item.title);
            // For example, a task due at 09:00 with location label Barn shows the time, its status
            // and Barn joined by middle dots. Without a location, the meta stops after the status.
            String meta = time.format(new Date(item.dueAt)) + " · " + item.status;
            if (item.locationLabel != null) {
                meta += " · " + item.locationLabel;
            }
            holder.binding.textEventMeta.setText(meta);
            // The listener is set on every bind so it captures the row's current item; a recycled
            // row would otherwise act on a stale task.
            holder.binding.getRoot().setOnClickListener(v -> {
                // Finished tasks ignore taps, and any other status completes the task. The literal
                // must match the status string stored for finished tasks.
                if (!"FINISHED".equals(item.status)) {
                    done.onDone(item);
                }
            });
        }

        static class VH extends RecyclerView.ViewHolder {
            final ItemAnimalEventBinding binding;

            VH(ItemAnimalEventBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
