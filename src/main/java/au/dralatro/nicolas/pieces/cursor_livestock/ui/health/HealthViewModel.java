/*
 * Derives all health screen data from the active farm id held in the preferences stream. farmId
 * maps that stream, turning null prefs into 0, and every other stream switchMaps on it, yielding 0
 * or an empty list while the id is null or 0 and a repository query otherwise. The events stream
 * additionally switches on the selected type name. Writes go through repository callbacks that are
 * re-posted to the main thread before they update message and saved.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.health;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AnimalEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.EventEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.repository.HealthRepository;
import au.dralatro.nicolas.pieces.cursor_livestock.domain.EventType;

import java.util.ArrayList;
import java.util.List;

public class HealthViewModel extends AndroidViewModel {

    private final HealthRepository repository;
    /**
     * 0 means no active farm; every downstream stream treats 0 and null alike.
     */
    private final LiveData<Long> farmId;
    private final LiveData<Integer> sickCount;
    private final LiveData<Integer> vaccinationCount;
    private final LiveData<Integer> treatmentCount;
    private final LiveData<Integer> quarantineCount;
    /**
     * Holds the enum constant name, passed as-is to observeByType; it starts at vaccination so
     * events has a type before setEventType is called.
     */
    private final MutableLiveData<String> eventType = new MutableLiveData<>(EventType.VACCINATION.name());
    private final LiveData<List<EventEntity>> events;
    private final LiveData<List<AnimalEntity>> animals;
    private final MutableLiveData<String> message = new MutableLiveData<>();
    /**
     * Starts false so observers ignore it; it is only ever set to true, so after one successful
     * save it stays true for this instance.
     */
    private final MutableLiveData<Boolean> saved = new MutableLiveData<>(false);
    /**
     * Posting through this handler lets setValue, which must run on the main thread, be used
     * whichever thread a repository callback arrives on.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public HealthViewModel(@NonNull Application application) {
        super(application);
        repository = new HealthRepository(application);
        farmId = Transformations.map(repository.observePrefs(), p -> p == null ? 0L : p.activeFarmId);
        // switchMap drops the previous farm's source when the id changes and subscribes to the new
        // farm's query.
        sickCount = Transformations.switchMap(farmId, fid -> fid == null || fid == 0L ? new MutableLiveData<>(0) : repository.observeSickCount(fid));
        vaccinationCount = count(EventType.VACCINATION);
        treatmentCount = count(EventType.TREATMENT);
        quarantineCount = count(EventType.QUARANTINE);
        animals = Transformations.switchMap(farmId, fid -> fid == null || fid == 0L ? new MutableLiveData<>(new ArrayList<>()) : repository.observeAnimals(fid));
        // Nested switchMap, outer on farm and inner on type, so changing either re-queries; e.g.
        // farm 5 with type "DISEASE" calls observeByType(5, "DISEASE").
        events = Transformations.switchMap(farmId, fid -> {
            if (fid == null || fid == 0L) {
                return new MutableLiveData<>(new ArrayList<>());
            }
            return Transformations.switchMap(eventType, type -> type == null ? new MutableLiveData<>(new ArrayList<>()) : repository.observeByType(fid, type));
        });
    }

    /**
     * Shared builder for the per-type counters; the repository receives the type's name, e.g.
     * "QUARANTINE".
     */
    private LiveData<Integer> count(EventType type) {
        return Transformations.switchMap(farmId, fid -> fid == null || fid == 0L ? new MutableLiveData<>(0) : repository.observeCountByType(fid, type.name()));
    }

    /**
     * Uses setValue, so it must be called from the main thread.
     */
    public void setEventType(String type) { eventType.setValue(type); }
    public LiveData<Integer> getSickCount() { return sickCount; }
    public LiveData<Integer> getVaccinationCount() { return vaccinationCount; }
    public LiveData<Integer> getTreatmentCount() { return treatmentCount; }
    public LiveData<Integer> getQuarantineCount() { return quarantineCount; }
    public LiveData<List<EventEntity>> getEvents() { return events; }
    public LiveData<List<AnimalEntity>> getAnimals() { return animals; }
    public LiveData<String> getMessage() { return message; }
    public LiveData<Boolean> getSaved() { return saved; }

    public void save(EventType type, String title, String notes, Long animalId) {
        // farmId only holds a value while something observes a stream built on it; the edit
        // screen's animals observer keeps it active. With no farm this returns without setting
        // message or saved.
        Long fid = farmId.getValue();
        if (fid == null || fid == 0L) {
            return;
        }
        // The message is set on every outcome, but saved only when ok is true.
        repository.addHealthEvent(fid, animalId, type, title, notes, (ok, msg) -> main.post(() -> {
            message.setValue(msg);
            if (ok) {
                saved.setValue(true);
            }
        }));
    }

    /**
     * The outcome of a delete only updates message; saved is left unchanged.
     */
    public void delete(long eventId) {
        repository.deleteEvent(eventId, (ok, msg) -> main.post(() -> message.setValue(msg)));
    }
}
