/*
 * Creates, updates and reads farms. insert returns the new row id, and getById returns null when
 * no farm has that id.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.data.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.FarmEntity;

import java.util.List;

@Dao
public interface FarmDao {
    @Query("SELECT COUNT(*) FROM farms")
    int count();

    @Insert
    long insert(FarmEntity farm);

    @Update
    void update(FarmEntity farm);

    @Query("SELECT * FROM farms WHERE id = :id")
    FarmEntity getById(long id);

    @Query("SELECT * FROM farms WHERE id = :id")
    LiveData<FarmEntity> observeById(long id);

    /**
     * Inactive farms are left out; isActive = 1 relies on Room storing booleans as integers.
     */
    @Query("SELECT * FROM farms WHERE isActive = 1 ORDER BY name")
    LiveData<List<FarmEntity>> observeActiveFarms();
}
