/*
 * Room row for the events table: a farm-scoped record of a typed occurrence. It can be tied to one
 * animal and one location, and it carries a title, notes, a payload string, a batch id, a creator
 * and timestamps. The deleted flag is an ordinary column, so a row can be marked removed while it
 * stays in the table.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.data.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * Each index matches a common filter: by farm, by animal, by type, by time, by location or by
 * batch.
 */
@Entity(
        tableName = "events",
        indices = {
                @Index("farmId"),
                @Index("animalId"),
                @Index("type"),
                @Index("occurredAt"),
                @Index("locationId"),
                @Index("batchId")
        }
)
public class EventEntity {

    @PrimaryKey(autoGenerate = true) public long id;

    public long farmId;
    // Null for events that are not about a single animal.
    @Nullable
    public Long animalId;

    // A free string with no enum check, so any value the caller passes is stored as is.
    @NonNull public String type;
    public long occurredAt;

    public String title;
    public String notes;

    // Stored as raw text, and nothing in this class parses or validates it.
    public String payloadJson;

    // Indexed, so all events that share one batch value can be fetched together.
    public String batchId;

    @Nullable
    public Long locationId;

    public String createdBy;

    public boolean deleted;

    public long createdAt;
    public long updatedAt;

    public EventEntity(long farmId, @Nullable Long animalId, @NonNull String type,
                       long occurredAt, String title, String notes, String payloadJson,
                       String batchId, @Nullable Long locationId, String createdBy,
                       boolean deleted, long createdAt, long updatedAt) {

        this.farmId = farmId;
        this.animalId = animalId;
        this.type = type;
        this.occurredAt = occurredAt;
        this.title = title;
        this.notes = notes;
        this.payloadJson = payloadJson;
        this.batchId = batchId;
        this.locationId = locationId;
        this.createdBy = createdBy;
        this.deleted = deleted;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;

    }
}
