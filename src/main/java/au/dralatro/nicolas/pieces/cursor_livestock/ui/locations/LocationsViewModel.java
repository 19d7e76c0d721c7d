/*
 * Feeds the location screens from one active-farm id read from the stored preferences. Each
 * farm-dependent stream switches to that farm's repository query, or to a constant empty or zero
 * value while no farm is active. The list rows are built by merging the location stream with an
 * occupancy count taken from the animal stream, and writes (save, delete, move) report back on the
 * main thread through message and, on success for save and move, the saved flag.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.locations;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import au.dralatro.nicolas.pieces.cursor_livestock.R;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AnimalEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.EventEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.LocationEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.repository.LocationRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


public class LocationsViewModel extends AndroidViewModel {
    /**
     * One display row; meta is a finished text for the second line of the row, and entity keeps
     * the source location.
     */
    public static class LocationListItem {
        public final long id;
        public final String name;
        public final String meta;
        public final LocationEntity entity;
        public LocationListItem(long id, String name, String meta, LocationEntity entity) {
            this.id = id;
            this.name = name;
            this.meta = meta;
            this.entity = entity;
        }
    }

    private final LocationRepository repository;
    private final MediatorLiveData<List<LocationListItem>> items = new MediatorLiveData<>();
    private final MutableLiveData<String> message = new MutableLiveData<>();
    private final MutableLiveData<Boolean> saved = new MutableLiveData<>(false);
    private final LiveData<Long> farmId;
    private final LiveData<List<LocationEntity>> locations;
    private final LiveData<List<AnimalEntity>> animals;
    private final LiveData<Integer> locationCount;
    private final LiveData<Double> totalArea;
    private final LiveData<List<EventEntity>> moves;
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Latest location list, cached so the animal source can rebuild rows without a new location
     * emission.
     */
    private List<LocationEntity> sourceLocations = new ArrayList<>();
    // Number of animals per location id
    private final Map<Long, Integer> occupancy = new HashMap<>();

    public LocationsViewModel(@NonNull Application application) {
        super(application);
        repository = new LocationRepository(application);
        // Null preferences map to 0, which every stream below treats as no active farm.
        farmId = Transformations.map(repository.observePrefs(), prefs -> prefs == null ? 0L : prefs.activeFarmId);
        // Changing the farm id drops the previous query and follows the new farm's; an id of 0 or
        // null gives a fixed empty list.
        locations = Transformations.switchMap(farmId, id -> id == null || id == 0L ? new MutableLiveData<List<LocationEntity>>(new ArrayList<>()) : repository.observeLocations(id));
        animals = Transformations.switchMap(farmId, id -> id == null || id == 0L ? new MutableLiveData<List<AnimalEntity>>(new ArrayList<>()) : repository.observeAllAnimals(id));
        locationCount = Transformations.switchMap(farmId, id -> id == null || id == 0L ? new MutableLiveData<Integer>(0) : repository.observeLocationCount(id));
        totalArea = Transformations.switchMap(farmId, id -> id == null || id == 0L ? new MutableLiveData<Double>(0.0) : repository.observeTotalArea(id));
        moves = Transformations.switchMap(farmId, id -> id == null || id == 0L ? new MutableLiveData<List<EventEntity>>(new ArrayList<>()) : repository.observeMoves(id, 50));
        // Each source stores its latest data and calls publish, so rows are rebuilt whichever of
        // locations or animals changes.
        items.addSource(locations, list -> { sourceLocations = list == null ? new ArrayList<>() : list; publish(); });
        items.addSource(animals, list -> {
            occupancy.clear();
            if (list != null) {
                for (AnimalEntity animal : list) {
                    // Three animals with locationId 7 and one with none give occupancy {7: 3};
                    // animals without a location are not counted.
                    if (animal.locationId != null) occupancy.put(animal.locationId, occupancy.getOrDefault(animal.locationId, 0) + 1);
                }
            }
            publish();
        });
    }

    private void publish() {
        List<LocationListItem> list = new ArrayList<>();
        for (LocationEntity location : sourceLocations) {
            // Locations with no animals show 0.
            int occ = occupancy.getOrDefault(location.id, 0);
            String capacity = location.capacity == null ? "—" : String.valueOf(location.capacity);
            String area = location.areaHa == null ? "—" : location.areaHa + " ha";
            // A PADDOCK with 12.5 ha, null capacity and 3 animals gives "PADDOCK · 12.5 ha · "
            // followed by the occupancy string formatted with 3 and "—".
            String meta = location.type + " · " + area + " · " + getApplication().getString(R.string.locations_occupancy, occ, capacity);
            list.add(new LocationListItem(location.id, location.name, meta, location));
        }
        // Source callbacks of a MediatorLiveData run on the main thread, so setValue is allowed
        // here.
        items.setValue(list);
    }

    public LiveData<List<LocationListItem>> getItems() { return items; }
    public LiveData<Integer> getLocationCount() { return locationCount; }
    public LiveData<Double> getTotalArea() { return totalArea; }
    public LiveData<List<AnimalEntity>> getAnimals() { return animals; }
    public LiveData<List<LocationEntity>> getLocations() { return locations; }
    public LiveData<List<EventEntity>> getMoves() { return moves; }
    public LiveData<String> getMessage() { return message; }
    public LiveData<Boolean> getSaved() { return saved; }
    public LiveData<Long> getFarmId() { return farmId; }

    public void save(long id, String name, String type, Double areaHa, Integer capacity) {
        // A mapped LiveData only tracks its source while it is observed, so this value is current
        // only while some screen observes farmId or a stream built on it.
        Long farm = farmId.getValue();
        // With no active farm the call returns silently: no message and no saved flag.
        if (farm == null || farm == 0L) return;
        LocationEntity location = new LocationEntity(farm, null, name, type, areaHa, capacity);
        // The id from the form goes onto the entity unchanged, 0 in add mode.
        location.id = id;
        // Posting to the main handler lets setValue be used whatever thread the repository calls
        // back on.
        repository.save(location, (success, text) -> main.post(() -> {
            message.setValue(text);
            // Saved is only ever set to true here and in move, so once a write succeeds it stays
            // true for this view model instance.
            if (success) saved.setValue(true);
        }));
    }

    public void delete(long id) {
        // Delete reports only through message and never sets saved, so the list screen stays open.
        repository.delete(id, (success, text) -> main.post(() -> message.setValue(text)));
    }

    public void move(long animalId, long locationId) {
        Long farm = farmId.getValue();
        if (farm == null || farm == 0L) return;
        // The farm id goes along with the animal and location ids; the result is reported the same
        // way as save.
        repository.moveAnimal(farm, animalId, locationId, (success, text) -> main.post(() -> {
            message.setValue(text);
            if (success) saved.setValue(true);
        }));
    }
}
