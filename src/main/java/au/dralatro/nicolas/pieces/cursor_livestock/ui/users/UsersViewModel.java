/*
 * Holds the state for the user screens: it exposes Room-backed LiveData from UserRepository and
 * forwards save and delete to it. The active farm id is derived from the preferences stream. The
 * audit list and audit count are switched onto that id and fall back to empty values when no farm
 * is set. Repository callbacks are posted to the main looper before they set the message LiveData
 * that the edit screen reacts to.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.users;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import au.dralatro.nicolas.pieces.cursor_livestock.data.db.AppDatabase;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AuditLogEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.UserEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.repository.UserRepository;

import java.util.ArrayList;
import java.util.List;


public class UsersViewModel extends AndroidViewModel {

    private final UserRepository repository;
    private final LiveData<Long> farmId;
    private final LiveData<List<UserEntity>> users;
    private final LiveData<Integer> activeCount;
    private final LiveData<List<AuditLogEntity>> audit;
    private final LiveData<Integer> auditCount;
    private final MutableLiveData<String> message = new MutableLiveData<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public UsersViewModel(@NonNull Application application) {
        super(application);
        repository = new UserRepository(application);

        // Missing preferences map to farm 0, which every consumer below treats as no farm.
        farmId = Transformations.map(repository.observePrefs(),
                p -> p == null ? 0L : p.activeFarmId);
        users = repository.observeUsers();
        activeCount = repository.observeActiveCount();
        // switchMap drops the previous farm's source when the id changes. An id of 0 or null
        // yields a fixed empty list instead of a query.
        audit = Transformations.switchMap(farmId,
                id ->
                id == null || id == 0L ? new MutableLiveData<>(new ArrayList<>())
                        : repository.observeAudit(id));
        auditCount = Transformations.switchMap(farmId,
                id ->
                id == null || id == 0L ? new MutableLiveData<>(0)
                        : repository.observeAuditCount(id));
    }

    public LiveData<Long> getFarmId() {
        return farmId;
    }

    public LiveData<List<UserEntity>> getUsers() {
        return users;
    }

    public LiveData<Integer> getActiveCount() {
        return activeCount;
    }

    public LiveData<List<AuditLogEntity>> getAudit() {
        return audit;
    }

    public LiveData<Integer> getAuditCount() {
        return auditCount;
    }

    public LiveData<String> getMessage() {
        return message;
    }

    /**
     * Runs the lookup on the shared IO executor and uses postValue because that thread is not the
     * main thread.
     */
    public void loadUser(long id, MutableLiveData<UserEntity> target) {
        AppDatabase.IO.execute(() -> {
            target.postValue(repository.getById(id));
        });
    }

    public void save(UserEntity entity) {
        // farmId holds a value only while it has an active observer, which is why the edit
        // fragment observes it; without one, 0 is used.
        long activeFarmId = farmId.getValue() == null ? 0L : farmId.getValue();
        // The callback's first argument is ignored and only the message is delivered. It goes
        // through the main handler because setValue must run on the main thread.
        repository.save(entity, activeFarmId, (s, m) -> main.post(() -> message.setValue(m)));
    }

    public void delete(long id) {
        long activeFarmId = farmId.getValue() == null ? 0L : farmId.getValue();
        repository.delete(id, activeFarmId, (s, m) -> main.post(() -> message.setValue(m)));
    }
}
