/*
 * Room row for locations: a named, typed place on a farm that can sit under another location
 * through parentId, with optional areaHa and capacity values.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.data.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(
        tableName = "locations",
        indices = {@Index("farmId"), @Index("parentId")}
)
public class LocationEntity {
    @PrimaryKey(autoGenerate = true) public long id;

    public long farmId;
    // Null marks a top-level location. The parentId index supports fetching the direct children of
    // one location.
    @Nullable public Long parentId;

    @NonNull public String name;
    @NonNull public String type;

    // Boxed types let areaHa and capacity be stored as NULL when unknown, rather than as zero.
    public Double areaHa;
    public Integer capacity;

    public LocationEntity(long farmId, @Nullable Long parentId, @NonNull String name,
                          String type, Double areaHa, Integer capacity) {
        this.farmId = farmId;
        this.parentId = parentId;
        this.name = name;
        this.type = type;
        this.areaHa = areaHa;
        this.capacity = capacity;
    }
}
