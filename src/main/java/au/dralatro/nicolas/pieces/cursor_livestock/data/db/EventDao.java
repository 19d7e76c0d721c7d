/*
 * Stores farm events and never removes them: softDelete flags a row, and every read filters
 * deleted = 0, so a flagged event drops out of every list and count below. Reads come in two
 * forms. LiveData is for screens, and Room re-runs it when the events table changes. Plain return
 * values block and belong on a background thread such as AppDatabase.IO. Newest-first lists break
 * ties on occurredAt by id, so same-timestamp events keep a stable order.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.data.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.EventEntity;

import java.util.List;

@Dao
public interface EventDao {
    @Insert
    void insert(EventEntity event);

    @Insert
    void insertAll(List<EventEntity> events);

    /**
     * The caller supplies the update time, and the row stays in the table.
     */
    @Query("UPDATE events SET deleted = 1, updatedAt = :now WHERE id = :id")
    void softDelete(long id, long now);

    @Query("SELECT * FROM events WHERE farmId = :farmId AND deleted = 0 ORDER BY occurredAt DESC, id DESC LIMIT :limit")
    LiveData<List<EventEntity>> observeRecent(long farmId, int limit);

    @Query("SELECT * FROM events WHERE farmId = :farmId AND deleted = 0 ORDER BY occurredAt DESC, id DESC LIMIT :limit")
    List<EventEntity> getRecent(long farmId, int limit);

    /**
     * Room expands the list into one placeholder per element, and an empty list matches no rows.
     */
    @Query("SELECT * FROM events WHERE farmId = :farmId AND type IN (:types) AND deleted = 0 ORDER BY occurredAt DESC, id DESC")
    List<EventEntity> getByTypes(long farmId, List<String> types);

    @Query("SELECT * FROM events WHERE farmId = :farmId AND type = :type AND deleted = 0 ORDER BY occurredAt DESC, id DESC")
    LiveData<List<EventEntity>> observeByType(long farmId, String type);

    @Query("SELECT COUNT(*) FROM events WHERE farmId = :farmId AND type = :type AND deleted = 0")
    LiveData<Integer> observeCountByType(long farmId, String type);

    /**
     * since is inclusive, so an event at exactly since is counted.
     */
    @Query("SELECT COUNT(*) FROM events WHERE farmId = :farmId AND type = :type AND occurredAt >= :since AND deleted = 0")
    LiveData<Integer> observeCountByTypeSince(long farmId, String type, long since);

    @Query("SELECT COUNT(*) FROM events WHERE farmId = :farmId AND type = :type AND occurredAt >= :since AND deleted = 0")
    int countByTypeSinceSync(long farmId, String type, long since);

    @Query("SELECT COUNT(*) FROM events WHERE farmId = :farmId AND type = 'TREATMENT' AND occurredAt >= :since AND deleted = 0")
    LiveData<Integer> observeRecentTreatmentCount(long farmId, long since);

    /**
     * Half-open window: with from and to at consecutive midnights, an event at the shared boundary
     * falls into the later day only, never both.
     */
    @Query("SELECT * FROM events WHERE farmId = :farmId AND occurredAt >= :from AND occurredAt < :to AND deleted = 0 ORDER BY occurredAt")
    LiveData<List<EventEntity>> observeBetween(long farmId, long from, long to);

    @Query("SELECT * FROM events WHERE farmId = :farmId AND type = 'MOVE' AND deleted = 0 ORDER BY occurredAt DESC, id DESC LIMIT :limit")
    LiveData<List<EventEntity>> observeMoves(long farmId, int limit);

    @Query("SELECT * FROM events WHERE animalId = :animalId AND deleted = 0 ORDER BY occurredAt DESC, id DESC")
    LiveData<List<EventEntity>> observeByAnimal(long animalId);

    @Query("SELECT * FROM events WHERE animalId = :animalId AND type = 'WEIGH' AND deleted = 0 ORDER BY occurredAt DESC, id DESC")
    LiveData<List<EventEntity>> observeWeightsByAnimal(long animalId);

    /**
     * Health history is this fixed set of six types; an event of any other type never appears in
     * it.
     */
    @Query("SELECT * FROM events WHERE animalId = :animalId AND type IN ('VACCINATION', 'TREATMENT', 'DISEASE', 'PARASITE', 'INJURY', 'QUARANTINE') AND deleted = 0 ORDER BY occurredAt DESC, id DESC")
    LiveData<List<EventEntity>> observeHealthByAnimal(long animalId);
}
