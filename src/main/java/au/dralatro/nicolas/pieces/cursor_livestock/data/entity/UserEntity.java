/*
 * Maps one row of the users table: username, display name, role, active flag, creation time and an
 * optional last login time.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.data.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "users")
public class UserEntity {
    /**
     * The constructor never sets this, so it stays 0 and Room lets SQLite assign the id on insert,
     * which UserDao.insert returns.
     */
    @PrimaryKey(autoGenerate = true) public long id;

    @NonNull public String username;
    @NonNull public String displayName;
    @NonNull public String role;
    public boolean active;
    public long createdAt;
    /**
     * Boxed so the column can hold null, unlike the primitive fields.
     */
    @Nullable public Long lastLoginAt;

    public UserEntity(@NonNull String username, @NonNull String displayName, @NonNull String role,
                      boolean active, long createdAt, @Nullable Long lastLoginAt) {
        this.username = username;
        this.displayName = displayName;
        this.role = role;
        this.active = active;
        this.createdAt = createdAt;
        this.lastLoginAt = lastLoginAt;
    }
}
