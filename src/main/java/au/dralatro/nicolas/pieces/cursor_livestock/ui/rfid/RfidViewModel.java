/*
 * Keeps the RFID tag state for the active farm: counts, tag lists, animals, recent history and a
 * searchable, filterable tag list, plus the actions that change tags. Every stream is switched on
 * the farm id from preferences, and a null or 0 id yields an empty list or a zero count instead of
 * a query. publishTags rebuilds the filtered list whenever the tags, animal names, query or filter
 * change, using cached copies of the latest tags and names. Actions return silently without a farm
 * and post their message or scan result to the main thread.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.rfid;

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
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.TagEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.TagHistoryEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.repository.RfidRepository;
import au.dralatro.nicolas.pieces.cursor_livestock.domain.TagFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;


public class RfidViewModel extends AndroidViewModel {
    /**
     * Outcome of an EID lookup: the normalised EID plus the tag and animal the repository hands
     * back.
     */
    public static class ScanResult {
        public final String eid;
        public final TagEntity tag;
        public final AnimalEntity animal;

        public ScanResult(String eid, TagEntity tag, AnimalEntity animal) {
            this.eid = eid;
            this.tag = tag;
            this.animal = animal;
        }
    }

    /**
     * Display row for the filtered list, with a localised status text built by toItem.
     */
    public static class TagListItem {
        public final long id;
        public final String eid;
        public final String status;
        public final Long animalId;
        public final boolean missing;

        public TagListItem(long id, String eid, String status, Long animalId, boolean missing) {
            this.id = id;
            this.eid = eid;
            this.status = status;
            this.animalId = animalId;
            this.missing = missing;
        }
    }

    /**
     * Lets switchInt take any repository count method as a method reference, such as
     * repository::observeTotal.
     */
    private interface FarmIntSource {
        LiveData<Integer> get(long farmId);
    }

    private final RfidRepository repository;
    private final LiveData<Long> farmId;
    private final LiveData<Integer> total;
    private final LiveData<Integer> available;
    private final LiveData<Integer> assigned;
    private final LiveData<Integer> missing;
    private final LiveData<List<TagEntity>> allTags;
    private final LiveData<List<TagEntity>> availableTags;
    private final LiveData<List<AnimalEntity>> animals;
    private final LiveData<List<TagHistoryEntity>> history;
    /**
     * As a MediatorLiveData it listens to its four sources only while it has an active observer,
     * so the list is rebuilt only then.
     */
    private final MediatorLiveData<List<TagListItem>> filteredTags = new MediatorLiveData<>();
    private final MutableLiveData<String> query = new MutableLiveData<>("");
    private final MutableLiveData<TagFilter> filter = new MutableLiveData<>(TagFilter.ALL);
    private final MutableLiveData<String> message = new MutableLiveData<>();
    private final MutableLiveData<ScanResult> scanResult = new MutableLiveData<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Latest tags and id-to-visual-id map, cached so publishTags can rebuild after any one source
     * changes without the others re-emitting.
     */
    private List<TagEntity> sourceTags = new ArrayList<>();
    private Map<Long, String> animalNames = new HashMap<>();

    public RfidViewModel(@NonNull Application application) {
        super(application);
        repository = new RfidRepository(application);
        farmId = Transformations.map(repository.observePrefs(),
                prefs -> prefs == null ? 0L : prefs.activeFarmId);
        total = switchInt(repository::observeTotal);
        available = switchInt(repository::observeAvailableCount);
        assigned = switchInt(repository::observeAssignedCount);
        missing = switchInt(repository::observeMissingCount);
        // With no farm a fresh LiveData holding an empty list is returned, so observers see an
        // empty list rather than the previous farm's tags.
        allTags = Transformations.switchMap(farmId,
                id -> id == null || id == 0L
                ? new MutableLiveData<>(new ArrayList<>()) : repository.observeTags(id));
        availableTags = Transformations.switchMap(farmId,
                id -> id == null || id == 0L
                ? new MutableLiveData<>(new ArrayList<>()) : repository.observeAvailable(id));
        animals = Transformations.switchMap(farmId,
                id -> id == null || id == 0L
                ? new MutableLiveData<>(new ArrayList<>()) : repository.observeAnimals(id));
        history = Transformations.switchMap(farmId,
                id -> id == null || id == 0L
                ? new MutableLiveData<>(new ArrayList<>()) : repository.observeHistory(id, 100));

        filteredTags.addSource(allTags, tags -> {
            // A null emission is stored as an empty list so publishTags can loop without a null
            // check.
            sourceTags = tags == null ? new ArrayList<>() : tags;
            publishTags();
        });
        filteredTags.addSource(animals, list -> {
            Map<Long, String> map = new HashMap<>();
            // A later animal with the same id replaces an earlier one in the map.
            if (list != null) for (AnimalEntity a : list) map.put(a.id, a.visualId);
            animalNames = map;
            publishTags();
        });
        // Query and filter changes reuse the cached tags and names, so the repository is not asked
        // again.
        filteredTags.addSource(query, q -> publishTags());
        filteredTags.addSource(filter, value -> publishTags());
    }

    private LiveData<Integer> switchInt(FarmIntSource source) {
        return Transformations.switchMap(farmId,
                id -> id == null || id == 0L
                ? new MutableLiveData<>(0) : source.get(id));
    }

    private void publishTags() {
        // Trimming and lower-casing with Locale.ROOT makes matching case-insensitive and
        // independent of the device language; for example " AB " becomes "ab" and matches an EID
        // such as 00Ab12.
        String q = query.getValue() == null ? "" : query.getValue().trim().toLowerCase(Locale.ROOT);
        TagFilter current = filter.getValue() == null ? TagFilter.ALL : filter.getValue();
        List<TagListItem> result = new ArrayList<>();
        for (TagEntity tag : sourceTags) {
            if (!matchesFilter(tag, current)) continue;
            // An empty query keeps every tag that passes the filter; otherwise the EID must
            // contain the query as a substring.
            if (!q.isEmpty() && !tag.eid.toLowerCase(Locale.ROOT).contains(q)) continue;
            result.add(toItem(tag));
        }
        filteredTags.setValue(result);
    }

    private boolean matchesFilter(TagEntity tag, TagFilter filter) {
        // A missing tag that still has an animal appears only under MISSING and ALL, never under
        // ASSIGNED.
        switch (filter) {
            case AVAILABLE:
                return tag.animalId == null && !tag.isMissing;
            case ASSIGNED:
                return tag.animalId != null && !tag.isMissing;
            case MISSING:
                return tag.isMissing;
            case ALL:
            default:
                return true;
        }
    }

    private TagListItem toItem(TagEntity tag) {
        String status;
        // Checked in the same order as the filter, so a missing tag is labelled missing even when
        // assigned.
        if (tag.isMissing) {
            status = getApplication().getString(R.string.rfid_status_missing);
        } else if (tag.animalId != null) {
            // The name is absent while the animals have not arrived or lack that id; the status
            // then shows only the assigned text, and the animals source triggers a rebuild once
            // names are known.
            String label = animalNames.get(tag.animalId);
            status = getApplication().getString(R.string.rfid_status_assigned)
                    + (label == null ? "" : " · " + getApplication().getString(R.string.rfid_animal_label, label));
        } else {
            status = getApplication().getString(R.string.rfid_status_available);
        }
        return new TagListItem(tag.id, tag.eid, status, tag.animalId, tag.isMissing);
    }

    public LiveData<Integer> getTotal() {
        return total;
    }

    public LiveData<Integer> getAvailable() {
        return available;
    }

    public LiveData<Integer> getAssigned() {
        return assigned;
    }

    public LiveData<Integer> getMissing() {
        return missing;
    }

    public LiveData<List<TagListItem>> getFilteredTags() {
        return filteredTags;
    }

    public LiveData<List<TagEntity>> getAvailableTags() {
        return availableTags;
    }

    public LiveData<List<TagEntity>> getAllTags() {
        return allTags;
    }

    public LiveData<List<AnimalEntity>> getAnimals() {
        return animals;
    }

    public LiveData<List<TagHistoryEntity>> getHistory() {
        return history;
    }

    public LiveData<String> getMessage() {
        return message;
    }

    /** Forgets a message once it is shown, so a rebuilt view does not show it again. */
    public void clearMessage() {
        message.setValue(null);
    }

    public LiveData<ScanResult> getScanResult() {
        return scanResult;
    }

    public LiveData<Long> getFarmId() {
        return farmId;
    }

    public void setQuery(String value) {
        query.setValue(value == null ? "" : value);
    }

    public void setFilter(TagFilter value) {
        filter.setValue(value == null ? TagFilter.ALL : value);
    }

    public TagFilter getFilter() {
        // Falls back to ALL on null, the same default publishTags uses.
        return filter.getValue() == null ? TagFilter.ALL : filter.getValue();
    }

    public void addTag(String eid) {
        Long id = farmId.getValue();
        if (id == null || id == 0L) return;
        // The callback is reposted to the main looper because setValue must run on the main
        // thread; ok is not read, so success and failure both surface only as the message text.
        repository.addTag(id, eid, (ok, msg) -> main.post(() -> message.setValue(msg)));
    }

    public void assign(long tagId, long animalId) {
        Long id = farmId.getValue();
        if (id == null || id == 0L) return;
        repository.assignTag(id, tagId, animalId, (ok, msg) -> main.post(() -> message.setValue(msg)));
    }

    public void replace(long oldTagId, long newTagId) {
        Long id = farmId.getValue();
        if (id == null || id == 0L) return;
        repository.replaceTag(id, oldTagId, newTagId, (ok, msg) -> main.post(() -> message.setValue(msg)));
    }

    public void unassign(long tagId) {
        Long id = farmId.getValue();
        if (id == null || id == 0L) return;
        repository.unassignTag(id, tagId, (ok, msg) -> main.post(() -> message.setValue(msg)));
    }

    public void toggleMissing(long tagId, boolean isMissing) {
        Long id = farmId.getValue();
        if (id == null || id == 0L) return;
        repository.markMissing(id, tagId, isMissing, (ok, msg) -> main.post(() -> message.setValue(msg)));
    }

    public void lookup(String eid) {
        Long id = farmId.getValue();
        if (id == null || id == 0L) return;
        // The farm check comes first, so with no farm even a blank EID produces no message;
        // otherwise a blank EID is reported without calling the repository.
        if (eid == null || eid.trim().isEmpty()) {
            message.setValue(getApplication().getString(R.string.rfid_eid_required));
            return;
        }
        // The repository receives the EID as passed, while the ScanResult holds it trimmed and
        // upper-cased, so " ab12 " is shown as AB12.
        repository.lookupEid(id, eid, (tag, animal) ->
                main.post(() -> scanResult.setValue(new ScanResult(eid.trim().toUpperCase(Locale.ROOT), tag, animal))));
    }
}
