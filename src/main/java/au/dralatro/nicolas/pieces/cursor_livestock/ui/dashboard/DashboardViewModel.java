/*
 * Backs the dashboard screen by turning repository LiveData streams into what the UI observes: the
 * active farm, the farms list, today's tasks, unread alerts, enabled and home modules, and a list
 * of widget cards. Every farm-scoped stream is a switchMap on the active farm id, so when that id
 * changes they all re-point at once, and a null or zero id yields placeholders instead of a query.
 * The widget list is a MediatorLiveData that merges the visible widget settings with a map of
 * formatted values, and it rebuilds the whole list whenever any one source emits.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.dashboard;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import au.dralatro.nicolas.pieces.cursor_livestock.R;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.DashboardWidgetSettingsEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.FarmEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.ModuleSettingsEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.TaskEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.repository.DashboardRepository;
import au.dralatro.nicolas.pieces.cursor_livestock.data.repository.ModuleRepository;
import au.dralatro.nicolas.pieces.cursor_livestock.domain.DashboardWidgetType;
import au.dralatro.nicolas.pieces.cursor_livestock.domain.ModuleCatalog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DashboardViewModel extends AndroidViewModel {

    private final DashboardRepository repository;
    private final ModuleRepository moduleRepository;

    /**
     * Drives every farm-scoped switchMap below; null or 0 means no farm is selected.
     */
    private final LiveData<Long> activeFarmId;
    private final LiveData<FarmEntity> activeFarm;
    private final LiveData<List<FarmEntity>> farms;
    private final LiveData<List<TaskEntity>> todayTasks;
    private final LiveData<Integer> unreadAlerts;
    private final LiveData<List<ModuleCatalog.Entry>> enabledModules;
    private final LiveData<List<ModuleCatalog.Entry>> homeModules;

    /**
     * Rebuilt only by publishWidgets; MediatorLiveData observes its sources only while it has an
     * active observer itself, so values stays empty until something observes getWidgets.
     */
    private final MediatorLiveData<List<DashboardWidgetUi>> widgets = new MediatorLiveData<>();
    /**
     * Formatted text per widget type, written by the source callbacks and read by publishWidgets;
     * entries are overwritten, never removed, and a type with no entry renders as "—".
     */
    private final Map<DashboardWidgetType, String> values = new HashMap<>();
    /**
     * Last emitted visible widget rows; their order becomes the order of the cards.
     */
    private List<DashboardWidgetSettingsEntity> visibleSettings = new ArrayList<>();

    public DashboardViewModel(@NonNull Application application) {
        super(application);
        repository = new DashboardRepository(application);
        moduleRepository = new ModuleRepository(application);

        activeFarmId = repository.observeActiveFarmId();
        farms = repository.observeFarms();

        LiveData<List<ModuleSettingsEntity>> moduleSettings = moduleRepository.observeModules();
        // Both lists come from the same settings stream; the flag only decides whether entries not
        // marked showOnHome are dropped.
        enabledModules = Transformations.map(moduleSettings, rows -> filterModules(rows, false));
        homeModules = Transformations.map(moduleSettings, rows -> filterModules(rows, true));

        // With no selected farm this emits a constant null farm rather than querying for id 0.
        activeFarm = Transformations.switchMap(activeFarmId, id -> {
            if (id == null || id == 0) return new MutableLiveData<>(null);
            return repository.observeFarm(id);
        });

        // No selected farm gives an empty task list, so the UI never receives null here.
        todayTasks = Transformations.switchMap(activeFarmId, id -> {
            if (id == null || id == 0) return new MutableLiveData<>(new ArrayList<>());
            return repository.observeTodayTasks(id, 3);
        });

        unreadAlerts = Transformations.switchMap(activeFarmId, id -> {
            if (id == null || id == 0) return new MutableLiveData<>(0);
            return repository.observeUnreadAlerts(id);
        });

        LiveData<List<DashboardWidgetSettingsEntity>> visible =
                repository.observeVisibleWidgets();

        // Each count goes through switchInt, which emits 0 when no farm is selected, so these
        // widgets then show "0" rather than "—".
        LiveData<Integer> animalCount = switchInt(repository::observeAnimalCount);
        LiveData<Integer> pregnantCount = switchInt(repository::observePregnantCount);
        LiveData<Integer> heatCount = switchInt(repository::observeHeatCount);
        LiveData<Integer> sickCount = switchInt(repository::observeSickCount);
        LiveData<Integer> treatmentCount = switchInt(repository::observeRecentTreatments);
        LiveData<Integer> calvingCount = switchInt(repository::observeDueToCalveCount);
        LiveData<Integer> missingTags = switchInt(repository::observeMissingTags);
        // Kept separate from switchInt because it is a Double stream; it emits null for no farm,
        // which formatWeight turns into "—".
        LiveData<Double> avgWeight = Transformations.switchMap(
                activeFarmId, id -> {
                    if (id == null || id == 0) return new MutableLiveData<>(null);
                    return repository.observeAverageWeight(id);
                });

        // Each callback stores its own piece and republishes the full list; publishWidgets reads
        // the current settings and values together, so the list is complete whichever source
        // arrives first.
        widgets.addSource(visible, rows -> {
            visibleSettings = rows != null ? rows : new ArrayList<>();
            publishWidgets();
        });
        widgets.addSource(animalCount, value -> {
            values.put(DashboardWidgetType.ANIMALS, formatInt(value));
            publishWidgets();
        });
        widgets.addSource(pregnantCount, value -> {
            values.put(DashboardWidgetType.PREGNANT, formatInt(value));
            publishWidgets();
        });
        widgets.addSource(heatCount, value -> {
            values.put(DashboardWidgetType.HEAT, formatInt(value));
            publishWidgets();
        });
        widgets.addSource(sickCount, value -> {
            values.put(DashboardWidgetType.SICK, formatInt(value));
            publishWidgets();
        });
        widgets.addSource(treatmentCount, value -> {
            values.put(DashboardWidgetType.TREATMENTS, formatInt(value));
            publishWidgets();
        });
        widgets.addSource(calvingCount, value -> {
            values.put(DashboardWidgetType.DUE_TO_CALVE, formatInt(value));
            publishWidgets();
        });
        widgets.addSource(missingTags, value -> {
            values.put(DashboardWidgetType.MISSING_TAGS, formatInt(value));
            publishWidgets();
        });
        widgets.addSource(avgWeight, value -> {
            values.put(DashboardWidgetType.AVERAGE_WEIGHT, formatWeight(value));
            publishWidgets();
        });
    }

    /**
     * Lets repository methods that take a long farm id be passed to switchInt as method
     * references.
     */
    private interface FarmIntSource {
        LiveData<Integer> get(long farmId);
    }

    /**
     * Shared switchMap for integer counts: it returns a constant 0 when the id is null or 0,
     * otherwise the repository stream for that farm, with the Long id unboxed to long for
     * source.get.
     */
    private LiveData<Integer> switchInt(FarmIntSource source) {
        return Transformations.switchMap(activeFarmId, id -> {
            if (id == null || id == 0) return new MutableLiveData<>(0);
            return source.get(id);
        });
    }

    /**
     * Walks visibleSettings in order, maps each widgetKey to the DashboardWidgetType constant with
     * exactly that name, and builds one card per match; an empty settings list publishes an empty
     * list.
     */
    private void publishWidgets() {
        List<DashboardWidgetUi> ui = new ArrayList<>();
        for (DashboardWidgetSettingsEntity setting : visibleSettings) {
            DashboardWidgetType type;
            try {
                type = DashboardWidgetType.valueOf(setting.widgetKey);
            } catch (IllegalArgumentException e) {
                continue;
            }
            // Types that no source writes into values, such as BIRTHS and DEATHS, always show the
            // dash.
            ui.add(toUi(type, values.getOrDefault(type, "—")));
        }
        // setValue is valid here because MediatorLiveData delivers source changes on the main
        // thread.
        widgets.setValue(ui);
    }

    /**
     * Pairs a type with its title, color and icon resources; BIRTHS and DEATHS reuse the calving
     * and sick colors and icons, and any other type falls through to the default card.
     */
    private DashboardWidgetUi toUi(DashboardWidgetType type, String value) {
        switch (type) {
            case ANIMALS:
                return new DashboardWidgetUi(type, value, R.string.widget_animals,
                        R.color.widget_animals, R.drawable.ic_widget_animals);
            case PREGNANT:
                return new DashboardWidgetUi(type, value, R.string.widget_pregnant,
                        R.color.widget_pregnant, R.drawable.ic_widget_pregnant);
            case HEAT:
                return new DashboardWidgetUi(type, value, R.string.widget_heat,
                        R.color.widget_heat, R.drawable.ic_widget_heat);
            case SICK:
                return new DashboardWidgetUi(type, value, R.string.widget_sick,
                        R.color.widget_sick, R.drawable.ic_widget_sick);
            case TREATMENTS:
                return new DashboardWidgetUi(type, value, R.string.widget_treatments,
                        R.color.widget_treatments, R.drawable.ic_widget_treatment);
            case DUE_TO_CALVE:
                return new DashboardWidgetUi(type, value, R.string.widget_due_calve,
                        R.color.widget_due_calve, R.drawable.ic_widget_calving);
            case MISSING_TAGS:
                return new DashboardWidgetUi(type, value, R.string.widget_missing_tags,
                        R.color.widget_missing_tags, R.drawable.ic_widget_tag);
            case AVERAGE_WEIGHT:
                return new DashboardWidgetUi(type, value, R.string.widget_avg_weight,
                        R.color.widget_avg_weight, R.drawable.ic_widget_weight);
            case BIRTHS:
                return new DashboardWidgetUi(type, value, R.string.widget_births,
                        R.color.widget_due_calve, R.drawable.ic_widget_calving);
            case DEATHS:
                return new DashboardWidgetUi(type, value, R.string.widget_deaths,
                        R.color.widget_sick, R.drawable.ic_widget_sick);
            default:
                return new DashboardWidgetUi(type, value, R.string.widget_kg_ha,
                        R.color.widget_animals, R.drawable.ic_widget_weight);
        }
    }

    /**
     * A null emission is shown the same way as a value that has not arrived yet.
     */
    private static String formatInt(Integer value) {
        return value == null ? "—" : String.valueOf(value);
    }

    private static String formatWeight(Double value) {
        if (value == null) return "—";
        // Rounds to a whole number in the device locale, for example 412.6 becomes "413 kg".
        return String.format(Locale.getDefault(), "%.0f kg", value);
    }

    public LiveData<FarmEntity> getActiveFarm() {
        return activeFarm;
    }

    public LiveData<List<FarmEntity>> getFarms() {
        return farms;
    }

    public LiveData<List<TaskEntity>> getTodayTasks() {
        return todayTasks;
    }

    public LiveData<Integer> getUnreadAlerts() {
        return unreadAlerts;
    }

    public LiveData<List<DashboardWidgetUi>> getWidgets() {
        return widgets;
    }

    public LiveData<List<ModuleCatalog.Entry>> getHomeModules() {
        return homeModules;
    }

    public LiveData<List<ModuleCatalog.Entry>> getEnabledModules() {
        return enabledModules;
    }

    /**
     * Only writes through the repository; the switchMaps above react once the observed active farm
     * id changes.
     */
    public void selectFarm(long farmId) {
        repository.setActiveFarm(farmId);
    }

    /**
     * Builds a key-to-enabled map from the stored rows, where a later row with the same key wins.
     * It then walks ModuleCatalog.allNavigable() in order and keeps each entry whose stored state
     * is true or, if it has no stored row, whose module is enabled by default. For example, a row
     * for key x with enabled false removes x even when its module defaults to on, and null rows
     * leave only the defaults.
     */
    private static List<ModuleCatalog.Entry> filterModules(
            List<ModuleSettingsEntity> rows, boolean homeOnly) {
        Map<String, Boolean> states = new HashMap<>();
        if (rows != null) {
            for (ModuleSettingsEntity row : rows) {
                states.put(row.moduleKey, row.enabled);
            }
        }
        List<ModuleCatalog.Entry> out = new ArrayList<>();
        for (ModuleCatalog.Entry entry : ModuleCatalog.allNavigable()) {
            if (homeOnly && !entry.showOnHome) continue;
            Boolean enabled = states.get(entry.key());
            boolean on = enabled != null ? enabled : entry.module.isEnabledByDefault();
            if (on) out.add(entry);
        }
        return out;
    }
}
