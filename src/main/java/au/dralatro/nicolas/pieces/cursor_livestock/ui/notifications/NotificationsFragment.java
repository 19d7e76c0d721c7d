/*
 * Shows the active farm's alerts and open tasks in two lists, plus an unread counter and a
 * mark-all button. onCreateView gets the view model, builds two list adapters that share one date
 * formatter, and observes three LiveData streams tied to the view lifecycle, so updates stop when
 * the view is destroyed. Tapping an alert row or the mark-all button calls back into the view
 * model. The lists change only when the observed data emits again.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.notifications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import au.dralatro.nicolas.pieces.cursor_livestock.R;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AlertEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.TaskEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.FragmentNotificationsBinding;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.ItemAlertRowBinding;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.ItemAnimalEventBinding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NotificationsFragment extends Fragment {

    /**
     * The pattern gives day/month and 24-hour time with no year, so 5 March at 14:07 prints as
     * 05/03 14:07. One instance is handed to both adapters.
     */
    private final SimpleDateFormat df = new SimpleDateFormat("dd/MM HH:mm", Locale.getDefault());

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentNotificationsBinding binding = FragmentNotificationsBinding.inflate(inflater, container, false);
        // Scoped to this fragment, so the same view model survives configuration changes and is
        // cleared only when the fragment is finally destroyed.
        NotificationsViewModel vm = new ViewModelProvider(this).get(NotificationsViewModel.class);

        // A click marks only that alert as read. The row changes once the alert list is emitted
        // again with isRead updated.
        AlertAdapter alertAdapter = new AlertAdapter(alert -> vm.markRead(alert.id), df);
        TaskAdapter taskAdapter = new TaskAdapter(df);

        binding.recyclerAlerts.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerAlerts.setAdapter(alertAdapter);
        binding.recyclerTasks.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerTasks.setAdapter(taskAdapter);

        binding.btnMarkAll.setOnClickListener(v -> vm.markAllRead());

        // A null count is shown as 0, so the counter never receives a null format argument.
        vm.getUnread().observe(getViewLifecycleOwner(),
                n -> binding.textUnread.setText(getString(R.string.notifications_unread, n == null ? 0 : n)));
        // The empty-state text shows for a null or empty list and hides otherwise. submitList
        // diffs against the previous list in the background before updating rows.
        vm.getAlerts().observe(getViewLifecycleOwner(), list -> {
            alertAdapter.submitList(list);
            binding.textEmptyAlerts.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
        });
        // Tasks have no empty-state view, and submitting a null list simply clears the adapter.
        vm.getTasks().observe(getViewLifecycleOwner(), taskAdapter::submitList);

        return binding.getRoot();
    }

    /**
     * Rows are matched by id. Their contents are compared on the read flag and message only, so a
     * row is rebound when either of those changes.
     */
    private static class AlertAdapter extends ListAdapter<AlertEntity, AlertAdapter.VH> {
        interface Listener { void onClick(AlertEntity a); }
        private final Listener listener;
        private final SimpleDateFormat df;

        AlertAdapter(Listener listener, SimpleDateFormat df) {
            super(new DiffUtil.ItemCallback<AlertEntity>() {
                @Override public boolean areItemsTheSame(@NonNull AlertEntity a, @NonNull AlertEntity b) { return a.id == b.id; }
                @Override public boolean areContentsTheSame(@NonNull AlertEntity a, @NonNull AlertEntity b) {
                    return a.isRead == b.isRead && a.message.equals(b.message);
                }
            });
            this.listener = listener;
            this.df = df;
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VH(ItemAlertRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            AlertEntity item = getItem(position);
            holder.alertRowBinding.textMessage.setText(item.message);
            // The meta line is severity, then date, then an unread marker, e.g. severity · 05/03
            // 14:07 · non lu while the alert is unread.
            String meta = item.severity + " · " + df.format(new Date(item.createdAt));
            if (!item.isRead) meta += " · non lu";
            holder.alertRowBinding.textMeta.setText(meta);
            // The listener is set on every bind, so a recycled holder always reports the item it
            // currently shows.
            holder.alertRowBinding.getRoot().setOnClickListener(v -> listener.onClick(item));
        }

        static class VH extends RecyclerView.ViewHolder {
            final ItemAlertRowBinding alertRowBinding;
            VH(ItemAlertRowBinding alertRowBinding) {
                super(alertRowBinding.getRoot());
                this.alertRowBinding = alertRowBinding;
            }
        }
    }

    /**
     * Task rows reuse the animal event item layout and have no click handling. Rows are matched by
     * id, and contents are compared on title and status only.
     */
    private static class TaskAdapter extends ListAdapter<TaskEntity, TaskAdapter.VH> {
        private final SimpleDateFormat df;

        TaskAdapter(SimpleDateFormat df) {
            super(new DiffUtil.ItemCallback<TaskEntity>() {
                @Override public boolean areItemsTheSame(@NonNull TaskEntity a, @NonNull TaskEntity b) { return a.id == b.id; }
                @Override public boolean areContentsTheSame(@NonNull TaskEntity a, @NonNull TaskEntity b) {
                    return a.title.equals(b.title) && a.status.equals(b.status);
                }
            });
            this.df = df;
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VH(ItemAnimalEventBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            TaskEntity item = getItem(position);
            holder.animalEventBinding.textEventTitle.setText(item.title);
            // dueAt is treated as epoch milliseconds, giving e.g. 05/03 09:00 followed by · and
            // the status.
            holder.animalEventBinding.textEventMeta.setText(df.format(new Date(item.dueAt)) + " · " + item.status);
        }

        static class VH extends RecyclerView.ViewHolder {
            final ItemAnimalEventBinding animalEventBinding;
            VH(ItemAnimalEventBinding animalEventBinding) {
                super(animalEventBinding.getRoot());
                this.animalEventBinding = animalEventBinding;
            }
        }
    }
}
