/*
 * Room row recording whether a module, identified by its key string, is enabled.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.data.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "module_settings")
public class ModuleSettingsEntity {

    /**
     * Keyed by the string alone, so there is one setting per module, shared across all farms.
     */
    @PrimaryKey @NonNull public String moduleKey;
    public boolean enabled;

    public ModuleSettingsEntity(@NonNull String moduleKey, boolean enabled) {
        this.moduleKey = moduleKey;
        this.enabled = enabled;
    }
}
