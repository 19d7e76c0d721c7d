/*
 * Manages RFID ear tags for a farm. It registers eIDs, attaches tags to animals and detaches them,
 * swaps an assigned tag for a spare, flags tags missing or found, and resolves a scanned eID.
 * Reads return DAO LiveData queries directly. Every write, and lookupEid, runs as one task on
 * AppDatabase.IO and invokes its callback from inside that task. Writes keep the tag row, the
 * animal's eid column and an appended tag history row in step, and assignments and scans also log
 * SCAN events.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.data.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import au.dralatro.nicolas.pieces.cursor_livestock.data.db.AppDatabase;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AnimalEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AppPrefsEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.EventEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.TagEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.TagHistoryEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.domain.EventType;
import au.dralatro.nicolas.pieces.cursor_livestock.domain.TagHistoryAction;

import java.util.List;
import java.util.concurrent.Executor;

/** RFID : tags, assignation, historique, scan. */
public class RfidRepository {

    /**
     * Receives the outcome of a write. The message is a short user-facing string, and success is
     * false for every validation rejection.
     */
    public interface DoneCallback {
        void onDone(boolean success, String message);
    }

    /**
     * The tag and the animal may each be null on their own; both null means the eID matched
     * nothing.
     */
    public interface LookupCallback {
        void onResult(TagEntity tag, AnimalEntity animal);
    }

    private final AppDatabase db;
    /**
     * Every write and lookupEid submit their database work as tasks to this executor.
     */
    private final Executor io;

    public RfidRepository(Context context) {
        db = AppDatabase.getInstance(context);
        io = AppDatabase.IO;
    }

    public LiveData<AppPrefsEntity> observePrefs() { return db.appPrefsDao().observe(); }
    public LiveData<List<TagEntity>> observeTags(long farmId) { return db.tagDao().observeByFarm(farmId); }
    public LiveData<List<TagEntity>> observeAvailable(long farmId) { return db.tagDao().observeAvailable(farmId); }
    public LiveData<Integer> observeTotal(long farmId) { return db.tagDao().observeTotalCount(farmId); }
    public LiveData<Integer> observeAvailableCount(long farmId) { return db.tagDao().observeAvailableCount(farmId); }
    public LiveData<Integer> observeAssignedCount(long farmId) { return db.tagDao().observeAssignedCount(farmId); }
    public LiveData<Integer> observeMissingCount(long farmId) { return db.tagDao().observeMissingCount(farmId); }
    /**
     * The limit is passed through to the DAO query as the maximum number of history rows.
     */
    public LiveData<List<TagHistoryEntity>> observeHistory(long farmId, int limit) {
        return db.tagHistoryDao().observeRecent(farmId, limit);
    }
    public LiveData<List<AnimalEntity>> observeAnimals(long farmId) {
        return db.animalDao().observeAliveByFarm(farmId);
    }

    public void addTag(long farmId, String eid, DoneCallback cb) {
        io.execute(() -> {
            // Validation happens inside the task, so even rejected input gets its callback from
            // the executor.
            if (eid == null || eid.trim().isEmpty()) {
                cb.onDone(false, "eID requis");
                return;
            }
            // Normalizing before the duplicate check makes " ab12 " and "AB12" the same tag within
            // a farm. lookupEid normalizes scans the same way so they match stored eIDs.
            String clean = eid.trim().toUpperCase();
            if (db.tagDao().getByEid(farmId, clean) != null) {
                cb.onDone(false, "Tag déjà existant");
                return;
            }
            long now = System.currentTimeMillis();
            // A new tag starts unassigned and not missing. The generated row id feeds the CREATED
            // history entry.
            long tagId = db.tagDao().insert(
                    new TagEntity(farmId, clean, null, false, now, null));
            db.tagHistoryDao().insert(new TagHistoryEntity(farmId, tagId, clean,
                    TagHistoryAction.CREATED.name(), null, null, null, now));
            cb.onDone(true, "Tag ajouté");
        });
    }

    public void assignTag(long farmId, long tagId, long animalId, DoneCallback cb) {
        io.execute(() -> {
            TagEntity tag = db.tagDao().getById(tagId);
            AnimalEntity animal = db.animalDao().getById(animalId);
            // The checks run in this order, so a tag that is both missing and assigned is reported
            // as missing.
            if (tag == null || animal == null) { cb.onDone(false, "Tag ou animal introuvable"); return; }
            if (tag.isMissing) { cb.onDone(false, "Tag marqué manquant"); return; }
            if (tag.animalId != null) { cb.onDone(false, "Tag déjà attribué"); return; }
            long now = System.currentTimeMillis();
            tag.animalId = animalId;
            tag.assignedAt = now;
            db.tagDao().update(tag);
            // The animal's own eid column mirrors the assigned tag, which lets lookupEid find the
            // animal by eID directly.
            db.animalDao().updateEid(animalId, tag.eid, now);
            db.tagHistoryDao().insert(new TagHistoryEntity(farmId, tagId, tag.eid,
                    TagHistoryAction.ASSIGNED.name(), animalId, animal.visualId, null, now));
            // The assignment is also logged on the animal's event timeline as a SCAN event.
            db.eventDao().insert(new EventEntity(farmId, animalId, EventType.SCAN.name(),
                    now, "Attribution tag " + tag.eid, null, null, null, null, "User", false, now, now));
            cb.onDone(true, "Tag attribué");
        });
    }

