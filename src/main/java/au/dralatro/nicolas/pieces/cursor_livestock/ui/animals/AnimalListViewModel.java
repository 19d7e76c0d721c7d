/*
 * Builds the filtered animal list for the active farm. Two repository streams, animals from
 * observeAliveByFarm and locations, are switched whenever the active farm id from the preferences
 * changes. Their latest values are cached in fields. A MediatorLiveData rebuilds the whole list
 * from these caches and the current query and filter whenever any of its four sources emits. Each
 * animal that is kept becomes an AnimalListItemUi with ready-made labels, so the screen only binds
 * text.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.animals;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import au.dralatro.nicolas.pieces.cursor_livestock.R;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AnimalEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.LocationEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.repository.AnimalRepository;
import au.dralatro.nicolas.pieces.cursor_livestock.domain.AnimalFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Filters and builds a farm-wide animal list.
 */
public class AnimalListViewModel extends AndroidViewModel {
    private final AnimalRepository repository;
    private final LiveData<Long> activeFarmId;
    /**
     * The query starts empty and the filter starts at ALL, so the first publish lists every
     * animal.
     */
    private final MutableLiveData<String> query = new MutableLiveData<>("");
    private final MutableLiveData<AnimalFilter> filter = new MutableLiveData<>(AnimalFilter.ALL);
    /**
     * Written only by publish. Its four sources, and so the repository streams, are only active
     * while this LiveData has an observer.
     */
    private final MediatorLiveData<List<AnimalListItemUi>> animals = new MediatorLiveData<>();

    /**
     * Latest repository lists, kept so that a query or filter change can rebuild the list without
     * reloading; both are empty until the first emission.
     */
    private List<AnimalEntity> sourceAnimals = new ArrayList<>();
    private Map<Long, String> locationNames = new HashMap<>();

    public AnimalListViewModel(@NonNull Application application) {
        super(application);
        repository = new AnimalRepository(application);
        activeFarmId = Transformations.map(repository.observePrefs(), prefs ->
                prefs == null ? 0L : prefs.activeFarmId);

        LiveData<List<AnimalEntity>> farmAnimals = Transformations.switchMap(activeFarmId, farmId -> {
            if (farmId == null || farmId == 0L) {
                return new MutableLiveData<>(new ArrayList<>());
            }
            return repository.observeAliveByFarm(farmId);
        });

        LiveData<List<LocationEntity>> farmLocations = Transformations.switchMap(activeFarmId, farmId -> {
            if (farmId == null || farmId == 0L) {
                return new MutableLiveData<>(new ArrayList<>());
            }
            return repository.observeLocations(farmId);
        });

        // A null list is stored as an empty one so publish can always iterate.
        animals.addSource(farmAnimals, list -> {
            sourceAnimals = list == null ? new ArrayList<>() : list;
            publish();
        });
        animals.addSource(farmLocations, list -> {
            // A fresh map is built and swapped in whole; if two locations share an id, the later
            // one wins.
            Map<Long, String> names = new HashMap<>();
            if (list != null) {
                for (LocationEntity location : list) {
                    names.put(location.id, location.name);
                }
            }
            locationNames = names;
            publish();
        });
        // publish reads query and filter itself, so these callbacks ignore their argument.
        animals.addSource(query, q -> publish());
        animals.addSource(filter, f -> publish());
    }

    public LiveData<List<AnimalListItemUi>> getAnimals() {
        return animals;
    }

    public LiveData<Long> getActiveFarmId() {
        return activeFarmId;
    }

    public void setQuery(String value) {
        query.setValue(value == null ? "" : value);
    }

    public void setFilter(AnimalFilter value) {
        filter.setValue(value == null ? AnimalFilter.ALL : value);
    }

    public AnimalFilter getFilter() {
        return filter.getValue() == null ? AnimalFilter.ALL : filter.getValue();
    }

