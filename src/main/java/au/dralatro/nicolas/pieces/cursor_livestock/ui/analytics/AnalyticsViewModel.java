/*
 * Exposes the dashboard snapshot for whichever farm the stored preferences mark as active, and
 * switches source whenever that farm id changes. Preferences map to a farm id, with missing prefs
 * read as 0. switchMap then swaps in repository.observeSnapshot for that id.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.analytics;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import au.dralatro.nicolas.pieces.cursor_livestock.data.repository.AnalyticsRepository;


/**
 * Analytics dashboard — snapshot for active farm.
 */
public class AnalyticsViewModel extends AndroidViewModel {
    private final AnalyticsRepository repository;
    private final LiveData<AnalyticsRepository.Snapshot> snapshot;

    public AnalyticsViewModel(@NonNull Application application) {
        super(application);
        repository = new AnalyticsRepository(application);
        // Follow the active farm and observe its snapshot.
        LiveData<Long> farmId = Transformations.map(
                repository.observePrefs(),
                prefs -> prefs == null ? 0L : prefs.activeFarmId);
        snapshot = Transformations.switchMap(farmId,
                id -> {
            // Id 0 means no active farm. An empty MutableLiveData never emits, so observers are
            // not called for it.
            if (id == null || id == 0L) {
                return new MutableLiveData<>();
            }
            return repository.observeSnapshot(id);
        });
    }

    public LiveData<AnalyticsRepository.Snapshot> getSnapshot() {
        return snapshot;
    }
}
