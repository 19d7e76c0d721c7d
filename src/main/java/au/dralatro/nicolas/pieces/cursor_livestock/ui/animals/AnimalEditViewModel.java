/*
 * Backs an animal edit form. The id given to setAnimalId picks which stored animal is observed,
 * and the active farm from the repository's preferences picks the list of locations. Id 0, which
 * is also the starting value, means a new animal: animal then emits null and save inserts. Any
 * other id makes save copy the form values onto the observed entity and update it. A validation
 * failure is reported as a string resource through errorRes, and a finished write sets saved to
 * true on the main thread.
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

import au.dralatro.nicolas.pieces.cursor_livestock.R;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AnimalEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.LocationEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.repository.AnimalRepository;

import java.util.ArrayList;
import java.util.List;

/** Loads or creates a single animal in the active farm. */
public class AnimalEditViewModel extends AndroidViewModel {
    private final AnimalRepository repository;
    /**
     * Farm id taken from the stored preferences, or 0 when there is no preferences row; locations
     * and save both treat 0 as no farm.
     */
    private final LiveData<Long> activeFarmId;
    /**
     * 0 marks a new animal, so a form that never calls setAnimalId creates one.
     */
    private final MutableLiveData<Long> animalId = new MutableLiveData<>(0L);
    private final LiveData<AnimalEntity> animal;
    private final LiveData<List<LocationEntity>> locations;
    /**
     * Becomes true only from a repository write callback and is never set back to false here.
     */
    private final MutableLiveData<Boolean> saved = new MutableLiveData<>(false);
    /**
     * String resource id of the last validation error; it stays empty until save rejects input.
     */
    private final MutableLiveData<Integer> errorRes = new MutableLiveData<>();
    /**
     * Repository callbacks post through this handler so that saved is changed with setValue on the
     * main thread, whatever thread the callback runs on.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public AnimalEditViewModel(@NonNull Application application) {
        super(application);
        repository = new AnimalRepository(application);
        activeFarmId = Transformations.map(repository.observePrefs(), prefs ->
                prefs == null ? 0L : prefs.activeFarmId);

        // switchMap changes the observed source each time the id changes; a null or 0 id yields a
        // fixed null, so a new-animal form gets no entity.
        animal = Transformations.switchMap(animalId, id -> {
            if (id == null || id == 0L) {
                return new MutableLiveData<>(null);
            }
            return repository.observeAnimal(id);
        });

        // With no active farm, the list is empty rather than null, so observers can bind it
        // directly.
        locations = Transformations.switchMap(activeFarmId, farmId -> {
            if (farmId == null || farmId == 0L) {
                return new MutableLiveData<>(new ArrayList<>());
            }
            return repository.observeLocations(farmId);
        });
    }

    public void setAnimalId(long id) {
        animalId.setValue(id);
    }

    /**
     * Only a null or 0 id counts as new; any other value means an existing animal.
     */
    public boolean isNew() {
        Long id = animalId.getValue();
        return id == null || id == 0L;
    }

    public LiveData<AnimalEntity> getAnimal() {
        return animal;
    }

    public LiveData<List<LocationEntity>> getLocations() {
        return locations;
    }

    public LiveData<Boolean> getSaved() {
        return saved;
    }

    public LiveData<Integer> getErrorRes() {
        return errorRes;
    }

    /**
     * A blank visual id sets errorRes and stops. A missing active farm returns with no error and
     * no write. Text fields are trimmed, and blank ones become null through emptyToNull.
     */
    public void save(String visualId, String eid, String species, String breed, String colour,
                     String sex, String weightText, Long locationId, boolean pregnant,
                     boolean heat, boolean sick, boolean dueToCalve, String notes) {
        if (visualId == null || visualId.trim().isEmpty()) {
            errorRes.setValue(R.string.animal_visual_id_required);
            return;
        }
        // The mapped value is only kept current while activeFarmId has an observer, here through
        // something observing locations; otherwise it reads null and nothing is saved.
        Long farmId = activeFarmId.getValue();
        if (farmId == null || farmId == 0L) {
            return;
        }
        Double weight = null;
        if (weightText != null && !weightText.trim().isEmpty()) {
            try {
                // A decimal comma is accepted: " 72,5" is trimmed, becomes "72.5" and parses as
                // 72.5. Text that still fails to parse, such as "abc", leaves weight null instead
                // of rejecting the save.
                weight = Double.parseDouble(weightText.trim().replace(',', '.'));
            } catch (NumberFormatException ignored) {
                weight = null;
            }
        }
        long now = System.currentTimeMillis();
        // Like activeFarmId, animal only holds a value while observed, so the form must observe
        // getAnimal for an edit to reach the update branch.
        AnimalEntity existing = animal.getValue();
        // An id whose entity has not been delivered yet has nothing to update: the save is
        // dropped rather than inserting a second row.
        if (!isNew() && existing == null) {
            return;
        }
        if (isNew()) {
            // Positional constructor: the null after sex and the false after sick fill slots this
            // form does not edit, and both timestamps get now.
            AnimalEntity entity = new AnimalEntity(
                    farmId,
                    visualId.trim(),
                    emptyToNull(eid),
                    emptyToNull(species),
                    emptyToNull(breed),
                    emptyToNull(colour),
                    emptyToNull(sex),
                    null,
                    locationId,
                    pregnant,
                    heat,
                    sick,
                    false,
                    dueToCalve,
                    weight,
                    emptyToNull(notes),
                    now,
                    now
            );
            // The new row id given to the callback is not used; only the saved flag is published.
            repository.insert(entity, id -> main.post(() -> saved.setValue(true)));
        } else {
            // Changes the observed entity in place before passing it to update, so fields the form
            // does not cover keep their stored values. A blank or unparsable weight clears
            // latestWeightKg.
            existing.visualId = visualId.trim();
            existing.eid = emptyToNull(eid);
            existing.species = emptyToNull(species);
            existing.breed = emptyToNull(breed);
            existing.colour = emptyToNull(colour);
            existing.sex = emptyToNull(sex);
            existing.locationId = locationId;
            existing.isPregnant = pregnant;
            existing.inHeat = heat;
            existing.isSick = sick;
            existing.dueToCalve = dueToCalve;
            existing.latestWeightKg = weight;
            existing.notes = emptyToNull(notes);
            repository.update(existing, () -> main.post(() -> saved.setValue(true)));
        }
    }

    /**
     * Null, empty and whitespace-only input all give null; other text is trimmed, e.g. "  Angus "
     * becomes "Angus".
     */
    private static String emptyToNull(String value) {
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        return value.trim();
    }
}
