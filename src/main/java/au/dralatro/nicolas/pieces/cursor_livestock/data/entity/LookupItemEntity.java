/*
 * Room row for lookup_items: a farm-scoped label grouped under a category string, with an active
 * flag and a creation time.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.data.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * The farmId plus category index serves fetching one category's labels for one farm. Labels are
 * not unique, so duplicates can be stored.
 */
@Entity(tableName = "lookup_items", indices = {@Index("farmId"), @Index("category"), @Index(value = {"farmId", "category"})})
public class LookupItemEntity {
    @PrimaryKey(autoGenerate = true) public long id;

    public long farmId;
    @NonNull public String category;
    @NonNull public String label;
    public boolean active;
    public long createdAt;

    public LookupItemEntity(long farmId, @NonNull String category, @NonNull String label, boolean active, long createdAt) {
        this.farmId = farmId;
        this.category = category;
        this.label = label;
        this.active = active;
        this.createdAt = createdAt;
    }
}
