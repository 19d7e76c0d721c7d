/*
 * Builds a one-off statistics snapshot for a farm. observeSnapshot returns an empty
 * MutableLiveData at once. On AppDatabase.IO it then runs a series of synchronous counts and sums,
 * derives two percentages and posts the filled Snapshot. Nothing here posts again, so observers
 * see a single value per call, and each new call starts a fresh computation.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.data.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import au.dralatro.nicolas.pieces.cursor_livestock.data.db.AppDatabase;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AppPrefsEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.domain.EventType;

import java.util.concurrent.TimeUnit;

public class AnalyticsRepository {

    /**
     * A plain holder filled in one pass. Fields ending in 30d cover the 30 days before the
     * computation, and the Pct fields are percentages starting from 0.
     */
    public static class Snapshot {
        public int population;
        public int dead;
        public int pregnant;
        public double avgWeight;
        public int births30d;
        public int deaths30d;
        public int treatments30d;
        public int diseases30d;
        public int weighs30d;
        public int moves30d;
        public double feedDistributed30d;
        public double feedStockValue;
        public double fertilityPct;
        public double mortalityPct;
    }

    private final AppDatabase db;

    public AnalyticsRepository(Context context) {
        db = AppDatabase.getInstance(context);
    }

    public LiveData<AppPrefsEntity> observePrefs() {
        return db.appPrefsDao().observe();
    }

    public LiveData<Snapshot> observeSnapshot(long farmId) {
        MutableLiveData<Snapshot> live = new MutableLiveData<>();
        AppDatabase.IO.execute(() -> {
            // The cutoff is fixed when the task runs and is shared by every windowed count below.
            long from = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30);
            Snapshot s = new Snapshot();
            s.population = db.animalDao().countAliveSync(farmId);
            s.dead = db.animalDao().countDeadSync(farmId);
            s.pregnant = db.animalDao().countPregnantSync(farmId);
            Double avg = db.animalDao().averageWeightSync(farmId);
            // A null average, as when no weights are stored, is reported as 0.
            s.avgWeight = avg == null ? 0d : avg;
            s.births30d = db.eventDao().countByTypeSinceSync(farmId, EventType.BIRTH.name(), from);
            s.deaths30d = db.eventDao().countByTypeSinceSync(farmId, EventType.DEATH.name(), from);
            s.treatments30d = db.eventDao().countByTypeSinceSync(farmId, EventType.TREATMENT.name(), from);
            s.diseases30d = db.eventDao().countByTypeSinceSync(farmId, EventType.DISEASE.name(), from);
            s.weighs30d = db.eventDao().countByTypeSinceSync(farmId, EventType.WEIGH.name(), from);
            s.moves30d = db.eventDao().countByTypeSinceSync(farmId, EventType.MOVE.name(), from);
            s.feedDistributed30d = db.feedDao().distributedSinceSync(farmId, from);
            s.feedStockValue = db.feedDao().stockValueSync(farmId);
            // Half of the live population is taken as the number of females, at least 1
            int fem = Math.max(1, s.population / 2);
            // Example: a population of 9 gives fem 4, so 3 pregnant gives 75.0. The result exceeds
            // 100 whenever pregnant is larger than fem.
            s.fertilityPct = (s.pregnant * 100.0) / fem;
            int totalAnimals = s.population + s.dead;
            // Dead over all animals counted: 90 alive and 10 dead give 10.0. With no animals at
            // all the result is 0 rather than a division by zero.
            s.mortalityPct = totalAnimals > 0 ? (s.dead * 100.0) / totalAnimals : 0d;
            // postValue is needed because this code runs off the main thread.
            live.postValue(s);
        });
        return live;
    }
}
