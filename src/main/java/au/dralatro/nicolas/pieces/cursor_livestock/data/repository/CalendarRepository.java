/*
 * Reads and writes farm tasks and events by time window. The day views run from a local-midnight
 * start to the next local midnight, found through startOfDay. The range methods pass the caller's
 * bounds straight to the DAO. addTask and completeTask run on AppDatabase.IO and report through
 * DoneCallback from that thread.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.data.repository;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import au.dralatro.nicolas.pieces.cursor_livestock.data.db.AppDatabase;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AppPrefsEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.EventEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.TaskEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.domain.TaskStatus;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executor;

public class CalendarRepository {

    public interface DoneCallback { void onDone(boolean success, String message); }

    private final AppDatabase db;
    private final Executor io;

    public CalendarRepository(Context context) {
        this.db = AppDatabase.getInstance(context);
        this.io = AppDatabase.IO;
    }

    public LiveData<AppPrefsEntity> observePrefs() { return db.appPrefsDao().observe(); }

    public LiveData<List<TaskEntity>> observeTasksForDay(long farmId, long dayStart) {
        // The window runs to the next local midnight, 23 to 25 hours on. Pass a value from
        // startOfDay so it starts at a local midnight.
        return db.taskDao().observeBetween(farmId, dayStart, startOfDay(dayStart + 129_600_000L));
    }

    public LiveData<List<EventEntity>> observeEventsForDay(long farmId, long dayStart) {
        // Uses the same window as the tasks. From a midnight, adding 36 hours lands around noon of
        // the next day, and startOfDay snaps that back to the next midnight. A clock-change day
        // therefore still ends at its real following midnight.
        return db.eventDao().observeBetween(farmId, dayStart, startOfDay(dayStart + 129_600_000L));
    }

    /**
     * The bounds are used exactly as given, with no snapping to midnight.
     */
    public LiveData<List<TaskEntity>> observeTasksForRange(long farmId, long from, long to) {
        return db.taskDao().observeBetween(farmId, from, to);
    }

    public LiveData<List<EventEntity>> observeEventsForRange(long farmId, long from, long to) {
        return db.eventDao().observeBetween(farmId, from, to);
    }

    public void addTask(long farmId, String title, @Nullable String location, long dueAt, DoneCallback cb) {
        io.execute(() -> {
            if (title == null || title.trim().isEmpty()) {
                cb.onDone(false, "Titre requis"); return;
            }
            db.taskDao().insert(new TaskEntity(farmId, title.trim(), location,
                    TaskStatus.TODO.name(), dueAt, null, System.currentTimeMillis()));
            cb.onDone(true, "Tâche ajoutée");
        });
    }

    /**
     * Reads the task, sets it to FINISHED and writes it back. A missing id reports failure and
     * writes nothing.
     */
    public void completeTask(long taskId, DoneCallback cb) {
        io.execute(() -> {
            TaskEntity task = db.taskDao().getById(taskId);
            if (task == null) { cb.onDone(false, "Tâche introuvable"); return; }
            task.status = TaskStatus.FINISHED.name();
            db.taskDao().update(task);
            cb.onDone(true, "Tâche terminée");
        });
    }

    /**
     * Uses the default time zone from Calendar.getInstance, keeping the date and zeroing the time.
     * For example, 14:35 on some day gives 00:00:00.000 of that same day.
     */
    public static long startOfDay(long epochMs) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(epochMs);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }
}
