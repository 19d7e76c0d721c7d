/*
 * Maps stored preferences to the active farm id and switches to that farm's KPI stream. When no
 * farm is set, meaning missing preferences or id 0, it emits a single default-constructed Kpis
 * instead.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.performance;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import au.dralatro.nicolas.pieces.cursor_livestock.data.repository.PerformanceRepository;

public class PerformanceViewModel extends AndroidViewModel {
    private final LiveData<PerformanceRepository.Kpis> kpis;

    public PerformanceViewModel(@NonNull Application application) {
        super(application);
        // The repository is captured only by the lambdas below and is not kept as a field.
        PerformanceRepository repository = new PerformanceRepository(application);
        LiveData<Long> farmId = Transformations.map(repository.observePrefs(),
                p -> p == null ? 0L : p.activeFarmId);
        // Changing farm drops the previous farm's KPI source, so observers only ever receive
        // figures for the current farm.
        kpis = Transformations.switchMap(farmId, id -> (id == null || id == 0L)
                ? new MutableLiveData<PerformanceRepository.Kpis>(new PerformanceRepository.Kpis())
                : repository.observeKpis(id));
    }

    public LiveData<PerformanceRepository.Kpis> getKpis() { return kpis; }
}
