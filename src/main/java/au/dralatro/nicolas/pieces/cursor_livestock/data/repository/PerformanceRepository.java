/*
 * Builds a single live KPI snapshot for a farm by merging eight DAO LiveData queries through a
 * MediatorLiveData. Each source writes its latest value into a shared accumulator. A recompute
 * step then copies that accumulator into a fresh Kpis and derives stocking density, fertility and
 * mortality from it. Until a source has emitted, its fields read as zero.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.data.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import au.dralatro.nicolas.pieces.cursor_livestock.data.db.AppDatabase;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AppPrefsEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.domain.EventType;

import java.util.Locale;

/**
 * Calcule les indicateurs de performance de la ferme (rapports).
 */
public class PerformanceRepository {

    /**
     * Plain value holder. Each emission from observeKpis is a new instance, so an observer can
     * keep a received object and it will not change later.
     */
    public static class Kpis {
        public int animals;
        public int pregnant;
        public int dead;
        public double avgWeight;
        public double totalWeight;
        public double areaHa;
        public double kgPerHa;
        public int births;
        public int deaths;
        public double fertilityPct;  // % pleines / moitié de l'effectif (approximatif)
        public double mortalityPct;
    }

    private final AppDatabase db;

    public PerformanceRepository(Context context) {
        this.db = AppDatabase.getInstance(context);
    }

    public LiveData<AppPrefsEntity> observePrefs() { return db.appPrefsDao().observe(); }

    /** Observe l'ensemble des KPIs et les fusionne en un objet. */
    public LiveData<Kpis> observeKpis(long farmId) {
        MediatorLiveData<Kpis> result = new MediatorLiveData<>();
        // Accumulator shared by all source callbacks. It holds the latest value from each query
        // and is never published itself.
        Kpis k = new Kpis();

        LiveData<Integer> aAlive = db.animalDao().observeAliveCount(farmId);
        LiveData<Integer> aPreg = db.animalDao().observePregnantCount(farmId);
        LiveData<Integer> aDead = db.animalDao().observeDeadCount(farmId);
        LiveData<Double> aAvg = db.animalDao().observeAverageWeight(farmId);
        LiveData<Double> aTotal = db.animalDao().observeTotalWeight(farmId);
        LiveData<Double> aArea = db.locationDao().observeTotalAreaHa(farmId);
        LiveData<Integer> aBirths = db.eventDao().observeCountByType(farmId, EventType.BIRTH.name());
        LiveData<Integer> aDeaths = db.eventDao().observeCountByType(farmId, EventType.DEATH.name());

        Runnable recompute = () -> {
            Kpis v = new Kpis();
            v.animals = k.animals;
            v.pregnant = k.pregnant;
            v.dead = k.dead;
            v.avgWeight = k.avgWeight;
            v.totalWeight = k.totalWeight;
            v.areaHa = k.areaHa;
            // Example: 2000 kg on 4 ha gives 500 kg/ha. With no recorded area the ratio is 0,
            // which avoids a division by zero.
            v.kgPerHa = k.areaHa > 0 ? k.totalWeight / k.areaHa : 0;
            v.births = k.births;
            v.deaths = k.deaths;
            // Half the live count stands in for the breeding females, with a floor of 1 so a herd
            // of 0 or 1 never divides by zero. Example: 40 animals and 12 pregnant give 20 and
            // 60%.
            int ewes = Math.max(1, v.animals / 2);
            v.fertilityPct = v.pregnant * 100.0 / ewes;
            // Mortality is dead over alive plus dead: 40 alive and 10 dead give 20%.
            int total = v.animals + v.dead;
            v.mortalityPct = total > 0 ? v.dead * 100.0 / total : 0;
            result.setValue(v);
        };

        // A null query result becomes 0. Every source triggers a full recompute, so the result can
        // emit several partial snapshots while the queries first load.
        result.addSource(aAlive, c -> { k.animals = c == null ? 0 : c; recompute.run(); });
        result.addSource(aPreg, c -> { k.pregnant = c == null ? 0 : c; recompute.run(); });
        result.addSource(aDead, c -> { k.dead = c == null ? 0 : c; recompute.run(); });
        result.addSource(aAvg, c -> { k.avgWeight = c == null ? 0 : c; recompute.run(); });
        result.addSource(aTotal, c -> { k.totalWeight = c == null ? 0 : c; recompute.run(); });
        result.addSource(aArea, c -> { k.areaHa = c == null ? 0 : c; recompute.run(); });
        result.addSource(aBirths, c -> { k.births = c == null ? 0 : c; recompute.run(); });
        result.addSource(aDeaths, c -> { k.deaths = c == null ? 0 : c; recompute.run(); });
        return result;
    }

    /**
     * Formats with one or zero decimals in the device locale, so the decimal separator follows the
     * user's settings; for example, 12.5 can show as "12,5".
     */
    public static String format1(double v) { return String.format(Locale.getDefault(), "%.1f", v); }
    public static String format0(double v) { return String.format(Locale.getDefault(), "%.0f", v); }
}
