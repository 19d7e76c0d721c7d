/*
 * Appends tag history entries and lists a farm's latest ones.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.data.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.TagHistoryEntity;

import java.util.List;

@Dao
public interface TagHistoryDao {
    @Insert
    void insert(TagHistoryEntity entry);

    @Insert
    void insertAll(List<TagHistoryEntity> entries);

    /**
     * Newest first, ties broken by id, at most limit rows.
     */
    @Query("SELECT * FROM tag_history WHERE farmId = :farmId ORDER BY occurredAt DESC, id DESC LIMIT :limit")
    LiveData<List<TagHistoryEntity>> observeRecent(long farmId, int limit);
}
