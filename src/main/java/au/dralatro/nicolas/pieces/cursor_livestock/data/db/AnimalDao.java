/*
 * Room access to the animals table. It combines inserts and updates, synchronous lookups and
 * counts for background threads, and LiveData queries that emit again whenever the table changes.
 * Almost every farm-level query filters on isDead = 0, so markDead records a death while keeping
 * the row, and the animal then drops out of the live counts and weights. Every single-field update
 * also stamps updatedAt with the time the caller passes in.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.data.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AnimalEntity;

import java.util.List;

@Dao
public interface AnimalDao {
    @Insert
    long insert(AnimalEntity animal);

    @Insert
    void insertAll(List<AnimalEntity> animals);

    @Update
    void update(AnimalEntity animal);

    @Query("DELETE FROM animals WHERE id = :id")
    void deleteById(long id);

    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * FROM animals WHERE id = :id")
    AnimalEntity getById(long id);

    @Query("SELECT * FROM animals WHERE id = :id")
    LiveData<AnimalEntity> observeById(long id);

    /**
     * The eid is looked up within one farm; LIMIT 1 returns a single row even when several match,
     * and null when none does.
     */
    @Query("SELECT * FROM animals WHERE farmId = :farmId AND eid = :eid LIMIT 1")
    AnimalEntity getByEid(long farmId, String eid);

    /**
     * Dead animals are included here, unlike in the observe lists.
     */
    @Query("SELECT * FROM animals WHERE farmId = :farmId ORDER BY visualId")
    List<AnimalEntity> getAllByFarm(long farmId);

    @Query("SELECT * FROM animals WHERE farmId = :farmId AND isDead = 0 ORDER BY visualId")
    LiveData<List<AnimalEntity>> observeAliveByFarm(long farmId);

    /**
     * Filters on location only, with no farm condition.
     */
    @Query("SELECT * FROM animals WHERE locationId = :locationId AND isDead = 0 ORDER BY visualId")
    LiveData<List<AnimalEntity>> observeByLocation(long locationId);

    @Query("SELECT COUNT(*) FROM animals WHERE locationId = :locationId AND isDead = 0")
    LiveData<Integer> observeCountByLocation(long locationId);

    /**
     * Null species are left out, but species of dead animals stay in the list, since there is no
     * isDead filter.
     */
    @Query("SELECT DISTINCT species FROM animals WHERE farmId = :farmId AND species IS NOT NULL ORDER BY species")
    LiveData<List<String>> observeSpecies(long farmId);

    @Query("SELECT COUNT(*) FROM animals WHERE farmId = :farmId AND isDead = 0")
    LiveData<Integer> observeAliveCount(long farmId);

    @Query("SELECT COUNT(*) FROM animals WHERE farmId = :farmId AND isDead = 1")
    LiveData<Integer> observeDeadCount(long farmId);

    @Query("SELECT COUNT(*) FROM animals WHERE farmId = :farmId AND isDead = 0 AND isPregnant = 1")
    LiveData<Integer> observePregnantCount(long farmId);

    @Query("SELECT COUNT(*) FROM animals WHERE farmId = :farmId AND isDead = 0 AND inHeat = 1")
    LiveData<Integer> observeHeatCount(long farmId);

    @Query("SELECT COUNT(*) FROM animals WHERE farmId = :farmId AND isDead = 0 AND isSick = 1")
    LiveData<Integer> observeSickCount(long farmId);

    @Query("SELECT COUNT(*) FROM animals WHERE farmId = :farmId AND isDead = 0 AND dueToCalve = 1")
    LiveData<Integer> observeDueToCalveCount(long farmId);

    /**
     * AVG and SUM skip null weights and give null when no live animal has a weight, hence Double.
     * Live weights of 400 and 500 plus one null average to 450 and sum to 900.
     */
    @Query("SELECT AVG(latestWeightKg) FROM animals WHERE farmId = :farmId AND isDead = 0")
    LiveData<Double> observeAverageWeight(long farmId);

    @Query("SELECT SUM(latestWeightKg) FROM animals WHERE farmId = :farmId AND isDead = 0")
    LiveData<Double> observeTotalWeight(long farmId);

    /**
     * Blocking counterparts of the observe counts; Room rejects these on the main thread unless
     * the database allows it.
     */
    @Query("SELECT COUNT(*) FROM animals WHERE farmId = :farmId AND isDead = 0")
    int countAliveSync(long farmId);

    @Query("SELECT COUNT(*) FROM animals WHERE farmId = :farmId AND isDead = 1")
    int countDeadSync(long farmId);

    @Query("SELECT COUNT(*) FROM animals WHERE farmId = :farmId AND isDead = 0 AND isPregnant = 1")
    int countPregnantSync(long farmId);

    @Query("SELECT AVG(latestWeightKg) FROM animals WHERE farmId = :farmId AND isDead = 0")
    Double averageWeightSync(long farmId);

    @Query("UPDATE animals SET latestWeightKg = :weightKg, updatedAt = :now WHERE id = :id")
    void updateWeight(long id, double weightKg, long now);

    @Query("UPDATE animals SET locationId = :locationId, updatedAt = :now WHERE id = :id")
    void updateLocation(long id, long locationId, long now);

    @Query("UPDATE animals SET eid = :eid, updatedAt = :now WHERE id = :id")
    void updateEid(long id, String eid, long now);

    @Query("UPDATE animals SET isDead = 1, updatedAt = :now WHERE id = :id")
    void markDead(long id, long now);

    /**
     * Booleans are stored as 0 and 1, which is the form the flag filters above compare against.
     */
    @Query("UPDATE animals SET inHeat = :inHeat, updatedAt = :now WHERE id = :id")
    void updateHeat(long id, boolean inHeat, long now);

    @Query("UPDATE animals SET isPregnant = :pregnant, updatedAt = :now WHERE id = :id")
    void updatePregnant(long id, boolean pregnant, long now);

    @Query("UPDATE animals SET dueToCalve = :dueToCalve, updatedAt = :now WHERE id = :id")
    void updateDueToCalve(long id, boolean dueToCalve, long now);

    @Query("UPDATE animals SET isSick = :sick, updatedAt = :now WHERE id = :id")
    void updateSick(long id, boolean sick, long now);

    /**
     * Clears pregnancy, heat and due-to-calve in one statement and leaves isSick unchanged.
     */
    @Query("UPDATE animals SET isPregnant = 0, inHeat = 0, dueToCalve = 0, updatedAt = :now WHERE id = :id")
    void clearBreedingFlags(long id, long now);
}
