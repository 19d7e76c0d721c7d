/*
 * Wraps animal storage. Read methods return DAO LiveData for animals, their locations and their
 * event lists. The write methods insert, update or delete an animal on AppDatabase.IO and then
 * notify an optional callback from that thread. getLocationSync is the only method that queries
 * directly on the calling thread.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.data.repository;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import au.dralatro.nicolas.pieces.cursor_livestock.data.db.AppDatabase;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AnimalEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AppPrefsEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.EventEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.LocationEntity;

import java.util.List;
import java.util.concurrent.Executor;

public class AnimalRepository {

    public interface DoneCallback { void onDone(); }
    public interface IdCallback { void onResult(long id); }

    private final AppDatabase db;
    private final Executor io;

    public AnimalRepository(Context context) {
        db = AppDatabase.getInstance(context);
        io = AppDatabase.IO;
    }

    public LiveData<AppPrefsEntity> observePrefs() { return db.appPrefsDao().observe(); }

    public LiveData<List<AnimalEntity>> observeAliveByFarm(long farmId) {
        return db.animalDao().observeAliveByFarm(farmId);
    }

    public LiveData<AnimalEntity> observeAnimal(long animalId) {
        return db.animalDao().observeById(animalId);
    }

    public LiveData<List<LocationEntity>> observeLocations(long farmId) {
        return db.locationDao().observeByFarm(farmId);
    }

    public LiveData<LocationEntity> observeLocation(long locationId) {
        return db.locationDao().observeById(locationId);
    }

    public LiveData<List<EventEntity>> observeTimeline(long animalId) {
        return db.eventDao().observeByAnimal(animalId);
    }

    public LiveData<List<EventEntity>> observeWeights(long animalId) {
        return db.eventDao().observeWeightsByAnimal(animalId);
    }

    public LiveData<List<EventEntity>> observeHealthEvents(long animalId) {
        return db.eventDao().observeHealthByAnimal(animalId);
    }

    public LiveData<List<String>> observeSpecies(long farmId) {
        return db.animalDao().observeSpecies(farmId);
    }

    /**
     * The callback receives the id returned by the DAO insert. Pass null when the id is not
     * needed; the insert still runs.
     */
    public void insert(AnimalEntity animal, @Nullable IdCallback cb) {
        io.execute(() -> {
            long id = db.animalDao().insert(animal);
            if (cb != null) cb.onResult(id);
        });
    }

    public void update(AnimalEntity animal, @Nullable DoneCallback cb) {
        io.execute(() -> {
            // Stamps updatedAt on the caller's own object inside the executor task, just before
            // the write. The change stays visible to the caller afterwards.
            animal.updatedAt = System.currentTimeMillis();
            db.animalDao().update(animal);
            if (cb != null) cb.onDone();
        });
    }

    /**
     * Deletes by id alone. The callback fires after the DAO call whether or not a row matched.
     */
    public void delete(long animalId, @Nullable DoneCallback cb) {
        io.execute(() -> {
            db.animalDao().deleteById(animalId);
            if (cb != null) cb.onDone();
        });
    }

    /**
     * Unlike the write methods, this lookup runs on the calling thread with no executor.
     */
    public LocationEntity getLocationSync(long id) {
        return db.locationDao().getById(id);
    }
}
