/*
 * Room row for tasks: a farm-scoped to-do with a required title and status string, an optional
 * location label, a due time, notes and a creation time.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.data.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * The farmId plus status index serves listing one farm's tasks in a given status.
 */
@Entity(tableName = "tasks", indices = {@Index("farmId"), @Index(value = {"farmId", "status"})})
public class TaskEntity {
    @PrimaryKey(autoGenerate = true) public long id;

    public long farmId;
    @NonNull public String title;
    // Free text rather than a location id, so it is not linked to the locations table.
    @Nullable public String locationLabel;
    @NonNull public String status;
    // A primitive long, so every task carries a due time and there is no null value for undated
    // tasks.
    public long dueAt;
    @Nullable public String notes;
    public long createdAt;

    public TaskEntity(long farmId, @NonNull String title, @Nullable String locationLabel,
                      @NonNull String status, long dueAt, @Nullable String notes, long createdAt) {
        this.farmId = farmId;
        this.title = title;
        this.locationLabel = locationLabel;
        this.status = status;
        this.dueAt = dueAt;
        this.notes = notes;
        this.createdAt = createdAt;
    }
}
