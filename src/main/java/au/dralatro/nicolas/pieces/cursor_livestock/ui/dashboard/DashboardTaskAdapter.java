/*
 * Shows the dashboard's task list, with each row giving the due time as HH:mm, the title and an
 * optional location. ListAdapter diffs each submitted list with DIFF, and onBindViewHolder passes
 * the adapter's single formatter into the holder's bind.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.dashboard;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.TaskEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.ItemDashboardTaskBinding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DashboardTaskAdapter extends ListAdapter<TaskEntity, DashboardTaskAdapter.TaskViewHolder> {

    /**
     * 24-hour clock in the default locale and time zone; one instance is reused for every row.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public DashboardTaskAdapter() {
        super(DIFF);
    }

    @NonNull
    @Override
    public TaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemDashboardTaskBinding binding = ItemDashboardTaskBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);

        return new TaskViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull TaskViewHolder holder, int position) {
        holder.bind(getItem(position), timeFormat);
    }

    private static final DiffUtil.ItemCallback<TaskEntity> DIFF = new DiffUtil.ItemCallback<TaskEntity>() {

        @Override
        public boolean areItemsTheSame(@NonNull TaskEntity oldItem, @NonNull TaskEntity newItem) {
            // The same id means the same task, so a changed task animates in place.
            return oldItem.id == newItem.id;
        }

        @Override
        public boolean areContentsTheSame(@NonNull TaskEntity oldItem, @NonNull TaskEntity newItem) {
            // Compares exactly what bind shows. Null locations match only each other, and title
            // must be non-null because equals is called on it.
            return oldItem.title.equals(newItem.title) && oldItem.dueAt == newItem.dueAt
                    && (oldItem.locationLabel == null && newItem.locationLabel == null
                            || (oldItem.locationLabel != null && oldItem.locationLabel.equals(newItem.locationLabel)));
        }
    };

    static class TaskViewHolder extends RecyclerView.ViewHolder {

        private final ItemDashboardTaskBinding binding;

        TaskViewHolder(@NonNull ItemDashboardTaskBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(TaskEntity task, SimpleDateFormat timeFormat) {
            // dueAt is in epoch milliseconds; a task due at 14:05 local time shows "14:05".
            binding.textTime.setText(timeFormat.format(new Date(task.dueAt)));
            binding.textTaskTitle.setText(task.title);
            // Null becomes an empty string, so a recycled row does not keep the previous task's
            // location.
            binding.textTaskLocation.setText(task.locationLabel == null ? "" : task.locationLabel);
        }
    }
}
