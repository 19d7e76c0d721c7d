/*
 * Room-backed data access for a farm's feed stock and feed distributions. The observe methods
 * return DAO LiveData queries keyed by farm id. saveItem, deleteItem and distribute run as tasks
 * on the shared AppDatabase.IO executor and report through DoneCallback from inside that task.
 * distribute links the two tables: it lowers the item's stockQty, then records a
 * FeedDistributionEntity with the same timestamp.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.data.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import au.dralatro.nicolas.pieces.cursor_livestock.data.db.AppDatabase;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AppPrefsEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.FeedDistributionEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.FeedItemEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.LocationEntity;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/** Gestion des aliments (stock) et distributions. */
public class FeedRepository {

    /**
     * Receives the outcome of a write. message is a user-facing French text, and on failure it
     * names the check that rejected the request.
     */
    public interface DoneCallback { void onDone(boolean success, String message); }

    private final AppDatabase db;
    private final Executor io;

    public FeedRepository(Context context) {
        this.db = AppDatabase.getInstance(context);
        this.io = AppDatabase.IO;
    }

    public LiveData<AppPrefsEntity> observePrefs() { return db.appPrefsDao().observe(); }

    public LiveData<List<FeedItemEntity>> observeItems(long farmId) {
        return db.feedDao().observeItems(farmId);
    }

    public LiveData<Integer> observeItemCount(long farmId) {
        return db.feedDao().observeItemCount(farmId);
    }

    public LiveData<Double> observeStockValue(long farmId) {
        return db.feedDao().observeStockValue(farmId);
    }

    public LiveData<Double> observeDistributed30d(long farmId) {
        // The cutoff is computed once, when this method is called, so the returned LiveData keeps
        // that fixed start point rather than a sliding 30-day window.
        long since = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30);
        return db.feedDao().observeDistributedSince(farmId, since);
    }

    public LiveData<List<FeedDistributionEntity>> observeDistributions(long farmId, int limit) {
        return db.feedDao().observeDistributions(farmId, limit);
    }

    public LiveData<List<LocationEntity>> observeLocations(long farmId) {
        return db.locationDao().observeByFarm(farmId);
    }

    public void saveItem(FeedItemEntity item, DoneCallback cb) {
        io.execute(() -> {
            // A blank or whitespace-only name is rejected before any database call. The passed
            // entity itself is then modified: its name is trimmed and its timestamps are set.
            if (item.name == null || item.name.trim().isEmpty()) {
                cb.onDone(false, "Nom requis");
                return;
            }
            item.name = item.name.trim();
            item.updatedAt = System.currentTimeMillis();
            // An id of 0 marks a new row. createdAt is set only here, so an update keeps its
            // original creation time.
            if (item.id == 0) {
                item.createdAt = item.updatedAt;
                db.feedDao().insertItem(item);
            } else {
                db.feedDao().updateItem(item);
            }
            cb.onDone(true, "Aliment enregistré");
        });
    }

    public void deleteItem(long id, DoneCallback cb) {
        io.execute(() -> {
            db.feedDao().deleteItem(id);
            cb.onDone(true, "Supprimé");
        });
    }

    public void distribute(long farmId, long feedItemId, Long locationId,
                           double quantity, String notes, DoneCallback cb) {
        io.execute(() -> {
            FeedItemEntity item = db.feedDao().getItem(feedItemId);
            // The checks run in order, so an unknown item is reported before a bad quantity. A
            // quantity equal to the stock is allowed: stock 50 minus 50 leaves 0, while 50.5
            // against 50 fails.
            if (item == null) { cb.onDone(false, "Aliment introuvable"); return; }
            if (quantity <= 0) { cb.onDone(false, "Quantité invalide"); return; }
            if (item.stockQty < quantity) { cb.onDone(false, "Stock insuffisant"); return; }
            long now = System.currentTimeMillis();
            // Example: stockQty 50 and quantity 20 leave 30. The item is saved before the
            // distribution row is written, and both carry the same now.
            item.stockQty -= quantity;
            item.updatedAt = now;
            db.feedDao().updateItem(item);
            // Null notes are stored as an empty string.
            db.feedDao().insertDistribution(new FeedDistributionEntity(
                    farmId, feedItemId, locationId, null, quantity,
                    notes == null ? "" : notes, now));
            cb.onDone(true, "Distribution enregistrée");
        });
    }
}
