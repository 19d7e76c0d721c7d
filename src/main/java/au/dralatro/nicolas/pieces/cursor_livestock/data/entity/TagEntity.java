/*
 * Room row for the tags table: an eid registered on a farm, optionally assigned to an animal, with
 * a missing flag, a creation time and an optional assignment time.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.data.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * The unique farmId plus eid index stops one farm from holding two tags with the same eid, so a
 * duplicate insert fails unless it uses a replace or ignore strategy. Another farm can reuse the
 * same eid.
 */
@Entity(
        tableName = "tags",
        indices = {
                @Index(value = {"farmId", "eid"}, unique = true),
                @Index(value = {"farmId", "isMissing"}),
                @Index("animalId")
        }
)
public class TagEntity {

    @PrimaryKey(autoGenerate = true) public long id;

    public long farmId;

    @NonNull public String eid;

    // assignment
    @Nullable
    public Long animalId;

    // Indexed together with farmId, so one farm's missing tags can be listed directly.
    public boolean isMissing;

    public long createdAt;
    @Nullable public Long assignedAt;

    public TagEntity(long farmId,
                     @NonNull String eid,
                     @Nullable Long animalId,
                     boolean isMissing,
                     long createdAt,
                     @Nullable Long assignedAt) {
        this.farmId = farmId;
        this.eid = eid;
        this.animalId = animalId;
        this.isMissing = isMissing;
        this.createdAt = createdAt;
        this.assignedAt = assignedAt;
    }
}
