/*
 * Tracks a farm's tags, whose state comes from two columns: animalId set means assigned, isMissing
 * = 1 means missing, and neither means available. Available excludes both other states, but
 * assigned and missing can overlap. Take 10 tags, 6 assigned of which 1 is also missing, plus 1
 * more missing: the counts read 3 available, 6 assigned and 2 missing, which sum past 10.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.data.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.TagEntity;

import java.util.List;

@Dao
public interface TagDao {
    @Insert
    long insert(TagEntity tag);

    @Insert
    void insertAll(List<TagEntity> tags);

    @Update
    void update(TagEntity tag);

    @Query("SELECT * FROM tags WHERE id = :id")
    TagEntity getById(long id);

    /**
     * Returns null when the farm has no such eid. If the eid repeats, it returns one row, and
     * which one is not defined.
     */
    @Query("SELECT * FROM tags WHERE farmId = :farmId AND eid = :eid LIMIT 1")
    TagEntity getByEid(long farmId, String eid);

    @Query("SELECT * FROM tags WHERE farmId = :farmId ORDER BY eid")
    LiveData<List<TagEntity>> observeByFarm(long farmId);

    @Query("SELECT * FROM tags WHERE farmId = :farmId AND animalId IS NULL AND isMissing = 0 ORDER BY eid")
    LiveData<List<TagEntity>> observeAvailable(long farmId);

    @Query("SELECT COUNT(*) FROM tags WHERE farmId = :farmId")
    LiveData<Integer> observeTotalCount(long farmId);

    @Query("SELECT COUNT(*) FROM tags WHERE farmId = :farmId AND animalId IS NULL AND isMissing = 0")
    LiveData<Integer> observeAvailableCount(long farmId);

    @Query("SELECT COUNT(*) FROM tags WHERE farmId = :farmId AND animalId IS NOT NULL")
    LiveData<Integer> observeAssignedCount(long farmId);

    @Query("SELECT COUNT(*) FROM tags WHERE farmId = :farmId AND isMissing = 1")
    LiveData<Integer> observeMissingCount(long farmId);
}
