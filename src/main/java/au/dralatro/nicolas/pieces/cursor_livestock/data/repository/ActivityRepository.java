/*
 * Records user activities for a farm and exposes live views of its events, animals, locations and
 * preferences. Each read method returns the DAO's LiveData directly. addActivity runs on the
 * shared AppDatabase.IO executor: it validates the title, inserts one event and then, for some
 * event types, updates the matching animal row. Results reach the caller only through
 * DoneCallback, which runs on the executor's thread.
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
import au.dralatro.nicolas.pieces.cursor_livestock.domain.EventType;

import java.util.List;
import java.util.concurrent.Executor;

public class ActivityRepository {

    /**
     * success is false only when the title is missing or blank. The message is a user-facing
     * French string.
     */
    public interface DoneCallback { void onDone(boolean success, String message); }

    private final AppDatabase db;
    private final Executor io;

    public ActivityRepository(Context context) {
        this.db = AppDatabase.getInstance(context);
        this.io = AppDatabase.IO;
    }

    public LiveData<AppPrefsEntity> observePrefs() { return db.appPrefsDao().observe(); }

    public LiveData<List<EventEntity>> observeRecent(long farmId, int limit) {
        return db.eventDao().observeRecent(farmId, limit);
    }

    public LiveData<Integer> observeCountByType(long farmId, String type) {
        return db.eventDao().observeCountByType(farmId, type);
    }

    public LiveData<List<EventEntity>> observeByType(long farmId, String type) {
        return db.eventDao().observeByType(farmId, type);
    }

    public LiveData<List<AnimalEntity>> observeAnimals(long farmId) {
        return db.animalDao().observeAliveByFarm(farmId);
    }

    public LiveData<List<LocationEntity>> observeLocations(long farmId) {
        return db.locationDao().observeByFarm(farmId);
    }

    public void addActivity(long farmId, @Nullable Long animalId, EventType type, String title,
                            @Nullable String notes, @Nullable Double weightKg,
                            @Nullable Long locationId, @Nullable String batchId,
                            DoneCallback cb) {
        // Validation, the writes and the callback all run on the IO executor. addActivity
        // therefore returns at once, and cb fires off the caller's thread.
        io.execute(() -> {
            if (title == null || title.trim().isEmpty()) {
                cb.onDone(false, "Titre requis"); return;
            }
            long now = System.currentTimeMillis();
            String payload = null;
            // The weight becomes a one-field JSON payload through Double's string form, so 42.5
            // gives {"weightKg":42.5}. With no weight the payload stays null.
            if (weightKg != null) payload = "{\"weightKg\":" + weightKg + "}";
            // now serves as the event time and as both trailing timestamps. The title is stored
            // trimmed, and notes are kept as given.
            EventEntity e = new EventEntity(farmId, animalId, type.name(), now, title.trim(),
                    notes, payload, batchId, locationId, "User", false, now, now);
            db.eventDao().insert(e);
            // Animal rows change only after the event is saved, and only when an animal is named.
            // WEIGH also needs a weight and MOVE also needs a location. DEATH and SALE both go
            // through markDead.
            if (animalId != null) {
                if (type == EventType.WEIGH && weightKg != null) db.animalDao().updateWeight(animalId, weightKg, now);
                if (type == EventType.MOVE && locationId != null) db.animalDao().updateLocation(animalId, locationId, now);
                if (type == EventType.DEATH || type == EventType.SALE) db.animalDao().markDead(animalId, now);
            }
            cb.onDone(true, "Activité enregistrée");
        });
    }
}
