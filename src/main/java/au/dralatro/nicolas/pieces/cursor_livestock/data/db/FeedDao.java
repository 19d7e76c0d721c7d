/*
 * Keeps each farm's feed stock items and the log of distributions, with live and blocking totals
 * for stock value and quantity distributed.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.data.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.FeedDistributionEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.FeedItemEntity;

import java.util.List;

@Dao
public interface FeedDao {
    @Insert
    void insertItem(FeedItemEntity item);

    @Insert
    void insertItems(List<FeedItemEntity> items);

    @Update
    void updateItem(FeedItemEntity item);

    /**
     * Deleting an id that is not present changes nothing.
     */
    @Query("DELETE FROM feed_items WHERE id = :id")
    void deleteItem(long id);

    @Query("SELECT * FROM feed_items WHERE id = :id")
    FeedItemEntity getItem(long id);

    @Query("SELECT * FROM feed_items WHERE farmId = :farmId ORDER BY name")
    List<FeedItemEntity> getItems(long farmId);

    @Query("SELECT * FROM feed_items WHERE farmId = :farmId ORDER BY name")
    LiveData<List<FeedItemEntity>> observeItems(long farmId);

    @Query("SELECT COUNT(*) FROM feed_items WHERE farmId = :farmId")
    LiveData<Integer> observeItemCount(long farmId);

    /**
     * SUM over no rows is NULL, so this emits null for a farm without items. Items of 10 units at
     * 2.5 and 4 units at 5.0 give 45.0.
     */
    @Query("SELECT SUM(stockQty * costPerUnit) FROM feed_items WHERE farmId = :farmId")
    LiveData<Double> observeStockValue(long farmId);

    /**
     * COALESCE turns the empty-farm NULL into 0 so that the result fits a primitive double.
     */
    @Query("SELECT COALESCE(SUM(stockQty * costPerUnit), 0) FROM feed_items WHERE farmId = :farmId")
    double stockValueSync(long farmId);

    @Insert
    void insertDistribution(FeedDistributionEntity distribution);

    /**
     * Newest first, ties broken by id, capped at limit rows.
     */
    @Query("SELECT * FROM feed_distributions WHERE farmId = :farmId ORDER BY distributedAt DESC, id DESC LIMIT :limit")
    LiveData<List<FeedDistributionEntity>> observeDistributions(long farmId, int limit);

    /**
     * Sums distributions at or after since, and emits null when there are none.
     */
    @Query("SELECT SUM(quantity) FROM feed_distributions WHERE farmId = :farmId AND distributedAt >= :since")
    LiveData<Double> observeDistributedSince(long farmId, long since);

    @Query("SELECT COALESCE(SUM(quantity), 0) FROM feed_distributions WHERE farmId = :farmId AND distributedAt >= :since")
    double distributedSinceSync(long farmId, long since);
}
