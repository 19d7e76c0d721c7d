/*
 * Manages app user accounts, which carry no farm id here. insert returns the new id, and getById
 * returns null for an unknown one.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.data.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.UserEntity;

import java.util.List;

@Dao
public interface UserDao {
    @Insert
    long insert(UserEntity user);

    @Insert
    void insertAll(List<UserEntity> users);

    @Update
    void update(UserEntity user);

    @Delete
    void delete(UserEntity user);

    @Query("SELECT * FROM users WHERE id = :id")
    UserEntity getById(long id);

    /**
     * Includes inactive users, sorted by display name.
     */
    @Query("SELECT * FROM users ORDER BY displayName")
    LiveData<List<UserEntity>> observeAll();

    /**
     * Only rows with active = 1 are counted.
     */
    @Query("SELECT COUNT(*) FROM users WHERE active = 1")
    LiveData<Integer> observeActiveCount();
}
