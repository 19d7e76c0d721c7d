/*
 * Turns one animal id into live data for the profile screen: the animal, its location, and three
 * event lists for the timeline, weights and health tabs, each re-queried through switchMap when
 * the id changes. Location is chained off the animal rather than the id, so it follows the
 * animal's current locationId. A deleted flag, set on the main thread after the repository
 * finishes removing the animal, tells the screen to close.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.animals;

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
import au.dralatro.nicolas.pieces.cursor_livestock.data.repository.AnimalRepository;

import java.util.ArrayList;
import java.util.List;


/** Animal profile — loads header, location, tab lists, and delete. */
public class AnimalDetailViewModel extends AndroidViewModel {
    private final AnimalRepository repository;
    /**
     * Holds no value until setAnimalId is called, so none of the switchMaps produce anything
     * before then.
     */
    private final MutableLiveData<Long> animalId = new MutableLiveData<>();
    private final LiveData<AnimalEntity> animal;
    private final LiveData<LocationEntity> location;
    private final LiveData<List<EventEntity>> timeline;
    private final LiveData<List<EventEntity>> weights;
    private final LiveData<List<EventEntity>> healthEvents;
    private final MutableLiveData<Boolean> deleted =
            new MutableLiveData<>(false);
    private final Handler main = new Handler(
            Looper.getMainLooper());

    public AnimalDetailViewModel(@NonNull Application application) {
        super(application);
        repository = new AnimalRepository(application);
        animal = Transformations.switchMap(animalId,
                id -> {
            // Id 0 is the invalid marker from missing arguments; it yields a null animal instead
            // of a query.
            if (id == null || id == 0L) {
                return new MutableLiveData<>(null);
            }
            return repository.observeAnimal(id);
        });
        location = Transformations.switchMap(animal,
                entity -> {
            // A null animal or a null locationId gives a null location; a changed locationId
            // switches to observing the new location.
            if (entity == null || entity.locationId == null) {
                return new MutableLiveData<>(null);
            }
            return repository.observeLocation(entity.locationId);
        });
        timeline = Transformations.switchMap(animalId,
                id -> {
            if (id == null || id == 0L) {
                // Invalid ids give an empty list rather than null, so list observers always get a
                // list; weights and health events do the same.
                return new MutableLiveData<>(new ArrayList<>());
            }
            return repository.observeTimeline(id);
        });
        weights = Transformations.switchMap(animalId,
                id -> {
            if (id == null || id == 0L) {
                return new MutableLiveData<>(new ArrayList<>());
            }
            return repository.observeWeights(id);
        });
        healthEvents = Transformations.switchMap(animalId,
                id -> {
            if (id == null || id == 0L) {
                return new MutableLiveData<>(new ArrayList<>());
            }
            return repository.observeHealthEvents(id);
        });
    }

    /** Set animal id from fragment arguments (0 = invalid). */
    public void setAnimalId(long id) {
        animalId.setValue(id);
    }

    public LiveData<AnimalEntity> getAnimal() {
        return animal;
    }

    public LiveData<LocationEntity> getLocation() {
        return location;
    }

    public LiveData<List<EventEntity>> getTimeline() {
        return timeline;
    }

    public LiveData<List<EventEntity>> getWeights() {
        return weights;
    }

    public LiveData<List<EventEntity>> getHealthEvents() {
        return healthEvents;
    }

    public LiveData<Boolean> getDeleted() {
        return deleted;
    }

    public long getAnimalIdValue() {
        Long id = animalId.getValue();
        // Unboxes with 0 as the default when no id has been set yet.
        return id == null ? 0L : id;
    }

    /** Remove the shown animal, then flag deletion on the main thread. */
    public void delete() {
        Long id = animalId.getValue();
        if (id == null || id == 0L) {
            return;
        }
        // LiveData.setValue must run on the main thread, and the repository's completion callback
        // is not assumed to run there, so the update is posted to the main Handler.
        repository.delete(id, () -> main.post(() -> deleted.setValue(true)));
    }
}
