/*
 * Appends audit log entries and exposes, per farm, a live list of the newest ones and a live total
 * count.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.data.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AuditLogEntity;

import java.util.List;

@Dao
public interface AuditDao {
    @Insert
    void insert(AuditLogEntity entry);

    @Insert
    void insertAll(List<AuditLogEntity> entries);

    /**
     * Ties on occurredAt are ordered by id, so entries sharing a timestamp keep a stable order, at
     * most limit rows.
     */
    @Query("SELECT * FROM audit_logs WHERE farmId = :farmId ORDER BY occurredAt DESC, id DESC LIMIT :limit")
    LiveData<List<AuditLogEntity>> observeRecent(long farmId, int limit);

    @Query("SELECT COUNT(*) FROM audit_logs WHERE farmId = :farmId")
    LiveData<Integer> observeCount(long farmId);
}
