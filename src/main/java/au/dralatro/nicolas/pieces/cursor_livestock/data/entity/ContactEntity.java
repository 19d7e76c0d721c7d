/*
 * Room row for the contacts table: a farm-scoped contact with a required name and type string,
 * optional phone, email, organisation and notes, and creation and update timestamps. The
 * constructor sets every column except id, which Room generates on insert.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.data.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * Indexed on farmId only, so listing one farm's contacts avoids a full scan. Name and type are
 * neither indexed nor unique.
 */
@Entity(tableName = "contacts", indices = {@Index("farmId")})
public class ContactEntity {
    @PrimaryKey(autoGenerate = true) public long id;

    public long farmId;
    @NonNull public String name;
    @NonNull public String type;
    @Nullable public String phone;
    @Nullable public String email;
    @Nullable public String organisation;
    @Nullable public String notes;
    public long createdAt;
    public long updatedAt;

    public ContactEntity(long farmId, @NonNull String name, @NonNull String type,
                         @Nullable String phone, @Nullable String email,
                         @Nullable String organisation, @Nullable String notes,
                         long createdAt, long updatedAt) {
        this.farmId = farmId;
        this.name = name;
        this.type = type;
        this.phone = phone;
        this.email = email;
        this.organisation = organisation;
        this.notes = notes;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }
}