    public void unassignTag(long farmId, long tagId, DoneCallback cb) {
        io.execute(() -> {
            TagEntity tag = db.tagDao().getById(tagId);
            // An unknown tag and an unassigned tag get the same rejection message.
            if (tag == null || tag.animalId == null) { cb.onDone(false, "Tag non attribué"); return; }
            long now = System.currentTimeMillis();
            // The animal id and visual id are captured before the tag is cleared, so the history
            // row still names the former owner. If the animal row no longer exists, visualId is
            // null.
            Long animalId = tag.animalId;
            AnimalEntity animal = db.animalDao().getById(animalId);
            String visualId = animal != null ? animal.visualId : null;
            tag.animalId = null;
            tag.assignedAt = null;
            db.tagDao().update(tag);
            // The animal's eid is cleared only if it still equals this tag's eid, so an animal
            // that already carries another eID keeps it.
            if (animal != null && tag.eid.equals(animal.eid)) {
                db.animalDao().updateEid(animalId, null, now);
            }
            db.tagHistoryDao().insert(new TagHistoryEntity(farmId, tagId, tag.eid,
                    TagHistoryAction.UNASSIGNED.name(), animalId, visualId, null, now));
            cb.onDone(true, "Tag désattribué");
        });
    }

    public void replaceTag(long farmId, long oldTagId, long newTagId, DoneCallback cb) {
        io.execute(() -> {
            TagEntity oldTag = db.tagDao().getById(oldTagId);
            TagEntity newTag = db.tagDao().getById(newTagId);
            // The old tag must be assigned, and the new one must be free and not missing. For
            // example, old tag A1 on animal 7 with spare B2 passes, while a B2 already on animal 9
            // is refused.
            if (oldTag == null || newTag == null || oldTag.animalId == null) {
                cb.onDone(false, "Remplacement impossible");
                return;
            }
            if (newTag.animalId != null || newTag.isMissing) {
                cb.onDone(false, "Nouveau tag indisponible");
                return;
            }
            long now = System.currentTimeMillis();
            // Unboxing cannot meet null here, because the check above rejected an unassigned old
            // tag.
            long animalId = oldTag.animalId;
            AnimalEntity animal = db.animalDao().getById(animalId);
            String visualId = animal != null ? animal.visualId : null;
            oldTag.animalId = null;
            oldTag.assignedAt = null;
            // The replaced tag is retired as missing, so assignTag refuses it until markMissing is
            // called with false.
            oldTag.isMissing = true;
            db.tagDao().update(oldTag);
            newTag.animalId = animalId;
            newTag.assignedAt = now;
            db.tagDao().update(newTag);
            db.animalDao().updateEid(animalId, newTag.eid, now);
            // Two history rows tie the swap together. With A1 replaced by B2, A1 gets REPLACED
            // noted "Remplacé par B2" and B2 gets ASSIGNED noted "Remplace A1", and both carry
            // animal 7.
            db.tagHistoryDao().insert(new TagHistoryEntity(farmId, oldTagId, oldTag.eid,
                    TagHistoryAction.REPLACED.name(), animalId, visualId, "Remplacé par " + newTag.eid, now));
            db.tagHistoryDao().insert(new TagHistoryEntity(farmId, newTagId, newTag.eid,
                    TagHistoryAction.ASSIGNED.name(), animalId, visualId, "Remplace " + oldTag.eid, now));
            cb.onDone(true, "Tag remplacé");
        });
    }

    public void markMissing(long farmId, long tagId, boolean missing, DoneCallback cb) {
        io.execute(() -> {
            TagEntity tag = db.tagDao().getById(tagId);
            if (tag == null) { cb.onDone(false, "Tag introuvable"); return; }
            long now = System.currentTimeMillis();
            // Setting missing to false only clears the flag; a found tag is not reattached to its
            // previous animal.
            tag.isMissing = missing;
            // Marking an assigned tag missing detaches it, and clears the animal's eid only when
            // it still matches this tag.
            if (missing && tag.animalId != null) {
                Long animalId = tag.animalId;
                AnimalEntity animal = db.animalDao().getById(animalId);
                if (animal != null && tag.eid.equals(animal.eid)) {
                    db.animalDao().updateEid(animalId, null, now);
                }
                tag.animalId = null;
                tag.assignedAt = null;
            }
            db.tagDao().update(tag);
            // These history rows carry no animal id or visual id, even when an assignment was just
            // removed.
            db.tagHistoryDao().insert(new TagHistoryEntity(farmId, tagId, tag.eid,
                    (missing ? TagHistoryAction.MARKED_MISSING : TagHistoryAction.FOUND).name(),
                    null, null, null, now));
            cb.onDone(true, missing ? "Tag manquant" : "Tag retrouvé");
        });
    }

    /** Scan eID : retourne le tag + l'animal associé (si attribué). */
    public void lookupEid(long farmId, String eid, LookupCallback cb) {
        io.execute(() -> {
            // A null eid is looked up as an empty key instead of throwing. Other input is trimmed
            // and uppercased as in addTag.
            String clean = eid == null ? "" : eid.trim().toUpperCase();
            TagEntity tag = db.tagDao().getByEid(farmId, clean);
            // The animal is matched on its own eid first. Failing that, it is found through the
            // tag's animalId, which covers an animal whose eid no longer matches the tag.
            AnimalEntity animal = db.animalDao().getByEid(farmId, clean);
            if (animal == null && tag != null && tag.animalId != null) {
                animal = db.animalDao().getById(tag.animalId);
            }
            long now = System.currentTimeMillis();
            // A SCAN event is logged only when something matched. It is tied to the animal when
            // one was found; otherwise its animal id is null.
            if (tag != null || animal != null) {
                Long animalId = animal != null ? animal.id : null;
                db.eventDao().insert(new EventEntity(farmId, animalId, EventType.SCAN.name(),
                        now, "Scan " + clean, null, null, null, null, "User", false, now, now));
            }
            // The callback is always invoked, with both values null when nothing matched.
            cb.onResult(tag, animal);
        });
    }
}
