/*
 * Derives all activity data for the active farm from the repository's preferences stream. The farm
 * id is mapped from prefs, giving 0 when prefs are absent. Every count or list is a switchMap on
 * that id: it emits 0 or an empty list while the id is 0 or null, and otherwise returns a
 * repository query. The events list also switches on a settable type filter, which starts at
 * WEIGH. Saving calls the repository with a callback posted to the main thread, which then updates
 * the message and saved streams that screens observe.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.activities;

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
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.LocationEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.repository.ActivityRepository;
import au.dralatro.nicolas.pieces.cursor_livestock.domain.EventType;

import java.util.ArrayList;
import java.util.List;

public class ActivitiesViewModel extends AndroidViewModel {
    private final ActivityRepository repository;
    private final LiveData<Long> farmId;
    /**
     * Starts at WEIGH, so getEvents emits weigh events until setEventType changes the filter.
     */
    private final MutableLiveData<String> eventType = new MutableLiveData<>(EventType.WEIGH.name());
    private final LiveData<Integer> weighCount;
    private final LiveData<Integer> moveCount;
    private final LiveData<Integer> saleCount;
    private final LiveData<Integer> inspectionCount;
    private final LiveData<List<EventEntity>> recent;
    private final LiveData<List<EventEntity>> events;
    private final LiveData<List<AnimalEntity>> animals;
    private final LiveData<List<LocationEntity>> locations;
    private final MutableLiveData<String> message = new MutableLiveData<>();
    /**
     * Only ever set to true in this class, so once one save succeeds this instance keeps reporting
     * it.
     */
    private final MutableLiveData<Boolean> saved = new MutableLiveData<>(false);
    /**
     * LiveData.setValue must run on the main thread, so the repository callback is posted through
     * this handler whatever thread it arrives on.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public ActivitiesViewModel(@NonNull Application application) {
        super(application);
        repository = new ActivityRepository(application);
        // Missing prefs map to 0, which every downstream switchMap treats as no active farm.
        farmId = Transformations.map(repository.observePrefs(), prefs -> prefs == null ? 0L : prefs.activeFarmId);
        weighCount = count(EventType.WEIGH);
        moveCount = count(EventType.MOVE);
        saleCount = count(EventType.SALE);
        inspectionCount = count(EventType.INSPECTION);
        // Each switchMap resubscribes to a new repository query whenever the farm id changes.
        // recent holds at most 50 events.
        recent = Transformations.switchMap(farmId, id -> id == null || id == 0 ? new MutableLiveData<>(new ArrayList<>()) : repository.observeRecent(id, 50));
        animals = Transformations.switchMap(farmId, id -> id == null || id == 0 ? new MutableLiveData<>(new ArrayList<>()) : repository.observeAnimals(id));
        locations = Transformations.switchMap(farmId, id -> id == null || id == 0 ? new MutableLiveData<>(new ArrayList<>()) : repository.observeLocations(id));
        // "ALL" shows the most recent events of every type
        events = Transformations.switchMap(farmId, id -> {
            if (id == null || id == 0) return new MutableLiveData<>(new ArrayList<>());
            // The inner switchMap is rebuilt on each farm change and swaps its source on each type
            // change. For example, farm 3 with "ALL" reads the 100 most recent events, while farm
            // 3 with "MOVE" reads observeByType(3, "MOVE").
            return Transformations.switchMap(eventType, type -> {
                if (type == null) return new MutableLiveData<>(new ArrayList<>());
                if ("ALL".equals(type)) return repository.observeRecent(id, 100);
                return repository.observeByType(id, type);
            });
        });
    }

    private LiveData<Integer> count(EventType type) {
        // Skips the query and emits 0 while no farm is active; otherwise counts events by the
        // enum's name string.
        return Transformations.switchMap(farmId, id -> id == null || id == 0 ? new MutableLiveData<>(0) : repository.observeCountByType(id, type.name()));
    }

    public void setEventType(String type) {
        eventType.setValue(type);
    }

    public LiveData<Integer> getWeighCount() { return weighCount; }
    public LiveData<Integer> getMoveCount() { return moveCount; }
    public LiveData<Integer> getSaleCount() { return saleCount; }
    public LiveData<Integer> getInspectionCount() { return inspectionCount; }
    public LiveData<List<EventEntity>> getRecent() { return recent; }
    public LiveData<List<EventEntity>> getEvents() { return events; }
    public LiveData<List<AnimalEntity>> getAnimals() { return animals; }
    public LiveData<List<LocationEntity>> getLocations() { return locations; }
    public LiveData<String> getMessage() { return message; }
    public LiveData<Boolean> getSaved() { return saved; }

    /**
     * Reads farmId synchronously. A mapped LiveData keeps its value current only while something
     * built on it is observed, as the edit screen does with animals and locations. With no value
     * or farm 0 the call returns without setting message or saved.
     */
    public void save(EventType type, String title, String note, Long animalId, Double value, Long locationId, String batchId) {
        Long id = farmId.getValue();
        if (id == null || id == 0) return;
        // The callback reports a success flag and a message. message is set first in every case,
        // and saved turns true only when ok is true.
        repository.addActivity(id, animalId, type, title, note, value, locationId, batchId, (ok, msg) -> main.post(() -> {
            message.setValue(msg);
            if (ok) saved.setValue(true);
        }));
    }
}
