/*
 * Holds the app's one Room database: the entity classes that become its tables at schema version
 * 1, an abstract accessor per DAO that Room implements, and a lazily built process-wide instance.
 * Callers obtain it through getInstance and run blocking DAO calls on IO. When the database file
 * is first created, a callback queues DemoDataSeeder.seedIfNeeded on that same executor, so any
 * task submitted to IO after it waits behind it.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.data.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AlertEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AnimalEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AppPrefsEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AuditLogEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.ContactEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.DashboardWidgetSettingsEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.EventEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.FarmEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.FeedDistributionEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.FeedItemEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.LocationEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.LookupItemEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.ModuleSettingsEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.TagEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.TagHistoryEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.TaskEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.UserEntity;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Room creates one table per class listed here. On a device that already has the file, changing
 * this list or any entity's columns without raising version and supplying a migration makes Room
 * refuse to open the database. With exportSchema false, no schema file is written.
 */
@Database(
        entities = {
                FarmEntity.class,
                LocationEntity.class,
                AnimalEntity.class,
                EventEntity.class,
                TagEntity.class,
                TagHistoryEntity.class,
                TaskEntity.class,
                AlertEntity.class,
                ModuleSettingsEntity.class,
                DashboardWidgetSettingsEntity.class,
                AppPrefsEntity.class,
                FeedItemEntity.class,
                FeedDistributionEntity.class,
                ContactEntity.class,
                UserEntity.class,
                AuditLogEntity.class,
                LookupItemEntity.class
        },
        version = 1,
        exportSchema = false
)
public abstract class AppDatabase extends RoomDatabase {

    /** Single thread, so writes run one after another in the order they were submitted. */
    public static final Executor IO = Executors.newSingleThreadExecutor();

    // Volatile so that a thread which sees a non-null value in the unlocked check of getInstance
    // also sees the fully built database.
    private static volatile AppDatabase instance;

    // Room generates the bodies of these accessors in its implementation class, and each one
    // returns the DAO bound to this database.
    public abstract AppPrefsDao appPrefsDao();
    public abstract FarmDao farmDao();
    public abstract AnimalDao animalDao();
    public abstract LocationDao locationDao();
    public abstract EventDao eventDao();
    public abstract TagDao tagDao();
    public abstract TagHistoryDao tagHistoryDao();
    public abstract TaskDao taskDao();
    public abstract AlertDao alertDao();
    public abstract DashboardWidgetSettingsDao dashboardWidgetSettingsDao();
    public abstract ModuleSettingsDao moduleSettingsDao();
    public abstract LookupDao lookupDao();
    public abstract AuditDao auditDao();
    public abstract UserDao userDao();
    public abstract ContactDao contactDao();
    public abstract FeedDao feedDao();

    // Double-checked locking: the outer test skips the lock once the database is built, and the
    // inner test stops two threads that both saw null from each building a database. The
    // application context is used so the singleton never holds on to an activity.
    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // build() does not open the file. onCreate runs on the first query, after
                    // instance has been assigned, and the lambda reads the field only when IO runs
                    // it.
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "livestock.db")
                            .addCallback(new Callback() {
                                @Override
                                public void onCreate(@NonNull SupportSQLiteDatabase db) {
                                    // The file is being created inside an open call; the seeder
                                    // goes through the DAOs, so it runs after, on IO.
                                    IO.execute(() -> DemoDataSeeder.seedIfNeeded(instance));
                                }
                            })
                            .build();
                }
            }
        }
        return instance;
    }
}
