/*
 * Administers app users and exposes the audit log. A single save method chooses between insert and
 * update by the user's id. Each create, update and delete appends an audit entry for the given
 * farm, attributed to "Admin". Writes run on AppDatabase.IO and report through Callback from
 * inside the task.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.data.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import au.dralatro.nicolas.pieces.cursor_livestock.data.db.AppDatabase;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AppPrefsEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AuditLogEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.UserEntity;

import java.util.List;

/** Administration : utilisateurs, audit, préférences app. */
public class UserRepository {

    public interface Callback {
        void onDone(boolean success, String message);
    }

    private final AppDatabase db;

    public UserRepository(Context context) {
        db = AppDatabase.getInstance(context);
    }

    public LiveData<AppPrefsEntity> observePrefs() { return db.appPrefsDao().observe(); }
    public LiveData<List<UserEntity>> observeUsers() { return db.userDao().observeAll(); }
    public LiveData<Integer> observeActiveCount() { return db.userDao().observeActiveCount(); }
    /**
     * The list is capped at 200 entries through the DAO's recent query.
     */
    public LiveData<List<AuditLogEntity>> observeAudit(long farmId) {
        return db.auditDao().observeRecent(farmId, 200);
    }
    public LiveData<Integer> observeAuditCount(long farmId) { return db.auditDao().observeCount(farmId); }

    /**
     * Unlike the write methods, this runs the query directly on the calling thread.
     */
    public UserEntity getById(long id) { return db.userDao().getById(id); }

    public void save(UserEntity user, long farmId, Callback cb) {
        AppDatabase.IO.execute(() -> {
            long now = System.currentTimeMillis();
            // An id of 0 marks an unsaved user. createdAt is stamped, and the generated id is
            // written back into the passed object, so the audit row and later saves of that object
            // use it.
            if (user.id == 0) {
                user.createdAt = now;
                user.id = db.userDao().insert(user);
                db.auditDao().insert(new AuditLogEntity(farmId, "User", user.id, "CREATE",
                        user.displayName + " (" + user.role + ")", "Admin", now));
                cb.onDone(true, "Utilisateur créé");
            } else {
                // Updates leave createdAt as the caller supplied it.
                db.userDao().update(user);
                db.auditDao().insert(new AuditLogEntity(farmId, "User", user.id, "UPDATE",
                        user.displayName + " (" + user.role + ")", "Admin", now));
                cb.onDone(true, "Utilisateur mis à jour");
            }
        });
    }

    public void delete(long id, long farmId, Callback cb) {
        AppDatabase.IO.execute(() -> {
            // The row is read first so its display name can go into the audit entry after
            // deletion. An unknown id reports failure instead.
            UserEntity u = db.userDao().getById(id);
            if (u == null) { cb.onDone(false, "Introuvable"); return; }
            long now = System.currentTimeMillis();
            db.userDao().delete(u);
            db.auditDao().insert(new AuditLogEntity(farmId, "User", id, "DELETE",
                    u.displayName, "Admin", now));
            cb.onDone(true, "Utilisateur supprimé");
        });
    }
}
