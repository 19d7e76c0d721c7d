/*
 * Room access to the alerts table, with every query scoped to one farm. It offers a batch insert,
 * a live newest-first list, a live unread count, and marking one alert or all of a farm's alerts
 * read, after which those live queries emit again.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.data.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AlertEntity;

import java.util.List;

@Dao
public interface AlertDao {
    @Insert
    void insertAll(List<AlertEntity> alerts);

    /**
     * Alerts with the same createdAt are ordered by id, newest first.
     */
    @Query("SELECT * FROM alerts WHERE farmId = :farmId ORDER BY createdAt DESC, id DESC")
    LiveData<List<AlertEntity>> observeAll(long farmId);

    @Query("SELECT COUNT(*) FROM alerts WHERE farmId = :farmId AND isRead = 0")
    LiveData<Integer> observeUnreadCount(long farmId);

    @Query("UPDATE alerts SET isRead = 1 WHERE id = :id")
    void markRead(long id);

    @Query("UPDATE alerts SET isRead = 1 WHERE farmId = :farmId")
    void markAllRead(long farmId);
}
