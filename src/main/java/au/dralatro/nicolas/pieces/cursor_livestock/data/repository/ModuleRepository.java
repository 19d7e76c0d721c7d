/*
 * Reads and writes per-module on/off settings, keyed by a string module key.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.data.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import au.dralatro.nicolas.pieces.cursor_livestock.data.db.AppDatabase;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.ModuleSettingsEntity;

import java.util.Collections;
import java.util.List;

public class ModuleRepository {

    private final AppDatabase db;

    public ModuleRepository(Context context) {
        this.db = AppDatabase.getInstance(context);
    }

    public LiveData<List<ModuleSettingsEntity>> observeModules() {
        return db.moduleSettingsDao().observeAll();
    }

    public LiveData<Boolean> observeModuleEnabled(String moduleKey) {
        return db.moduleSettingsDao().observeEnabled(moduleKey);
    }

    /**
     * Fire-and-forget: the write runs on AppDatabase.IO with no callback and passes a one-element
     * list to insertAll. Callers see the new state only through observeModuleEnabled or
     * observeModules.
     */
    public void setModuleEnabled(String moduleKey, boolean enabled) {
        AppDatabase.IO.execute(() -> db.moduleSettingsDao()
                .insertAll(Collections.singletonList(new ModuleSettingsEntity(moduleKey, enabled))));
    }
}
