/*
 * Room row for tag_history: one logged action on a tag at a point in time. The eid and the
 * animal's visual id are stored as their own columns, so a history row still shows them if the tag
 * or animal row later changes. The animal fields are null when no animal is involved.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.data.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * The farmId plus occurredAt index serves reading one farm's tag history in time order.
 */
@Entity(
        tableName = "tag_history",
        indices = {@Index("farmId"), @Index("tagId"), @Index(value = {"farmId", "occurredAt"})}
)
public class TagHistoryEntity {
    @PrimaryKey(autoGenerate = true) public long id;

    public long farmId;
    // Holds the tag's id as a plain long with no declared foreign key, so history rows remain if
    // the tag row is deleted.
    public long tagId;

    @NonNull public String eid;
    @NonNull public String action;

    @Nullable public Long animalId;
    @Nullable public String animalVisualId;

    @Nullable public String notes;
    public long occurredAt;

    public TagHistoryEntity(long farmId,
                            long tagId,
                            @NonNull String eid,
                            @NonNull String action,
                            @Nullable Long animalId,
                            @Nullable String animalVisualId,
                            @Nullable String notes,
                            long occurredAt) {
        this.farmId = farmId;
        this.tagId = tagId;
        this.eid = eid;
        this.action = action;
        this.animalId = animalId;
        this.animalVisualId = animalVisualId;
        this.notes = notes;
        this.occurredAt = occurredAt;
    }
}
