/*
 * Room row for audit_logs: one farm-scoped record of an action on some entity type, with an
 * optional entity id, details and user name, and the time it occurred.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.data.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * The occurredAt index serves reading the log in time order or by time range.
 */
@Entity(tableName = "audit_logs", indices = {@Index("farmId"), @Index("occurredAt")})
public class AuditLogEntity {
    @PrimaryKey(autoGenerate = true) public long id;

    public long farmId;
    @NonNull public String entityType;
    // Nullable, so an entry can name an entity type without pointing at one row.
    @Nullable public Long entityId;
    @NonNull public String action;
    @Nullable public String details;
    @Nullable public String userName;
    public long occurredAt;

    public AuditLogEntity(long farmId, @NonNull String entityType, @Nullable Long entityId,
                          @NonNull String action, @Nullable String details, @Nullable String userName,
                          long occurredAt) {
        this.farmId = farmId;
        this.entityType = entityType;
        this.entityId = entityId;
        this.action = action;
        this.details = details;
        this.userName = userName;
        this.occurredAt = occurredAt;
    }
}
