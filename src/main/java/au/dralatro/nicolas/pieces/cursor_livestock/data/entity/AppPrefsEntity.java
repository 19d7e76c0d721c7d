/*
 * Room row for app_prefs, holding which farm is currently active.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.data.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "app_prefs")
public class AppPrefsEntity {
    /**
     * Every instance uses key 1, so the table can hold at most one row.
     */
    @PrimaryKey
    public int id = 1;

    public long activeFarmId;

    public AppPrefsEntity(long activeFarmId) {
        this.activeFarmId = activeFarmId;
    }
}
