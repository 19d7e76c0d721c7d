/*
 * Backs the settings, modules and lookups screens. The active farm id comes from the stored
 * preferences. The farm and its lookups are derived from that id with switchMap, so they follow
 * any change of active farm. Write actions go to SettingsRepository with callbacks that are posted
 * to the main thread. Those callbacks set the message or export result LiveData, which the screens
 * show and then clear.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.settings;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.FarmEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.LookupItemEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.ModuleSettingsEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.repository.SettingsRepository;

import java.util.List;

public class SettingsViewModel extends AndroidViewModel {

    private final SettingsRepository repository;
    private final LiveData<Long> farmId;
    private final LiveData<FarmEntity> farm;
    private final LiveData<List<ModuleSettingsEntity>> modules;
    private final MutableLiveData<String> lookupCategory = new MutableLiveData<>("BREED");
    private final LiveData<List<LookupItemEntity>> lookups;
    private final MutableLiveData<String> message = new MutableLiveData<>();
    private final MutableLiveData<ExportResult> exportResult = new MutableLiveData<>();
    /**
     * setValue may only run on the main thread, so each repository callback is posted through this
     * handler.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public SettingsViewModel(@NonNull Application application) {
        super(application);
        repository = new SettingsRepository(application);
        // Missing preferences map to 0, which every method here treats as no active farm.
        farmId = Transformations.map(repository.observePrefs(), prefs -> prefs == null ? 0L : prefs.activeFarmId);
        farm = Transformations.switchMap(farmId, id ->
                id == null || id == 0L ? new MutableLiveData<>() : repository.observeFarm(id));
        modules = repository.observeModules();
        // Depends on both farm and category: a new farm id rebuilds the inner switchMap over
        // lookupCategory. A missing farm or category yields an empty list rather than no value.
        lookups = Transformations.switchMap(farmId, id ->
                id == null || id == 0L ? new MutableLiveData<>(new java.util.ArrayList<>()) :
                        Transformations.switchMap(lookupCategory, category ->
                                category == null ? new MutableLiveData<>(new java.util.ArrayList<>()) :
                                        repository.observeLookupsByCategory(id, category)));
    }

    public LiveData<Long> getFarmId() {
        return farmId;
    }

    public LiveData<FarmEntity> getFarm() {
        return farm;
    }

    public LiveData<List<ModuleSettingsEntity>> getModules() {
        return modules;
    }

    public LiveData<List<LookupItemEntity>> getLookups() {
        return lookups;
    }

    public LiveData<String> getMessage() {
        return message;
    }

    public LiveData<ExportResult> getExportResult() {
        return exportResult;
    }

    /** Forgets a message once it is shown, so a rebuilt view does not show it again. */
    public void clearMessage() {
        message.setValue(null);
    }

    /** Forgets a result once it is handled, so a rebuilt view does not write and share it again. */
    public void clearExportResult() {
        exportResult.setValue(null);
    }

    public void setLookupCategory(String category) {
        lookupCategory.setValue(category);
    }

    public void saveFarm(String name, String notes) {
        // farmId holds a value only while farm or lookups is being observed, because map results
        // update only while active. Until then this returns without saving.
        Long id = farmId.getValue();
        if (id == null || id == 0L) return;
        repository.updateFarm(id, name, notes, (ok, msg) -> main.post(() -> message.setValue(msg)));
    }

    public void setModuleEnabled(String key, boolean enabled) {
        repository.setModuleEnabled(key, enabled);
    }

    public void addLookup(String label) {
        Long id = farmId.getValue();
        String category = lookupCategory.getValue();
        // Returns early when there is no farm or category; the label itself is passed on
        // unchecked.
        if (id == null || id == 0L || category == null) return;
        repository.addLookup(id, category, label, (ok, msg) -> main.post(() -> message.setValue(msg)));
    }

    public void deleteLookup(long lookupId) {
        repository.deleteLookup(lookupId, (ok, msg) -> main.post(() -> message.setValue(msg)));
    }

    public void exportJson() {
        Long id = farmId.getValue();
        if (id == null || id == 0L) return;
        // The callback's flag, message and json are packed into one ExportResult.
        repository.exportJson(id, (ok, message, json) -> main.post(() ->
                exportResult.setValue(new ExportResult(ok, message, json))));
    }

    /**
     * The screen uses json when ok is true and json is not null, and shows message otherwise.
     */
    public static class ExportResult {
        public final boolean ok;
        public final String message;
        public final String json;

        public ExportResult(boolean ok, String message, String json) {
            this.ok = ok;
            this.message = message;
            this.json = json;
        }
    }
}
