/*
 * Holds the active farm id and turns a report request into an ExportResult delivered on the main
 * thread. The farm id comes from the stored preferences, with 0 standing for no farm, and export
 * does nothing until a non-zero id is present.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.reports;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import au.dralatro.nicolas.pieces.cursor_livestock.data.repository.ReportRepository;
import au.dralatro.nicolas.pieces.cursor_livestock.domain.ReportType;


public class ReportsViewModel extends AndroidViewModel {
    /**
     * Carries either a CSV body with the file name to save it under, or a failure message; the
     * fragment reads csv only when ok is true.
     */
    public static class ExportResult {
        public final boolean ok;
        public final String message;
        public final String csv;
        public final String fileName;

        public ExportResult(boolean ok, String message, String csv, String fileName) {
            this.ok = ok;
            this.message = message;
            this.csv = csv;
            this.fileName = fileName;
        }
    }

    private final ReportRepository repository;
    private final LiveData<Long> farmId;
    private final MutableLiveData<ExportResult> exportResult = new MutableLiveData<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public ReportsViewModel(@NonNull Application application) {
        super(application);
        repository = new ReportRepository(application);
        // Missing preferences become 0L, which export treats the same as no farm.
        farmId = Transformations.map(repository.observePrefs(),
                prefs -> prefs == null ? 0L : prefs.activeFarmId);
    }

    public LiveData<Long> getFarmId() {
        return farmId;
    }

    public LiveData<ExportResult> getExportResult() {
        return exportResult;
    }

    /** Forgets a result once it is handled, so a rebuilt view does not write and share it again. */
    public void clearExportResult() {
        exportResult.setValue(null);
    }

    public void export(ReportType type) {
        Long id = farmId.getValue();
        // Returns silently when no farm is known, so a click before the preferences load gives no
        // result and no message.
        if (id == null || id == 0L) return;
        // The callback is reposted to the main looper because setValue may only run on the main
        // thread. The file name is the lower-cased enum name, so ReportType.HEALTH gives
        // health.csv.
        repository.generate(id, type, (ok, message, csv) -> main.post(() ->
                exportResult.setValue(new ExportResult(ok, message, csv, type.name().toLowerCase() + ".csv"))));
    }
}