    private void publish() {
        // Locale.ROOT keeps lowercasing independent of the device language.
        String searchText = query.getValue() == null ? "" : query.getValue().trim().toLowerCase(Locale.ROOT);
        AnimalFilter selectedFilter = filter.getValue() == null ? AnimalFilter.ALL : filter.getValue();
        List<AnimalListItemUi> result = new ArrayList<>();
        // An animal is kept only if it passes both the filter and the search. For example, with
        // filter SICK and query "ang", only sick animals with "ang" in a searched field remain.
        for (AnimalEntity animal : sourceAnimals) {
            if (!matchesFilter(animal, selectedFilter)) {
                continue;
            }
            if (!matchesQuery(animal, searchText)) {
                continue;
            }
            result.add(toUi(animal));
        }
        // A new list is emitted on every call, even when nothing changed.
        animals.setValue(result);
    }

    private boolean matchesFilter(AnimalEntity animal, AnimalFilter selectedFilter) {
        switch (selectedFilter) {
            case PREGNANT:
                return animal.isPregnant;
            case HEAT:
                return animal.inHeat;
            case SICK:
                return animal.isSick;
            case DUE_TO_CALVE:
                return animal.dueToCalve;
            case NO_EID:
                return animal.eid == null || animal.eid.trim().isEmpty();
            case MALE:
                // Sex is matched by its first letter, so "M", "male" and "Mâle" count as male and
                // "F" or "femelle" as female; a null sex matches neither filter.
                return animal.sex != null && animal.sex.toUpperCase(Locale.ROOT).startsWith("M");
            case FEMALE:
                return animal.sex != null && animal.sex.toUpperCase(Locale.ROOT).startsWith("F");
            case ALL:
            default:
                return true;
        }
    }

    /**
     * The query must already be trimmed and lowercased, as publish does; an empty query matches
     * every animal.
     */
    private boolean matchesQuery(AnimalEntity animal, String q) {
        if (q.isEmpty()) {
            return true;
        }
        return contains(animal.visualId, q)
                || contains(animal.eid, q)
                || contains(animal.breed, q)
                || contains(animal.species, q)
                || contains(animal.colour, q)
                || contains(animal.notes, q);
    }

    private static boolean contains(String value, String q) {
        // Case-insensitive substring match; a null field never matches.
        return value != null && value.toLowerCase(Locale.ROOT).contains(q);
    }

    private AnimalListItemUi toUi(AnimalEntity animal) {
        String sex = AnimalListItemUi.sexLabel(animal);
        // Only the parts that are present are joined with " · ". For example, species "Cattle",
        // sex "F" and no breed give "Cattle · Femelle". With all three absent, the subtitle is
        // empty.
        StringBuilder subtitle = new StringBuilder();
        if (animal.species != null && !animal.species.isEmpty()) {
            subtitle.append(animal.species);
        }
        if (!sex.isEmpty()) {
            if (subtitle.length() > 0) {
                subtitle.append(" · ");
            }
            subtitle.append(sex);
        }
        if (animal.breed != null && !animal.breed.isEmpty()) {
            if (subtitle.length() > 0) {
                subtitle.append(" · ");
            }
            subtitle.append(animal.breed);
        }
        // A null location id and an id missing from the current map both show the no-location
        // text; before the locations arrive, every row shows it.
        String locationLabel = animal.locationId == null
                ? getApplication().getString(R.string.animal_no_location)
                : locationNames.getOrDefault(animal.locationId, getApplication().getString(R.string.animal_no_location));
        // A whitespace-only EID counts as missing, which matches the NO_EID filter.
        String eidLabel = animal.eid != null && !animal.eid.trim().isEmpty()
                ? animal.eid
                : getApplication().getString(R.string.animal_no_eid);
        String weightLabel = animal.latestWeightKg == null
                ? getApplication().getString(R.string.label_none)
                : getApplication().getString(R.string.animal_weight_format, animal.latestWeightKg);
        return new AnimalListItemUi(
                animal.id,
                animal.visualId,
                subtitle.toString(),
                locationLabel,
                eidLabel,
                weightLabel,
                animal.isPregnant,
                animal.inHeat,
                animal.isSick,
                animal.dueToCalve
        );
    }
}
