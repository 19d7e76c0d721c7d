/*
 * Records breeding events for a farm and keeps each animal's breeding flags in step with them.
 * Counts and lists come straight from DAO LiveData. addBreedingEvent runs on AppDatabase.IO: it
 * checks the title, inserts one event, then adjusts the heat, pregnancy or due-to-calve flags
 * according to the event type. It reports through DoneCallback on the executor's thread.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.data.repository;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import au.dralatro.nicolas.pieces.cursor_livestock.data.db.AppDatabase;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AnimalEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AppPrefsEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.EventEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.domain.EventType;

import java.util.List;
import java.util.concurrent.Executor;

public class BreedingRepository {

    /**
     * success is false only for a missing or blank title. The message is a French string for
     * display.
     */
    public interface DoneCallback { void onDone(boolean success, String message); }

    private final AppDatabase db;
    private final Executor io;

    public BreedingRepository(Context context) {
        this.db = AppDatabase.getInstance(context);
        this.io = AppDatabase.IO;
    }

    public LiveData<AppPrefsEntity> observePrefs() { return db.appPrefsDao().observe(); }

    public LiveData<Integer> observeHeatCount(long farmId) { return db.animalDao().observeHeatCount(farmId); }
    public LiveData<Integer> observePregnantCount(long farmId) { return db.animalDao().observePregnantCount(farmId); }
    public LiveData<Integer> observeDueCount(long farmId) { return db.animalDao().observeDueToCalveCount(farmId); }

    public LiveData<Integer> observeCountByType(long farmId, String type) {
        return db.eventDao().observeCountByType(farmId, type);
    }

    public LiveData<List<EventEntity>> observeByType(long farmId, String type) {
        return db.eventDao().observeByType(farmId, type);
    }

    public LiveData<List<AnimalEntity>> observeAnimals(long farmId) {
        return db.animalDao().observeAliveByFarm(farmId);
    }

    public void addBreedingEvent(long farmId, @Nullable Long animalId, EventType type, String title,
                                 @Nullable String notes, DoneCallback cb) {
        io.execute(() -> {
            // A null or blank title ends the task before anything is written.
            if (title == null || title.trim().isEmpty()) {
                cb.onDone(false, "Titre requis"); return;
            }
            long now = System.currentTimeMillis();
            // Breeding events carry no payload, batch or location. now serves as the event time
            // and as both trailing timestamps.
            EventEntity e = new EventEntity(farmId, animalId, type.name(), now, title.trim(),
                    notes, null, null, null, "User", false, now, now);
            db.eventDao().insert(e);
            // With no animal the event is still saved, but no flags change.
            if (animalId != null) {
                // HEAT sets the heat flag, and MATING falls through to AI so both clear it.
                // PREGNANCY_CHECK always marks the animal pregnant and clears heat; the notes are
                // never read. Any other type only adds the event.
                switch (type) {
                    case HEAT: db.animalDao().updateHeat(animalId, true, now); break;
                    case MATING:
                    case AI: db.animalDao().updateHeat(animalId, false, now); break;
                    case PREGNANCY_CHECK:
                        db.animalDao().updatePregnant(animalId, true, now);
                        db.animalDao().updateHeat(animalId, false, now);
                        break;
                    case BIRTH:
                        db.animalDao().clearBreedingFlags(animalId, now);
                        break;
                    // An abortion clears pregnant and due-to-calve but leaves heat as it was.
                    case ABORTION:
                        db.animalDao().updatePregnant(animalId, false, now);
                        db.animalDao().updateDueToCalve(animalId, false, now);
                        break;
                    default: break;
                }
            }
            cb.onDone(true, "Événement enregistré");
        });
    }
}
