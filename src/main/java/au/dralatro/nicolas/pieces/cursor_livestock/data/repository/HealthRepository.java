/*
 * Records health events for a farm's animals and keeps each animal's sick and dead flags in step
 * with them. Reads are DAO LiveData queries. addHealthEvent and deleteEvent run on AppDatabase.IO
 * and answer through DoneCallback from that task. addHealthEvent writes the event first and
 * changes the animal row afterwards, and only when an animal id is given.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.data.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import au.dralatro.nicolas.pieces.cursor_livestock.data.db.AppDatabase;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AnimalEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AppPrefsEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.EventEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.domain.EventType;

import java.util.List;
import java.util.concurrent.Executor;

/** Gestion sanitaire : évènements santé + statut malade. */
public class HealthRepository {

    public interface DoneCallback { void onDone(boolean success, String message); }

    private final AppDatabase db;
    private final Executor io;

    public HealthRepository(Context context) {
        this.db = AppDatabase.getInstance(context);
        this.io = AppDatabase.IO;
    }

    public LiveData<AppPrefsEntity> observePrefs() { return db.appPrefsDao().observe(); }

    public LiveData<Integer> observeSickCount(long farmId) { return db.animalDao().observeSickCount(farmId); }

    public LiveData<Integer> observeCountByType(long farmId, String type) {
        return db.eventDao().observeCountByType(farmId, type);
    }

    public LiveData<List<EventEntity>> observeByType(long farmId, String type) {
        return db.eventDao().observeByType(farmId, type);
    }

    public LiveData<List<AnimalEntity>> observeAnimals(long farmId) {
        return db.animalDao().observeAliveByFarm(farmId);
    }

    /** Ajoute un évènement santé ; gère le statut malade pour certains types. */
    public void addHealthEvent(long farmId, Long animalId, EventType type, String title,
                               String notes, DoneCallback cb) {
        io.execute(() -> {
            // A missing or blank title stops the call before anything is written. The stored title
            // is trimmed, but notes are kept as given.
            if (title == null || title.trim().isEmpty()) {
                cb.onDone(false, "Titre requis");
                return;
            }
            long now = System.currentTimeMillis();
            // The type is stored by its enum name and the source as "User", with the boolean false
            // and all three timestamps set to now.
            db.eventDao().insert(new EventEntity(
                    farmId, animalId, type.name(), now, title.trim(), notes,
                    null, null, null, "User", false, now, now));
            // Events without an animal id are farm-level and change no animal row.
            if (animalId != null) {
                // Disease, injury and quarantine set the sick flag. Treatment and vaccination
                // leave it as it is, and no branch here clears it.
                if (type == EventType.DISEASE || type == EventType.INJURY
                        || type == EventType.QUARANTINE) {
                    db.animalDao().updateSick(animalId, true, now);
                } else if (type == EventType.TREATMENT) {
                    // traitement : on conserve le statut malade
                } else if (type == EventType.VACCINATION) {
                    // prévention : pas de changement de statut
                }
                // Death is checked separately from the sick branches, so a DEATH event marks the
                // animal dead without touching its sick flag.
                if (type == EventType.DEATH) {
                    db.animalDao().markDead(animalId, now);
                }
            }
            cb.onDone(true, "Événement enregistré");
        });
    }

    public void deleteEvent(long eventId, DoneCallback cb) {
        io.execute(() -> {
            // Deletion goes through softDelete, which receives the current time along with the id.
            db.eventDao().softDelete(eventId, System.currentTimeMillis());
            cb.onDone(true, "Supprimé");
        });
    }
}
