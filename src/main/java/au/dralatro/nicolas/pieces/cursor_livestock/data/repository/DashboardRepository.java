/*
 * Supplies the dashboard with live counts, lists and preferences for a farm. Most methods return
 * the DAO's LiveData as is. Two first build a time cutoff, fixed at the moment of the call.
 * setActiveFarm writes the preferences row on AppDatabase.IO, and observeActiveFarmId reads that
 * same row back as a bare id.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.data.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import au.dralatro.nicolas.pieces.cursor_livestock.data.db.AppDatabase;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AlertEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AppPrefsEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.DashboardWidgetSettingsEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.EventEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.FarmEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.TaskEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.domain.EventType;

import java.util.List;


public class DashboardRepository {

    private final AppDatabase db;

    public DashboardRepository(Context context) {
        this.db = AppDatabase.getInstance(context);
    }

    public LiveData<AppPrefsEntity> observePrefs() { return db.appPrefsDao().observe(); }
    public LiveData<List<FarmEntity>> observeFarms() { return db.farmDao().observeActiveFarms(); }
    public LiveData<FarmEntity> observeFarm(long farmId) { return db.farmDao().observeById(farmId); }

    public LiveData<Integer> observeAnimalCount(long farmId) { return db.animalDao().observeAliveCount(farmId); }
    public LiveData<Integer> observePregnantCount(long farmId) { return db.animalDao().observePregnantCount(farmId); }
    public LiveData<Integer> observeHeatCount(long farmId) { return db.animalDao().observeHeatCount(farmId); }
    public LiveData<Integer> observeSickCount(long farmId) { return db.animalDao().observeSickCount(farmId); }
    public LiveData<Integer> observeDueToCalveCount(long farmId) { return db.animalDao().observeDueToCalveCount(farmId); }
    public LiveData<Double> observeAverageWeight(long farmId) { return db.animalDao().observeAverageWeight(farmId); }
    public LiveData<Integer> observeMissingTags(long farmId) { return db.tagDao().observeMissingCount(farmId); }

    public LiveData<Integer> observeRecentTreatments(long farmId) {
        // The cutoff is taken once, at call time. A LiveData kept for days goes on counting from
        // that original cutoff instead of a rolling 30-day window.
        long thirtyDaysAgo = System.currentTimeMillis() - java.util.concurrent.TimeUnit.DAYS.toMillis(30);
        return db.eventDao().observeRecentTreatmentCount(farmId, thirtyDaysAgo);
    }

    public LiveData<List<TaskEntity>> observeTodayTasks(long farmId, int limit) {
        // Only the farm id and limit are passed on; no date bound is given here.
        return db.taskDao().observeUpcoming(farmId, limit);
    }

    public LiveData<List<AlertEntity>> observeAlerts(long farmId) {
        return db.alertDao().observeAll(farmId);
    }

    public LiveData<Integer> observeUnreadAlerts(long farmId) {
        return db.alertDao().observeUnreadCount(farmId);
    }

    public LiveData<List<EventEntity>> observeRecentActivities(long farmId, int limit) {
        return db.eventDao().observeRecent(farmId, limit);
    }

    public LiveData<List<DashboardWidgetSettingsEntity>> observeVisibleWidgets() {
        return db.dashboardWidgetSettingsDao().observeVisible();
    }

    public LiveData<Integer> observeBirthsThisMonth(long farmId) {
        java.util.Calendar cal = java.util.Calendar.getInstance();
        // Gives the start of the current month in the default time zone. Called at 15:20 on the
        // 17th, the cutoff is 00:00:00.000 on the 1st. Like the treatment count, it does not move
        // forward when a new month begins.
        cal.set(java.util.Calendar.DAY_OF_MONTH, 1);
        cal.set(java.util.Calendar.HOUR_OF_DAY, 0);
        cal.set(java.util.Calendar.MINUTE, 0);
        cal.set(java.util.Calendar.SECOND, 0);
        cal.set(java.util.Calendar.MILLISECOND, 0);
        return db.eventDao().observeCountByTypeSince(farmId, EventType.BIRTH.name(), cal.getTimeInMillis());
    }

    public void setActiveFarm(long farmId) {
        // Builds a fresh preferences entity from the farm id alone and upserts it in the
        // background. Nothing reports when the write finishes.
        AppDatabase.IO.execute(() -> db.appPrefsDao().upsert(new AppPrefsEntity(farmId)));
    }

    public LiveData<Long> observeActiveFarmId() {
        // With no preferences row yet, the active farm id is reported as 0.
        return androidx.lifecycle.Transformations.map(observePrefs(),
                prefs -> prefs == null ? 0L : prefs.activeFarmId);
    }
}
