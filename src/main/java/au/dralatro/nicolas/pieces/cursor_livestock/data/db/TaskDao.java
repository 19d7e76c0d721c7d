/*
 * Stores farm tasks and lists them by due time. A task counts as open while its status is anything
 * but FINISHED. The due-today query computes its window inside SQLite from the device clock when
 * it runs, and Room re-runs it only when the tasks table changes.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.data.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.TaskEntity;

import java.util.List;

@Dao
public interface TaskDao {
    @Insert
    void insert(TaskEntity task);

    @Insert
    void insertAll(List<TaskEntity> tasks);

    @Update
    void update(TaskEntity task);

    /**
     * Blocking; returns null when no task has that id.
     */
    @Query("SELECT * FROM tasks WHERE id = :id")
    TaskEntity getById(long id);

    /**
     * Half-open: a task due exactly at to belongs to the next window.
     */
    @Query("SELECT * FROM tasks WHERE farmId = :farmId AND dueAt >= :from AND dueAt < :to ORDER BY dueAt")
    LiveData<List<TaskEntity>> observeBetween(long farmId, long from, long to);

    @Query("SELECT * FROM tasks WHERE farmId = :farmId AND status != 'FINISHED' ORDER BY dueAt")
    LiveData<List<TaskEntity>> observeOpenByFarm(long farmId);

    // Open tasks due today: from local midnight to the next one, in epoch milliseconds.
    @Query("SELECT * FROM tasks WHERE farmId = :farmId AND status != 'FINISHED'"
            + " AND dueAt >= strftime('%s', 'now', 'localtime', 'start of day', 'utc') * 1000"
            + " AND dueAt < strftime('%s', 'now', 'localtime', 'start of day', '+1 day', 'utc') * 1000"
            + " ORDER BY dueAt LIMIT :limit")
    LiveData<List<TaskEntity>> observeUpcoming(long farmId, int limit);
}
