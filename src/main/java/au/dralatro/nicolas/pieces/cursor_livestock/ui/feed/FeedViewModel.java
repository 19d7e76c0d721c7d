/*
 * Backs the feed screens with LiveData tied to the active farm, and runs item saves, deletes and
 * distributions through FeedRepository. The farm id comes from the observed preferences, and each
 * list or figure is a switchMap on that id, so a change of farm swaps every query at once. Write
 * results come back through callbacks posted to the main thread, where they set message and, on
 * success, saved. saved starts false and is only ever set to true.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.feed;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.FeedDistributionEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.FeedItemEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.LocationEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.repository.FeedRepository;

import java.util.ArrayList;
import java.util.List;


public class FeedViewModel extends AndroidViewModel {
    private final FeedRepository repository;

    private final LiveData<Long> farmId;

    private final LiveData<List<FeedItemEntity>> items;

    private final LiveData<Integer> itemCount;

    private final LiveData<Double> stockValue;

    private final LiveData<Double> distributed30d;

    private final LiveData<List<FeedDistributionEntity>> distributions;

    private final LiveData<List<LocationEntity>> locations;

    private final MutableLiveData<String> message = new MutableLiveData<>();

    private final MutableLiveData<Boolean> saved = new MutableLiveData<>(false);

    private final Handler main = new Handler(Looper.getMainLooper());

    public FeedViewModel(@NonNull Application application) {
        super(application);
        repository = new FeedRepository(application);
        // Null preferences map to farm 0, which every switchMap below treats as no farm.
        farmId = Transformations.map(repository.observePrefs(),
                p -> p == null ? 0L : p.activeFarmId);
        // For a null or 0 id the repository is not queried, and the LiveData holds an empty list
        // or zero instead.
        items = Transformations.switchMap(farmId, id ->
                id == null || id == 0L ? new MutableLiveData<>(new ArrayList<>()) : repository.observeItems(id));
        itemCount = Transformations.switchMap(farmId, id ->
                id == null || id == 0L ? new MutableLiveData<>(0) : repository.observeItemCount(id));
        stockValue = Transformations.switchMap(farmId, id ->
                id == null || id == 0L ? new MutableLiveData<>(0d) : repository.observeStockValue(id));
        distributed30d = Transformations.switchMap(farmId, id ->
                id == null || id == 0L ? new MutableLiveData<>(0d) : repository.observeDistributed30d(id));
        distributions = Transformations.switchMap(farmId, id ->
                id == null || id == 0L ? new MutableLiveData<>(new ArrayList<>()) : repository.observeDistributions(id, 50));
        locations = Transformations.switchMap(farmId, id ->
                id == null || id == 0L ? new MutableLiveData<>(new ArrayList<>()) : repository.observeLocations(id));
    }

    public LiveData<List<FeedItemEntity>> getItems() {
        return items;
    }

    public LiveData<Integer> getItemCount() {
        return itemCount;
    }

    public LiveData<Double> getStockValue() {
        return stockValue;
    }

    public LiveData<Double> getDistributed30d() {
        return distributed30d;
    }

    public LiveData<List<FeedDistributionEntity>> getDistributions() {
        return distributions;
    }

    public LiveData<List<LocationEntity>> getLocations() {
        return locations;
    }

    public LiveData<String> getMessage() {
        return message;
    }

    /** Forgets a message once it is shown, so a rebuilt view does not show it again. */
    public void clearMessage() {
        message.setValue(null);
    }

    public LiveData<Boolean> getSaved() {
        return saved;
    }

    public LiveData<Long> getFarmId() {
        return farmId;
    }

    public void saveItem(long feedId, String name, String feedType, String unit, double qty, Double cost, String supplier) {
        // getValue is only current while something observes farmId or a switchMap built on it, so
        // callers must keep such an observer; if no farm is known, the save is dropped without any
        // message.
        Long fid = farmId.getValue();
        if (fid == null || fid == 0L) return;
        long now = System.currentTimeMillis();
        FeedItemEntity item = new FeedItemEntity(fid, name, feedType, unit, qty, cost, null, supplier, null, now, now);
        // The caller's id is copied onto the new entity, so the repository receives 0 for a new
        // item and the existing id for an edit; both time arguments get the same instant.
        item.id = feedId;
        // Posting to the main looper keeps setValue on the main thread whatever thread the
        // repository calls back on; message is set before saved.
        repository.saveItem(item, (ok, msg) -> main.post(() -> {
            message.setValue(msg);
            if (ok) saved.setValue(true);
        }));
    }

    public void deleteItem(long feedId) {
        // Only message is updated, never saved, so a delete leaves the screen where it is.
        repository.deleteItem(feedId, (ok, msg) -> main.post(() -> message.setValue(msg)));
    }

    public void distribute(long feedId, @Nullable Long locationId, double qty) {
        Long fid = farmId.getValue();
        // Same farm guard as saveItem; an empty string is passed between qty and the callback.
        if (fid == null || fid == 0L) return;
        repository.distribute(fid, feedId, locationId, qty, "", (ok, msg) -> main.post(() -> {
            message.setValue(msg);
            if (ok) saved.setValue(true);
        }));
    }
}
