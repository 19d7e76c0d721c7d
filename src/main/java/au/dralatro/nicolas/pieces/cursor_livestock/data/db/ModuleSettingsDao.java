/*
 * Stores one enabled flag per module key and exposes either all flags or a single one as LiveData.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.data.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.ModuleSettingsEntity;

import java.util.List;

@Dao
public interface ModuleSettingsDao {
    /**
     * REPLACE lets saving the same keys again overwrite the matching rows instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<ModuleSettingsEntity> settings);

    @Query("SELECT * FROM module_settings ORDER BY moduleKey")
    LiveData<List<ModuleSettingsEntity>> observeAll();

    /**
     * Emits null when no row has that key, rather than false.
     */
    @Query("SELECT enabled FROM module_settings WHERE moduleKey = :moduleKey")
    LiveData<Boolean> observeEnabled(String moduleKey);
}
