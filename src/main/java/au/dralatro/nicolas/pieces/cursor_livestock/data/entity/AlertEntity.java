/*
 * Room row for the alerts table: a farm-scoped message with a severity label, a read flag and a
 * creation time, whose id Room assigns on insert.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.data.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * The farmId plus isRead index backs queries that filter one farm's alerts by read state.
 */
@Entity(
        tableName = "alerts",
        indices = {@Index("farmId"), @Index(value = {"farmId", "isRead"})}
)
public class AlertEntity {
    @PrimaryKey(autoGenerate = true) public long id;

    public long farmId;
    @NonNull public String message;
    @NonNull public String severity;
    public boolean isRead;
    public long createdAt;

    public AlertEntity(long farmId, @NonNull String message, @NonNull String severity,
                       boolean isRead, long createdAt) {
        this.farmId = farmId;
        this.message = message;
        this.severity = severity;
        this.isRead = isRead;
        this.createdAt = createdAt;
    }
}
