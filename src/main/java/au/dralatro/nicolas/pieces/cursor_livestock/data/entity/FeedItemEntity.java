/*
 * Room row for feed_items: a farm's stock of one named feed with a required type and unit, the
 * quantity on hand, optional cost per unit, expiry, supplier and notes, and creation and update
 * timestamps.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.data.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * The feedType and expiryAt indices support filtering by type and ordering or range checks on
 * expiry.
 */
@Entity(tableName = "feed_items", indices = {@Index("farmId"), @Index("feedType"), @Index("expiryAt")})
public class FeedItemEntity {
    @PrimaryKey(autoGenerate = true) public long id;

    public long farmId;
    @NonNull public String name;
    @NonNull public String feedType;
    @NonNull public String unit;
    // A plain double, so quantities can be fractional, and this class does not prevent negative
    // values.
    public double stockQty;
    // Null means no cost was recorded, which is distinct from a cost of zero.
    @Nullable public Double costPerUnit;
    // Null means the item has no expiry time, and such rows hold NULL in any expiry query.
    @Nullable public Long expiryAt;
    @Nullable public String supplier;
    @Nullable public String notes;
    public long createdAt;
    public long updatedAt;

    public FeedItemEntity(long farmId, @NonNull String name, @NonNull String feedType, @NonNull String unit,
                          double stockQty, @Nullable Double costPerUnit, @Nullable Long expiryAt,
                          @Nullable String supplier, @Nullable String notes,
                          long createdAt, long updatedAt) {
        this.farmId = farmId;
        this.name = name;
        this.feedType = feedType;
        this.unit = unit;
        this.stockQty = stockQty;
        this.costPerUnit = costPerUnit;
        this.expiryAt = expiryAt;
        this.supplier = supplier;
        this.notes = notes;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }
}
