/*
 * Holds per-farm lookup items grouped by category, with one live list of all of them and one per
 * category.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.data.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.LookupItemEntity;

import java.util.List;

@Dao
public interface LookupDao {
    @Insert
    void insert(LookupItemEntity item);

    @Insert
    void insertAll(List<LookupItemEntity> items);

    @Query("DELETE FROM lookup_items WHERE id = :id")
    void deleteById(long id);

    /**
     * Sorted by category first and then label, so each category's items sit together in
     * alphabetical order.
     */
    @Query("SELECT * FROM lookup_items WHERE farmId = :farmId ORDER BY category, label")
    LiveData<List<LookupItemEntity>> observeAll(long farmId);

    @Query("SELECT * FROM lookup_items WHERE farmId = :farmId AND category = :category ORDER BY label")
    LiveData<List<LookupItemEntity>> observeByCategory(long farmId, String category);
}
