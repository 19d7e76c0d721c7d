/*
 * Stores a farm's contacts with single-row create, update and delete, and live lists sorted by
 * name. Lists can cover all contacts or one type, alongside a live count.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.data.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.ContactEntity;

import java.util.List;

@Dao
public interface ContactDao {
    /**
     * Returns the row id the new contact was stored under.
     */
    @Insert
    long insert(ContactEntity contact);

    @Insert
    void insertAll(List<ContactEntity> contacts);

    @Update
    void update(ContactEntity contact);

    @Delete
    void delete(ContactEntity contact);

    /**
     * Blocking; returns null when no contact has that id.
     */
    @Query("SELECT * FROM contacts WHERE id = :id")
    ContactEntity getById(long id);

    @Query("SELECT * FROM contacts WHERE farmId = :farmId ORDER BY name")
    LiveData<List<ContactEntity>> observeAll(long farmId);

    /**
     * The type is compared exactly, so only contacts with that precise type string are listed.
     */
    @Query("SELECT * FROM contacts WHERE farmId = :farmId AND type = :type ORDER BY name")
    LiveData<List<ContactEntity>> observeByType(long farmId, String type);

    @Query("SELECT COUNT(*) FROM contacts WHERE farmId = :farmId")
    LiveData<Integer> observeCount(long farmId);
}
