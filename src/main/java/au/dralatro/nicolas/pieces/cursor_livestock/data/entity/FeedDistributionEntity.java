/*
 * Room row for feed_distributions: a record of a quantity of one feed item handed out on a farm at
 * a time. It can be aimed at a location, an animal, both or neither.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.data.entity;

import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(tableName = "feed_distributions", indices = {@Index("farmId"), @Index("feedItemId"), @Index("locationId"), @Index("animalId")})
public class FeedDistributionEntity {
    @PrimaryKey(autoGenerate = true) public long id;

    public long farmId;
    // A primitive long, so every distribution names a feed item, while locationId and animalId may
    // both be null.
    public long feedItemId;
    @Nullable public Long locationId;
    @Nullable public Long animalId;
    // No unit is stored on this row, so the quantity is read without unit information here.
    public double quantity;
    @Nullable public String notes;
    public long distributedAt;

    public FeedDistributionEntity(long farmId, long feedItemId, @Nullable Long locationId,
                                  @Nullable Long animalId, double quantity, @Nullable String notes,
                                  long distributedAt) {
        this.farmId = farmId;
        this.feedItemId = feedItemId;
        this.locationId = locationId;
        this.animalId = animalId;
        this.quantity = quantity;
        this.notes = notes;
        this.distributedAt = distributedAt;
    }
}
