/*
 * Manages a farm's locations. insert returns the new id, deleteById does nothing for an unknown
 * id, and getById returns null when none matches.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.data.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.LocationEntity;

import java.util.List;

@Dao
public interface LocationDao {
    @Insert
    long insert(LocationEntity location);

    @Update
    void update(LocationEntity location);

    @Query("DELETE FROM locations WHERE id = :id")
    void deleteById(long id);

    @Query("SELECT * FROM locations WHERE id = :id")
    LocationEntity getById(long id);

    @Query("SELECT * FROM locations WHERE id = :id")
    LiveData<LocationEntity> observeById(long id);

    @Query("SELECT * FROM locations WHERE farmId = :farmId ORDER BY name")
    LiveData<List<LocationEntity>> observeByFarm(long farmId);

    @Query("SELECT COUNT(*) FROM locations WHERE farmId = :farmId")
    LiveData<Integer> observeCount(long farmId);

    /**
     * Null when the farm has no locations. SUM skips NULL areas, so 12.5 and 7.5 ha plus one blank
     * give 20.0.
     */
    @Query("SELECT SUM(areaHa) FROM locations WHERE farmId = :farmId")
    LiveData<Double> observeTotalAreaHa(long farmId);
}
