/*
 * Gives the UI a farm's in-app alerts, unread count and open tasks as DAO LiveData, and marks
 * alerts as read. Both write methods hand their DAO call to AppDatabase.IO and return at once
 * without a callback. The new read state shows up only when the observed alert queries emit again.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.data.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import au.dralatro.nicolas.pieces.cursor_livestock.data.db.AppDatabase;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AlertEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AppPrefsEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.TaskEntity;

import java.util.List;

/** Alertes (notifications in-app) et tâches en attente. */
public class NotificationRepository {

    private final AppDatabase db;

    public NotificationRepository(Context context) {
        this.db = AppDatabase.getInstance(context);
    }

    public LiveData<AppPrefsEntity> observePrefs() { return db.appPrefsDao().observe(); }

    public LiveData<List<AlertEntity>> observeAlerts(long farmId) {
        return db.alertDao().observeAll(farmId);
    }

    public LiveData<Integer> observeUnreadCount(long farmId) {
        return db.alertDao().observeUnreadCount(farmId);
    }

    public LiveData<List<TaskEntity>> observeOpenTasks(long farmId) {
        return db.taskDao().observeOpenByFarm(farmId);
    }

    public void markRead(long alertId) {
        AppDatabase.IO.execute(() -> db.alertDao().markRead(alertId));
    }

    /**
     * Applies to every alert of the farm in one DAO call instead of one call per alertId.
     */
    public void markAllRead(long farmId) {
        AppDatabase.IO.execute(() -> db.alertDao().markAllRead(farmId));
    }
}
