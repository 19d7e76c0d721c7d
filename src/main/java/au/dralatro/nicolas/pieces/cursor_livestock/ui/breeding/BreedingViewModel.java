/*
 * Exposes the breeding screen's state as LiveData chains rooted in the active farm id read from
 * app preferences: four counters, the farm's animals, and a list of events filtered by the
 * selected event type. Each chain is a switchMap on farmId, so a change of active farm swaps every
 * underlying repository query. A missing or zero farm id yields constant zero or empty values
 * instead of a query. save writes a new event through the repository and reports back through
 * message and saved on the main thread.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.breeding;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AnimalEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AppPrefsEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.EventEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.repository.BreedingRepository;
import au.dralatro.nicolas.pieces.cursor_livestock.domain.EventType;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public class BreedingViewModel extends AndroidViewModel {
    private final BreedingRepository repository;
    private final LiveData<Long> farmId;
    /**
     * Holds the selected event type as an enum name. It starts at HEAT so the event list has a
     * filter before the screen sets one.
     */
    private final MutableLiveData<String> eventType =
            new MutableLiveData<>(EventType.HEAT.name());
    private final LiveData<Integer> heatCount;
    private final LiveData<Integer> pregnantCount;
    private final LiveData<Integer> dueCount;
    private final LiveData<Integer> birthCount;
    private final LiveData<List<EventEntity>> events;
    private final LiveData<List<AnimalEntity>> animals;
    private final MutableLiveData<String> message = new MutableLiveData<>();
    /**
     * Starts false and is only ever set to true, after a successful save; nothing in this class
     * sets it back.
     */
    private final MutableLiveData<Boolean> saved = new MutableLiveData<>(false);
    /**
     * This main-looper handler moves repository callbacks onto the main thread, because
     * MutableLiveData.setValue must be called there.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public BreedingViewModel(@NonNull Application application) {
        super(application);
        repository = new BreedingRepository(application);
        farmId = Transformations.map(repository.observePrefs(), new Function1<AppPrefsEntity, Long>() {
            @Override
            public Long invoke(AppPrefsEntity prefs) {
                // With no preferences row, the id becomes 0, which every chain below treats as "no
                // active farm".
                return prefs == null ? 0L : prefs.activeFarmId;
            }
        });
        heatCount = Transformations.switchMap(farmId, new Function1<Long, LiveData<Integer>>() {
            @Override
            public LiveData<Integer> invoke(Long farm) {
                // Each switchMap drops its previous source when farmId emits, so counts from two
                // farms never mix. Farm 0 gives a fixed LiveData holding 0.
                return farm != null && farm != 0L
                        ? repository.observeHeatCount(farm)
                        : new MutableLiveData<>(0);
            }
        });
        pregnantCount = Transformations.switchMap(farmId, new Function1<Long, LiveData<Integer>>() {
            @Override
            public LiveData<Integer> invoke(Long farm) {
                return farm != null && farm != 0L
                        ? repository.observePregnantCount(farm)
                        : new MutableLiveData<>(0);
            }
        });
        dueCount = Transformations.switchMap(farmId, new Function1<Long, LiveData<Integer>>() {
            @Override
            public LiveData<Integer> invoke(Long farm) {
                return farm != null && farm != 0L
                        ? repository.observeDueCount(farm)
                        : new MutableLiveData<>(0);
            }
        });
        birthCount = Transformations.switchMap(farmId, new Function1<Long, LiveData<Integer>>() {
            @Override
            public LiveData<Integer> invoke(Long farm) {
                // Births are counted generically by event type name, unlike the three dedicated
                // count queries above.
                return farm != null && farm != 0L
                        ? repository.observeCountByType(farm, EventType.BIRTH.name())
                        : new MutableLiveData<>(0);
            }
        });
        animals = Transformations.switchMap(farmId, new Function1<Long, LiveData<List<AnimalEntity>>>() {
            @Override
            public LiveData<List<AnimalEntity>> invoke(Long farm) {
                return farm != null && farm != 0L
                        ? repository.observeAnimals(farm)
                        : new MutableLiveData<>(new ArrayList<>());
            }
        });
        events = Transformations.switchMap(farmId, new Function1<Long, LiveData<List<EventEntity>>>() {
            @Override
            public LiveData<List<EventEntity>> invoke(Long farm) {
                if (farm == null || farm == 0L) {
                    return new MutableLiveData<>(new ArrayList<>());
                }
                // This inner switchMap on eventType means picking a new type re-queries only
                // within the current farm, while a farm change rebuilds the whole inner chain. A
                // null type yields an empty list.
                return Transformations.switchMap(eventType, new Function1<String, LiveData<List<EventEntity>>>() {
                    @Override
                    public LiveData<List<EventEntity>> invoke(String type) {
                        return type == null
                                ? new MutableLiveData<>(new ArrayList<>())
                                : repository.observeByType(farm, type);
                    }
                });
            }
        });
    }

    public void setEventType(String type) {
        eventType.setValue(type);
    }

    public LiveData<Integer> getHeatCount() {
        return heatCount;
    }

    public LiveData<Integer> getPregnantCount() {
        return pregnantCount;
    }

    public LiveData<Integer> getDueCount() {
        return dueCount;
    }

    public LiveData<Integer> getBirthCount() {
        return birthCount;
    }

    public LiveData<List<EventEntity>> getEvents() {
        return events;
    }

    public LiveData<List<AnimalEntity>> getAnimals() {
        return animals;
    }

    public LiveData<String> getMessage() {
        return message;
    }

    public LiveData<Boolean> getSaved() {
        return saved;
    }

    public void save(@NonNull EventType type, String title, String notes,
            Long animalId) {
        // farmId is a map over preferences and only holds a value while some LiveData derived from
        // it is being observed. With no value, or with farm 0, the save is dropped and no message
        // is posted.
        Long farm = farmId.getValue();
        if (farm == null || farm == 0L) {
            return;
        }
        repository.addBreedingEvent(farm, animalId, type, title, notes,
                (ok, msg) -> main.post(() -> {
                    message.setValue(msg);
                    if (ok) {
                        saved.setValue(true);
                    }
                }));
    }
}
