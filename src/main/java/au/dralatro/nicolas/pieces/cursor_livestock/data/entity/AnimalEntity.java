/*
 * Room row for the animals table, one per animal on a farm. It holds a required visualId, an
 * optional eid string, descriptive text fields, an optional location reference, status flags, an
 * optional weight, notes and timestamps. The constructor sets every column except id, which stays
 * zero so Room generates it on insert.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.data.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * Indices cover lookups by farm, location, visualId and eid, plus the farmId and eid pair for
 * finding one farm's animal by eid. None is unique, so the schema does not reject duplicate visual
 * ids or eids.
 */
@Entity(
        tableName = "animals",
        indices = {
                @Index("farmId"),
                @Index("locationId"),
                @Index("visualId"),
                @Index("eid"),
                @Index(value = {"farmId", "eid"})
        }
)
public class AnimalEntity {

    @PrimaryKey(autoGenerate = true) public long id;

    public long farmId;

    @NonNull public String visualId;
    public String eid;

    public String species;
    public String breed;
    public String colour;

    public String sex;
    // A boxed Long, so a missing birth date is stored as NULL rather than as zero.
    public Long dateOfBirth;

    @Nullable
    public Long locationId;

    public boolean isPregnant;
    public boolean inHeat;
    public boolean isSick;
    public boolean isDead;
    public boolean dueToCalve;

    // Null means no weight has been recorded, which a Double keeps distinct from a stored 0.0.
    @Nullable public Double latestWeightKg;
    public String notes;

    public long createdAt;
    public long updatedAt;


    public AnimalEntity(long farmId, @NonNull String visualId, String eid,
                        String species, String breed, String colour,
                        String sex, Long dateOfBirth, @Nullable Long locationId,
                        boolean isPregnant, boolean inHeat, boolean isSick, boolean isDead,
                        boolean dueToCalve, @Nullable Double latestWeightKg, String notes,
                        long createdAt, long updatedAt) {

        this.farmId = farmId;
        this.visualId = visualId;
        this.eid = eid;
        this.species = species;
        this.breed = breed;
        this.colour = colour;
        this.sex = sex;
        this.dateOfBirth = dateOfBirth;
        this.locationId = locationId;
        this.isPregnant = isPregnant;
        this.inHeat = inHeat;
        this.isSick = isSick;
        this.isDead = isDead;
        this.dueToCalve = dueToCalve;
        this.latestWeightKg = latestWeightKg;
        this.notes = notes;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;

    }
}
