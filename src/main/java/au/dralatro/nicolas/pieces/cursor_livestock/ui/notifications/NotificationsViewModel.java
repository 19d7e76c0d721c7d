/*
 * Derives the active farm id from stored preferences and switches the alert, open-task and
 * unread-count streams to that farm. When no farm is set, it falls back to an empty list or 0. A
 * missing preferences row and an id of 0 both count as no farm.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.notifications;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AlertEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.TaskEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.repository.NotificationRepository;

import java.util.ArrayList;
import java.util.List;

public class NotificationsViewModel extends AndroidViewModel {
    private final NotificationRepository repository;
    private final LiveData<Long> farmId;
    private final LiveData<List<AlertEntity>> alerts;
    private final LiveData<List<TaskEntity>> tasks;
    private final LiveData<Integer> unread;

    public NotificationsViewModel(@NonNull Application application) {
        super(application);
        repository = new NotificationRepository(application);
        farmId = Transformations.map(repository.observePrefs(), p -> p == null ? 0L : p.activeFarmId);
        // Each switchMap drops the source for the previous farm, so observers see only the current
        // farm's data. With no farm, a fresh LiveData holding an empty list is emitted instead.
        alerts = Transformations.switchMap(farmId, id -> (id == null || id == 0L)
                ? new MutableLiveData<List<AlertEntity>>(new ArrayList<>()) : repository.observeAlerts(id));
        tasks = Transformations.switchMap(farmId, id -> (id == null || id == 0L)
                ? new MutableLiveData<List<TaskEntity>>(new ArrayList<>()) : repository.observeOpenTasks(id));
        unread = Transformations.switchMap(farmId, id -> (id == null || id == 0L)
                ? new MutableLiveData<Integer>(0) : repository.observeUnreadCount(id));
    }

    public LiveData<List<AlertEntity>> getAlerts() { return alerts; }
    public LiveData<List<TaskEntity>> getTasks() { return tasks; }
    public LiveData<Integer> getUnread() { return unread; }

    /**
     * The alert id is passed straight through. The farm id is not checked here.
     */
    public void markRead(long alertId) { repository.markRead(alertId); }

    /**
     * Reads the last farm id emitted by the mapped stream. That value is only kept up to date
     * while one of the derived streams is observed, so before that, or when there is no farm,
     * nothing is marked.
     */
    public void markAllRead() {
        Long id = farmId.getValue();
        if (id != null && id != 0L) repository.markAllRead(id);
    }
}
