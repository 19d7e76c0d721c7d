/*
 * Manages a farm's locations and the moving of animals between them. Observers get DAO LiveData
 * for locations, per-location animal counts and lists, and the MOVE event history. save, delete
 * and moveAnimal run on AppDatabase.IO and report through DoneCallback from that task. moveAnimal
 * links the tables: it updates the animal's locationId and logs a MOVE event that describes the
 * move.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.data.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import au.dralatro.nicolas.pieces.cursor_livestock.data.db.AppDatabase;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AnimalEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AppPrefsEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.EventEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.LocationEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.domain.EventType;

import java.util.List;
import java.util.concurrent.Executor;

/** Gestion des lieux (parcelles/paddocks) et déplacements d'animaux. */
public class LocationRepository {

    public interface DoneCallback { void onDone(boolean success, String message); }

    private final AppDatabase db;
    private final Executor io;

    public LocationRepository(Context context) {
        this.db = AppDatabase.getInstance(context);
        this.io = AppDatabase.IO;
    }

    public LiveData<AppPrefsEntity> observePrefs() { return db.appPrefsDao().observe(); }

    public LiveData<List<LocationEntity>> observeLocations(long farmId) {
        return db.locationDao().observeByFarm(farmId);
    }

    public LiveData<LocationEntity> observeLocation(long id) { return db.locationDao().observeById(id); }

    public LiveData<Integer> observeLocationCount(long farmId) { return db.locationDao().observeCount(farmId); }

    public LiveData<Double> observeTotalArea(long farmId) { return db.locationDao().observeTotalAreaHa(farmId); }

    public LiveData<Integer> observeAnimalCount(long locationId) {
        return db.animalDao().observeCountByLocation(locationId);
    }

    public LiveData<List<AnimalEntity>> observeAnimals(long locationId) {
        return db.animalDao().observeByLocation(locationId);
    }

    public LiveData<List<AnimalEntity>> observeAllAnimals(long farmId) {
        return db.animalDao().observeAliveByFarm(farmId);
    }

    public LiveData<List<EventEntity>> observeMoves(long farmId, int limit) {
        return db.eventDao().observeMoves(farmId, limit);
    }

    public void save(LocationEntity location, DoneCallback cb) {
        io.execute(() -> {
            // Blank names are rejected. The passed entity is modified in place with its trimmed
            // name.
            if (location.name == null || location.name.trim().isEmpty()) {
                cb.onDone(false, "Nom requis");
                return;
            }
            location.name = location.name.trim();
            // An id of 0 means a new location to insert; any other id updates the existing row.
            if (location.id == 0) db.locationDao().insert(location);
            else db.locationDao().update(location);
            cb.onDone(true, "Localisation enregistrée");
        });
    }

    public void delete(long id, DoneCallback cb) {
        io.execute(() -> {
            db.locationDao().deleteById(id);
            cb.onDone(true, "Supprimée");
        });
    }

    /** Déplace un animal vers un lieu et trace l'évènement MOVE. */
    public void moveAnimal(long farmId, long animalId, long toLocationId, DoneCallback cb) {
        io.execute(() -> {
            LocationEntity target = db.locationDao().getById(toLocationId);
            AnimalEntity animal = db.animalDao().getById(animalId);
            // Both rows must exist before anything changes, so a missing animal or target leaves
            // the database untouched.
            if (target == null || animal == null) {
                cb.onDone(false, "Animal ou lieu introuvable");
                return;
            }
            long now = System.currentTimeMillis();
            // The previous location is read before updateLocation overwrites the animal's
            // locationId. An animal with no location, or whose location row is gone, is shown as
            // "?".
            LocationEntity from = animal.locationId == null
                    ? null : db.locationDao().getById(animal.locationId);
            String fromName = from == null ? "?" : from.name;
            // Example: moving from "Nord" to "Sud" gives the title "Nord → Sud".
            String title = fromName + " → " + target.name;
            db.animalDao().updateLocation(animalId, toLocationId, now);
            // The target id is also stored on the event, with the fixed note "Déplacement" and all
            // timestamps set to now.
            db.eventDao().insert(new EventEntity(
                    farmId, animalId, EventType.MOVE.name(), now, title, "Déplacement",
                    null, null, toLocationId, "User", false, now, now));
            cb.onDone(true, "Animal déplacé");
        });
    }
}
