/*
 * Room row for the farms table: a required name, optional notes, an isActive flag and a creation
 * time, with the id generated by Room.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.data.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "farms")
public class FarmEntity {
    /**
     * Other tables store this value in their farmId column. No foreign key is declared, so
     * deleting a farm does not cascade to them.
     */
    @PrimaryKey(autoGenerate = true) public long id;

    @NonNull public String name;
    public String notes;
    public boolean isActive;
    public long createdAt;

    public FarmEntity(@NonNull String name, String notes, boolean isActive, long createdAt) {
        this.name = name;
        this.notes = notes;
        this.isActive = isActive;
        this.createdAt = createdAt;
    }
}
