/*
 * Holds the calendar's selected day as start-of-day epoch milliseconds. Together with the active
 * farm id from preferences, it drives LiveData lists of that day's tasks and events. Both lists
 * are a switchMap on farm id wrapping a switchMap on dayStart, so changing either the farm or the
 * day swaps the repository query. Every value written to dayStart passes through
 * CalendarRepository.startOfDay. Adding and completing tasks report their outcome text through
 * message on the main thread.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.calendar;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AppPrefsEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.EventEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.TaskEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.repository.CalendarRepository;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public class CalendarViewModel extends AndroidViewModel {
    private final CalendarRepository repository;
    private final LiveData<Long> farmId;
    /**
     * The initial day is today's start, so the lists can query as soon as a farm id arrives.
     */
    private final MutableLiveData<Long> dayStart =
            new MutableLiveData<>(CalendarRepository.startOfDay(System.currentTimeMillis()));
    private final LiveData<List<TaskEntity>> tasks;
    private final LiveData<List<EventEntity>> events;
    private final MutableLiveData<String> message = new MutableLiveData<>();
    /**
     * Repository callbacks are posted to this main-looper handler, because LiveData.setValue is
     * only allowed on the main thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public CalendarViewModel(@NonNull Application application) {
        super(application);
        repository = new CalendarRepository(application);
        farmId = Transformations.map(repository.observePrefs(), new Function1<AppPrefsEntity, Long>() {
            @Override
            public Long invoke(AppPrefsEntity prefs) {
                // With no preferences row, the farm id becomes 0, which both chains treat as no
                // active farm and answer with an empty list.
                return prefs == null ? 0L : prefs.activeFarmId;
            }
        });
        tasks = Transformations.switchMap(farmId, new Function1<Long, LiveData<List<TaskEntity>>>() {
            @Override
            public LiveData<List<TaskEntity>> invoke(Long farm) {
                if (farm == null || farm == 0L) {
                    return new MutableLiveData<>(new ArrayList<>());
                }
                // Only this inner chain depends on dayStart. Stepping days re-queries the same
                // farm, while a farm change discards and rebuilds the inner chain.
                return Transformations.switchMap(dayStart, new Function1<Long, LiveData<List<TaskEntity>>>() {
                    @Override
                    public LiveData<List<TaskEntity>> invoke(Long day) {
                        // A null day yields an empty list rather than a query.
                        return day == null
                                ? new MutableLiveData<>(new ArrayList<>())
                                : repository.observeTasksForDay(farm, day);
                    }
                });
            }
        });
        events = Transformations.switchMap(farmId, new Function1<Long, LiveData<List<EventEntity>>>() {
            @Override
            public LiveData<List<EventEntity>> invoke(Long farm) {
                if (farm == null || farm == 0L) {
                    return new MutableLiveData<>(new ArrayList<>());
                }
                return Transformations.switchMap(dayStart, new Function1<Long, LiveData<List<EventEntity>>>() {
                    @Override
                    public LiveData<List<EventEntity>> invoke(Long day) {
                        return day == null
                                ? new MutableLiveData<>(new ArrayList<>())
                                : repository.observeEventsForDay(farm, day);
                    }
                });
            }
        });
    }

    public LiveData<Long> getDayStart() {
        return dayStart;
    }

    public LiveData<List<TaskEntity>> getTasks() {
        return tasks;
    }

    public LiveData<List<EventEntity>> getEvents() {
        return events;
    }

    public LiveData<String> getMessage() {
        return message;
    }

    public void setToday() {
        // Reads the clock on each call, so pressing it after midnight moves to the new day.
        dayStart.setValue(CalendarRepository.startOfDay(System.currentTimeMillis()));
    }

    /**
     * Moves by 24-hour steps to about noon of the target day, then back to its midnight, so a
     * 23- or 25-hour day across a daylight-saving change still lands on a midnight. The long
     * literals make the product a long, so large deltas do not overflow int.
     */
    public void shiftDay(int delta) {
        Long current = dayStart.getValue();
        if (current == null) {
            // With no stored day, navigation starts from today.
            current = CalendarRepository.startOfDay(System.currentTimeMillis());
        }
        // For example, from a day start, delta 1 adds 86,400,000 + 43,200,000 = 129,600,000 ms (36
        // h), and delta -1 gives -43,200,000 ms (12 h back). startOfDay then snaps each result to
        // the start of its day.
        dayStart.setValue(CalendarRepository.startOfDay(current + delta * 86_400_000L + 43_200_000L));
    }

    public void addTask(String title) {
        // farmId only holds a value while a LiveData derived from it is being observed. Without
        // that value, or with farm 0 or no day, the task is dropped and no message is posted.
        Long farm = farmId.getValue();
        Long day = dayStart.getValue();
        if (farm == null || farm == 0L || day == null) {
            return;
        }
        // Default due time: 09:00 of the selected day.
        long dueAt = day + 9 * 3_600_000L;
        // The ok flag is ignored, so the repository's message is shown whether the insert
        // succeeded or failed.
        repository.addTask(farm, title, null, dueAt, (ok, msg) -> main.post(() -> message.setValue(msg)));
    }

    public void completeTask(long taskId) {
        // Completion needs only the id, with no farm or day check. Success and failure alike just
        // post the repository's message.
        repository.completeTask(taskId, (ok, msg) -> main.post(() -> message.setValue(msg)));
    }
}
