/*
 * Edits farm-level settings: the farm's name and notes, per-module on/off switches and
 * per-category lists of selectable labels. It also builds a JSON export of the farm and its
 * animals. Observers read through DAO LiveData queries. Each write and the export run as tasks on
 * AppDatabase.IO, and all of them except setModuleEnabled report through a callback invoked inside
 * that task. Farm edits also append an audit log entry.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.data.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import au.dralatro.nicolas.pieces.cursor_livestock.data.db.AppDatabase;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AnimalEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AppPrefsEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AuditLogEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.FarmEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.LookupItemEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.ModuleSettingsEntity;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Paramètres : ferme, modules, listes de valeurs, export JSON. */
public class SettingsRepository {

    public interface Callback {
        void onDone(boolean success, String message);
    }

    /**
     * The json argument is non-null only when success is true.
     */
    public interface ExportCallback {
        void onDone(boolean success, String message, String json);
    }

    private final AppDatabase db;

    public SettingsRepository(Context context) {
        db = AppDatabase.getInstance(context);
    }

    public LiveData<AppPrefsEntity> observePrefs() { return db.appPrefsDao().observe(); }
    public LiveData<FarmEntity> observeFarm(long id) { return db.farmDao().observeById(id); }
    public LiveData<List<ModuleSettingsEntity>> observeModules() { return db.moduleSettingsDao().observeAll(); }
    public LiveData<List<LookupItemEntity>> observeLookups(long farmId) { return db.lookupDao().observeAll(farmId); }
    public LiveData<List<LookupItemEntity>> observeLookupsByCategory(long farmId, String category) {
        return db.lookupDao().observeByCategory(farmId, category);
    }

    public void updateFarm(long farmId, String name, String notes, Callback cb) {
        AppDatabase.IO.execute(() -> {
            FarmEntity f = db.farmDao().getById(farmId);
            if (f == null) { cb.onDone(false, "Ferme introuvable"); return; }
            // A null name is stored as empty and any other name is trimmed, while notes are saved
            // exactly as given, null included.
            f.name = name == null ? "" : name.trim();
            f.notes = notes;
            db.farmDao().update(f);
            // The audit entry records the new trimmed name as its detail.
            db.auditDao().insert(new AuditLogEntity(farmId, "Farm", farmId, "UPDATE", f.name,
                    "Admin", System.currentTimeMillis()));
            cb.onDone(true, "Ferme enregistrée");
        });
    }

    public void setModuleEnabled(String key, boolean enabled) {
        // No callback is given, so callers see the change only through observeModules. The single
        // row goes through insertAll, so whether an existing key is overwritten depends on that
        // DAO method.
        AppDatabase.IO.execute(() ->
                db.moduleSettingsDao().insertAll(Collections.singletonList(
                        new ModuleSettingsEntity(key, enabled))));
    }

    public void addLookup(long farmId, String category, String label, Callback cb) {
        AppDatabase.IO.execute(() -> {
            String clean = label == null ? "" : label.trim();
            // Null and whitespace-only labels are rejected; the category is stored as given.
            if (clean.isEmpty()) { cb.onDone(false, "Libellé requis"); return; }
            db.lookupDao().insert(new LookupItemEntity(farmId, category, clean, true,
                    System.currentTimeMillis()));
            cb.onDone(true, "Ajouté");
        });
    }

    public void deleteLookup(long id, Callback cb) {
        AppDatabase.IO.execute(() -> {
            db.lookupDao().deleteById(id);
            // Success is reported whether or not a row with that id existed.
            cb.onDone(true, "Supprimé");
        });
    }

    public void exportJson(long farmId, ExportCallback cb) {
        AppDatabase.IO.execute(() -> {
            try {
                JSONObject root = new JSONObject();
                FarmEntity farm = db.farmDao().getById(farmId);
                // A missing farm just omits the "farm" key; the export still succeeds with the
                // animal list.
                if (farm != null) {
                    JSONObject f = new JSONObject();
                    f.put("name", farm.name);
                    // In org.json, put with a null value removes the key, so null notes or null
                    // animal fields are absent rather than written as null.
                    f.put("notes", farm.notes);
                    root.put("farm", f);
                }
                JSONArray animals = new JSONArray();
                // Each animal's dead flag is exported alongside its identifiers and latest weight.
                for (AnimalEntity a : db.animalDao().getAllByFarm(farmId)) {
                    JSONObject o = new JSONObject();
                    o.put("visualId", a.visualId);
                    o.put("eid", a.eid);
                    o.put("species", a.species);
                    o.put("breed", a.breed);
                    o.put("sex", a.sex);
                    o.put("weight", a.latestWeightKg);
                    o.put("dead", a.isDead);
                    animals.put(o);
                }
                root.put("animals", animals);
                root.put("exportedAt", System.currentTimeMillis());
                // toString(2) pretty-prints the JSON with two-space indentation.
                cb.onDone(true, "Export JSON prêt", root.toString(2));
            } catch (Exception e) {
                // Any failure, including a JSONException, yields success false and a null json.
                // The message is the exception's own, or a fallback when it has none.
                cb.onDone(false, e.getMessage() == null ? "Erreur export" : e.getMessage(), null);
            }
        });
    }
}
