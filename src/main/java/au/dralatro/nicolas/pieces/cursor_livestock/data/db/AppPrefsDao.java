/*
 * Reads and writes the app preferences row: observe emits the first row, or null while the table
 * is empty, and upsert replaces any row with the same primary key.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.data.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AppPrefsEntity;

@Dao
public interface AppPrefsDao {
    @Query("SELECT * FROM app_prefs LIMIT 1")
    LiveData<AppPrefsEntity> observe();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void upsert(AppPrefsEntity prefs);
}
