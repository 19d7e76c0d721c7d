/*
 * Manages farm contacts and writes an audit log entry after every create, update or delete. Reads
 * return DAO LiveData, except getById, which queries on the calling thread. save and delete run on
 * AppDatabase.IO and answer through Callback from that thread.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.data.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import au.dralatro.nicolas.pieces.cursor_livestock.data.db.AppDatabase;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AppPrefsEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AuditLogEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.ContactEntity;

import java.util.List;

public class ContactRepository {

    public interface Callback { void onDone(boolean success, String message); }

    private final AppDatabase db;

    public ContactRepository(Context context) { this.db = AppDatabase.getInstance(context); }

    public LiveData<AppPrefsEntity> observePrefs() { return db.appPrefsDao().observe(); }
    public LiveData<List<ContactEntity>> observeAll(long farmId) { return db.contactDao().observeAll(farmId); }
    public LiveData<List<ContactEntity>> observeByType(long farmId, String type) { return db.contactDao().observeByType(farmId, type); }
    public LiveData<Integer> observeCount(long farmId) { return db.contactDao().observeCount(farmId); }
    public ContactEntity getById(long id) { return db.contactDao().getById(id); }

    /**
     * An id of 0 marks a new contact, which gets createdAt and is inserted. The returned id is
     * written back, so a later save of the same object updates instead of inserting again.
     */
    public void save(ContactEntity c, Callback cb) {
        AppDatabase.IO.execute(() -> {
            long now = System.currentTimeMillis();
            // updatedAt is set on both paths before the write.
            c.updatedAt = now;
            if (c.id == 0) {
                c.createdAt = now;
                long id = db.contactDao().insert(c);
                c.id = id;
                audit(c.farmId, "Contact", id, "CREATE", c.name);
                cb.onDone(true, "Contact enregistré");
            } else {
                db.contactDao().update(c);
                audit(c.farmId, "Contact", c.id, "UPDATE", c.name);
                cb.onDone(true, "Contact mis à jour");
            }
        });
    }

    public void delete(long id, Callback cb) {
        AppDatabase.IO.execute(() -> {
            // The row is loaded first so the audit entry can carry its farm id and name. A missing
            // id reports failure with no delete and no audit.
            ContactEntity c = db.contactDao().getById(id);
            if (c == null) { cb.onDone(false, "Introuvable"); return; }
            db.contactDao().delete(c);
            audit(c.farmId, "Contact", id, "DELETE", c.name);
            cb.onDone(true, "Contact supprimé");
        });
    }

    /**
     * Every audit entry is stamped with the actor "Admin" and the current time.
     */
    private void audit(long farmId, String entityType, long entityId, String action, String details) {
        db.auditDao().insert(new AuditLogEntity(farmId, entityType, entityId, action, details, "Admin", System.currentTimeMillis()));
    }
}
