/*
 * Runs the app's database under Robolectric and checks the seeded demo data and how counts change
 * after writes, all read back through the repositories. Before each test, `open` forces the
 * database file to be created, waits for the seeding work queued on `AppDatabase.IO` and reads the
 * active farm id. Writes go through repository methods with no-op callbacks, then `drain` waits
 * for the IO queue and idles the main looper. Every read uses `value` on a fresh LiveData, which
 * is observed until its first emission. The tests depend on this order: write, then `drain`, then
 * `value`.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import au.dralatro.nicolas.pieces.cursor_livestock.data.db.AppDatabase;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AnimalEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.EventEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.FarmEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.repository.ActivityRepository;
import au.dralatro.nicolas.pieces.cursor_livestock.data.repository.AnalyticsRepository;
import au.dralatro.nicolas.pieces.cursor_livestock.data.repository.AnimalRepository;
import au.dralatro.nicolas.pieces.cursor_livestock.data.repository.CalendarRepository;
import au.dralatro.nicolas.pieces.cursor_livestock.data.repository.DashboardRepository;
import au.dralatro.nicolas.pieces.cursor_livestock.data.repository.FeedRepository;
import au.dralatro.nicolas.pieces.cursor_livestock.data.repository.HealthRepository;
import au.dralatro.nicolas.pieces.cursor_livestock.data.repository.ModuleRepository;
import au.dralatro.nicolas.pieces.cursor_livestock.data.repository.RfidRepository;
import au.dralatro.nicolas.pieces.cursor_livestock.domain.EventType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The real livestock.db, seeded on first open, read through the repositories. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private long farmId;

    @Before
    public void open() throws Exception {
        // Opening creates the file; the seeding it schedules on IO is waited for.
        AppDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        // Without this wait the farm id and the counts below could be read before seeding has
        // committed.
        drain();
        farmId = value(new DashboardRepository(app).observeActiveFarmId());
    }

    @Test
    public void firstOpenHoldsTheDemoFarm() throws Exception {
        List<FarmEntity> farms = value(new DashboardRepository(app).observeFarms());
        assertEquals(1, farms.size());
        assertEquals("Ferme Demo", farms.get(0).name);
        assertEquals(farms.get(0).id, farmId);
        List<AnimalEntity> animals = value(new AnimalRepository(app).observeAliveByFarm(farmId));
        // The seed's totals hang together: 235 living animals, 5 of them without an eid, and 75
        // tags in all (20 available + 50 assigned + 5 missing, as checked in the tag test); the
        // limit of 100 exceeds the 27 activity rows, so all are returned.
        assertEquals(235, animals.size());
        int withoutEid = 0;
        for (AnimalEntity a : animals) if (a.eid == null) withoutEid++;
        assertEquals(5, withoutEid);
        assertEquals(75, (int) value(new RfidRepository(app).observeTotal(farmId)));
        assertEquals(27, value(new ActivityRepository(app).observeRecent(farmId, 100)).size());
    }

    @Test
    public void animalCountsFollowADeath() throws Exception {
        DashboardRepository dash = new DashboardRepository(app);
        assertEquals(235, (int) value(dash.observeAnimalCount(farmId)));
        assertEquals(42, (int) value(dash.observePregnantCount(farmId)));
        assertEquals(3, (int) value(dash.observeSickCount(farmId)));
        // The average is the seeded total weight over the head count, 46830 / 235 ≈ 199.28 kg.
        assertEquals(46830 / 235.0, value(dash.observeAverageWeight(farmId)), 1e-9);
        // Animal 1 (pregnant, 181 kg) dies.
        new ActivityRepository(app).addActivity(farmId, 1L, EventType.DEATH, "Mort", null, null,
                null, null, (ok, msg) -> { });
        drain();
        assertEquals(234, (int) value(dash.observeAnimalCount(farmId)));
        AnalyticsRepository.Snapshot s = snapshot();
        assertEquals(234, s.population);
        assertEquals(1, s.dead);
        // Animal 1 was pregnant, so the pregnant count drops from 42 to 41, and its 181 kg leaves
        // the average: 46649 / 234 ≈ 199.36.
        assertEquals(41, s.pregnant);
        assertEquals((46830 - 181) / 234.0, s.avgWeight, 1e-9);
    }

    @Test
    public void tagCountsFollowAssignAndMissing() throws Exception {
        RfidRepository rfid = new RfidRepository(app);
        assertEquals(20, (int) value(rfid.observeAvailableCount(farmId)));
        assertEquals(50, (int) value(rfid.observeAssignedCount(farmId)));
        assertEquals(5, (int) value(rfid.observeMissingCount(farmId)));
        // Stock tag 51 goes to animal 231, which has no eid; tag 1 of animal 1 goes missing.
        rfid.assignTag(farmId, 51L, 231L, (ok, msg) -> { });
        rfid.markMissing(farmId, 1L, true, (ok, msg) -> { });
        drain();
        // Available drops from 20 to 19 because tag 51 leaves stock; assigned stays at 50 because
        // it gains animal 231's tag and loses tag 1 to missing; missing rises from 5 to 6.
        assertEquals(19, (int) value(rfid.observeAvailableCount(farmId)));
        assertEquals(50, (int) value(rfid.observeAssignedCount(farmId)));
        assertEquals(6, (int) value(rfid.observeMissingCount(farmId)));
        AnimalRepository animals = new AnimalRepository(app);
        // Assigning the stock tag writes its code into the animal's eid, and marking tag 1 missing
        // clears animal 1's eid.
        assertEquals("STOCK0001", value(animals.observeAnimal(231L)).eid);
        assertNull(value(animals.observeAnimal(1L)).eid);
    }

    @Test
    public void feedStockValueAndDistributed() throws Exception {
        // 2500 kg x 0.35 + 800 x 0.55 + 120 x 2.1
        assertEquals(1567, snapshot().feedStockValue, 1e-6);
        FeedRepository feed = new FeedRepository(app);
        feed.distribute(farmId, 1L, null, 100, null, (ok, msg) -> { });
        drain();
        // Distributing 100 kg of feed 1 at 0.35 per kg removes 35 from the stock value, 1567 − 35
        // = 1532, and the 30-day distributed total goes from 0 to 100; the snapshot must agree
        // with both per-repository queries.
        assertEquals(1532, value(feed.observeStockValue(farmId)), 1e-6);
        assertEquals(100, value(feed.observeDistributed30d(farmId)), 1e-6);
        AnalyticsRepository.Snapshot s = snapshot();
        assertEquals(1532, s.feedStockValue, 1e-6);
        assertEquals(100, s.feedDistributed30d, 1e-6);
    }

    @Test
    public void eventsBetweenTwoTimesLeaveDeletedOut() throws Exception {
        long now = System.currentTimeMillis();
        CalendarRepository calendar = new CalendarRepository(app);
        // Seeded 2 h ago, 1 h ago and now; the move 3 h ago falls outside.
        List<EventEntity> events = value(calendar.observeEventsForRange(farmId,
                now - TimeUnit.MINUTES.toMillis(150), now + 60_000));
        assertEquals(3, events.size());
        // The assertions expect the oldest event first, so WEIGH precedes VACCINATION.
        assertEquals(EventType.WEIGH.name(), events.get(0).type);
        assertEquals(EventType.VACCINATION.name(), events.get(1).type);
        new HealthRepository(app).deleteEvent(events.get(0).id, (ok, msg) -> { });
        drain();
        events = value(calendar.observeEventsForRange(farmId,
                now - TimeUnit.MINUTES.toMillis(150), now + 60_000));
        // A deleted event no longer falls in the range, so VACCINATION becomes the first of the
        // two left.
        assertEquals(2, events.size());
        assertEquals(EventType.VACCINATION.name(), events.get(0).type);
    }

    @Test
    public void moduleSwitchReplacesItsRow() throws Exception {
        ModuleRepository modules = new ModuleRepository(app);
        assertFalse(value(modules.observeModuleEnabled("MILK")));
        // MILK starts disabled; it is switched on and off again, with a `drain` before each read
        // so the write is visible.
        modules.setModuleEnabled("MILK", true);
        drain();
        assertTrue(value(modules.observeModuleEnabled("MILK")));
        modules.setModuleEnabled("MILK", false);
        drain();
        assertFalse(value(modules.observeModuleEnabled("MILK")));
        // The module list still holds 21 rows after two switches, so each switch replaces the
        // module's row rather than adding one.
        assertEquals(21, value(modules.observeModules()).size());
    }

    private AnalyticsRepository.Snapshot snapshot() throws Exception {
        return value(new AnalyticsRepository(app).observeSnapshot(farmId));
    }

    /** Waits until the IO executor has run everything queued so far. */
    private static void drain() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AppDatabase.IO.execute(done::countDown);
        // Unlike `settle` in StartApp, a queue that does not empty within 30 s fails the test;
        // idling afterwards runs the repository callbacks posted to the main thread.
        assertTrue(done.await(30, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first value the LiveData delivers once its background query is done. */
    private static <T> T value(LiveData<T> live) throws InterruptedException {
        List<T> seen = new ArrayList<>();
        Observer<T> observer = seen::add;
        // If the LiveData already holds a value, `observeForever` delivers it at once and the loop
        // below does no waiting.
        live.observeForever(observer);
        // At most 3000 rounds of main-looper idle plus a 10 ms sleep, about 30 s in all, for the
        // background query to post its result.
        for (int i = 0; i < 3000 && seen.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (seen.isEmpty()) Thread.sleep(10);
        }
        // Removing the observer keeps one read from holding the LiveData active for the next; only
        // the first value is returned, even if more arrived meanwhile.
        live.removeObserver(observer);
        assertFalse("no value", seen.isEmpty());
        return seen.get(0);
    }
}
