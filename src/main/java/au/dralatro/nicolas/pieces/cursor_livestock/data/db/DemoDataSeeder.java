/*
 * Fills an empty database with one complete demo farm: the farm itself, its preferences, five
 * locations, module and dashboard settings, 235 animals, 75 tags with history, tasks, alerts,
 * events, feed stock, contacts, users, audit entries and lookup lists. seedIfNeeded checks whether
 * any farm exists, and seed runs each step in a fixed order. The farm id from the first insert is
 * passed into every farm-scoped row, and the id of "Parc 1" becomes the location of every animal.
 * The tag, audit and event steps hard-code row ids such as 1–53 and 51. These only match when the
 * tables start empty and ids are assigned from 1 in insertion order.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.data.db;

import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AlertEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AnimalEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AppPrefsEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AuditLogEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.ContactEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.DashboardWidgetSettingsEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.EventEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.FarmEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.FeedItemEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.LocationEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.LookupItemEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.ModuleSettingsEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.TagEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.TagHistoryEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.TaskEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.UserEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.domain.AlertSeverity;
import au.dralatro.nicolas.pieces.cursor_livestock.domain.AppModule;
import au.dralatro.nicolas.pieces.cursor_livestock.domain.ContactType;
import au.dralatro.nicolas.pieces.cursor_livestock.domain.DashboardWidgetType;
import au.dralatro.nicolas.pieces.cursor_livestock.domain.EventType;
import au.dralatro.nicolas.pieces.cursor_livestock.domain.LocationType;
import au.dralatro.nicolas.pieces.cursor_livestock.domain.LookupCategory;
import au.dralatro.nicolas.pieces.cursor_livestock.domain.TagHistoryAction;
import au.dralatro.nicolas.pieces.cursor_livestock.domain.TaskStatus;
import au.dralatro.nicolas.pieces.cursor_livestock.domain.UserRole;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class DemoDataSeeder {

    /**
     * Private because the class only exposes static seeding methods.
     */
    private DemoDataSeeder() {
    }

    /**
     * The farm table is the only marker checked: if at least one farm row exists, nothing is
     * written, whatever the other tables hold.
     */
    public static void seedIfNeeded(AppDatabase db) {
        if (db.farmDao().count() == 0) {
            seed(db);
        }
    }

    /**
     * Inserts without checking existing rows, so any caller other than seedIfNeeded must supply an
     * empty database or the hard-coded ids in later steps will not match.
     */
    static void seed(AppDatabase db) {
        // Captured once so every created and updated stamp and every relative offset below shares
        // the same base instant.
        long now = System.currentTimeMillis();
        // The returned row id is what scopes all farm-owned rows inserted afterwards.
        long farmId = db.farmDao().insert(new FarmEntity("Ferme Demo", "Exploitation de démonstration", true, now));

        // Creates the preferences row for the new farm.
        db.appPrefsDao().upsert(new AppPrefsEntity(farmId));

        // Only this location's id is kept, because seedAnimals places every animal in it. The
        // other four locations are inserted without keeping their ids.
        long locParc1 = db.locationDao().insert(new LocationEntity(farmId, null, "Parc 1", LocationType.PADDOCK.name(), 12.5, 80));
        db.locationDao().insert(new LocationEntity(farmId, null, "Cour 1", LocationType.YARD.name(), 0.4, 40));
        db.locationDao().insert(new LocationEntity(farmId, null, "Bloc A", LocationType.BLOCK.name(), 45.0, 200));
        db.locationDao().insert(new LocationEntity(farmId, null, "Parc 2", LocationType.PADDOCK.name(), 8.0, 60));
        db.locationDao().insert(new LocationEntity(farmId, null, "Box 1", LocationType.PEN.name(), 0.1, 10));

        // seedAnimals runs before seedEvents so that the animal ids seedEvents hard-codes already
        // exist. Modules and widgets take no farm id.
        seedModules(db);
        seedWidgets(db);
        seedAnimals(db, farmId, locParc1, now);
        seedTags(db, farmId, now);
        seedTasks(db, farmId, now);
        seedAlerts(db, farmId, now);
        seedEvents(db, farmId, now);
        seedFeed(db, farmId, now);
        seedContactsUsersLookups(db, farmId, now);
    }

    private static void seedContactsUsersLookups(AppDatabase db, long farmId, long now) {
        // Four contacts, one for each contact type used, with created and updated both set to the
        // seed instant.
        db.contactDao().insertAll(Arrays.asList(
                new ContactEntity(farmId, "Dr. Martin", ContactType.VET.name(), "06 12 34 56 78", "vet@demo.fr", "Clinique Rurale", null, now, now),
                new ContactEntity(farmId, "AgriSupply", ContactType.SUPPLIER.name(), "05 55 00 11 22", null, "AgriSupply SA", null, now, now),
                new ContactEntity(farmId, "Jean Acheteur", ContactType.BUYER.name(), "06 98 76 54 32", null, null, null, now, now),
                new ContactEntity(farmId, "Paul Transport", ContactType.TRANSPORTER.name(), "06 11 22 33 44", null, "TransBetail", null, now, now)
        ));
        // Users take no farm id. Only the "admin" row passes a timestamp as its last argument; the
        // other two pass null.
        db.userDao().insertAll(Arrays.asList(
                new UserEntity("admin", "Admin", UserRole.OWNER.name(), true, now, now),
                new UserEntity("marie", "Marie", UserRole.MANAGER.name(), true, now, null),
                new UserEntity("pierre", "Pierre", UserRole.WORKER.name(), true, now, null)
        ));
        // Entity ids 1 and 2 are the first two animals in insertion order. Entries are back-dated
        // one, two and three days, and the deleted event carries a null entity id.
        db.auditDao().insertAll(Arrays.asList(
                new AuditLogEntity(farmId, "Animal", 1L, "UPDATE", "Poids modifié", "Marie", now - TimeUnit.DAYS.toMillis(1)),
                new AuditLogEntity(farmId, "Animal", 2L, "UPDATE", "Localisation changée", "Pierre", now - TimeUnit.DAYS.toMillis(2)),
                new AuditLogEntity(farmId, "Event", null, "DELETE", "Vaccination supprimée", "Admin", now - TimeUnit.DAYS.toMillis(3))
        ));
        // Built into one list so all eight lookup rows go in a single insertAll: three breeds,
        // three vaccines, one colour and one death cause.
        List<LookupItemEntity> lookups = new ArrayList<>();
        for (String breed : new String[]{"Angus", "Hereford", "Charolais"}) {
            lookups.add(new LookupItemEntity(farmId, LookupCategory.BREED.name(), breed, true, now));
        }
        for (String vac : new String[]{"Clostridial", "IBR", "BVD"}) {
            lookups.add(new LookupItemEntity(farmId, LookupCategory.VACCINE.name(), vac, true, now));
        }
        lookups.add(new LookupItemEntity(farmId, LookupCategory.COLOUR.name(), "Noir", true, now));
        lookups.add(new LookupItemEntity(farmId, LookupCategory.DEATH_CAUSE.name(), "Accident", true, now));
        db.lookupDao().insertAll(lookups);
    }

    private static void seedFeed(AppDatabase db, long farmId, long now) {
        // Three feed items whose seventh argument lies 180, 90 and 365 days after the seed
        // instant.
        db.feedDao().insertItems(Arrays.asList(
                new FeedItemEntity(farmId, "Foin luzerne", "Fourrage", "kg", 2500, 0.35, now + TimeUnit.DAYS.toMillis(180), "Fournisseur Demo", null, now, now),
                new FeedItemEntity(farmId, "Concentré bovin", "Concentré", "kg", 800, 0.55, now + TimeUnit.DAYS.toMillis(90), "AgriSupply", null, now, now),
                new FeedItemEntity(farmId, "Minéraux", "Complément", "kg", 120, 2.1, now + TimeUnit.DAYS.toMillis(365), "VetSupply", null, now, now)
        ));
    }

    private static void seedModules(AppDatabase db) {
        List<ModuleSettingsEntity> list = new ArrayList<>();
        // One row per AppModule constant, with its enabled state taken from isEnabledByDefault. A
        // constant added to the enum gets a row on the next fresh seed.
        for (AppModule m : AppModule.values()) {
            list.add(new ModuleSettingsEntity(m.name(), m.isEnabledByDefault()));
        }
        db.moduleSettingsDao().insertAll(list);
    }

    private static void seedWidgets(AppDatabase db) {
        // The array order matters. The loop below passes each index as the third argument, so
        // ANIMALS gets 0 and AVERAGE_WEIGHT gets 7, and reordering the array changes those values.
        DashboardWidgetType[] types = {
                DashboardWidgetType.ANIMALS,
                DashboardWidgetType.PREGNANT,
                DashboardWidgetType.HEAT,
                DashboardWidgetType.SICK,
                DashboardWidgetType.TREATMENTS,
                DashboardWidgetType.DUE_TO_CALVE,
                DashboardWidgetType.MISSING_TAGS,
                DashboardWidgetType.AVERAGE_WEIGHT
        };
        List<DashboardWidgetSettingsEntity> list = new ArrayList<>();
        for (int i = 0; i < types.length; i++) {
            // Every widget is passed true as its second argument.
            list.add(new DashboardWidgetSettingsEntity(types[i].name(), true, i));
        }
        db.dashboardWidgetSettingsDao().insertAll(list);
    }

    private static void seedAnimals(AppDatabase db, long farmId, long locParc1, long now) {
        List<AnimalEntity> animals = new ArrayList<>();
        // Index bands set the flags, and they do not overlap: 1–42 pregnant, 43–50 in heat (eight
        // animals), 51–53 sick, and 1–12 mothers. Because ids follow insertion order, animal i
        // gets row id i on an empty table.
        for (int i = 1; i <= 235; i++) {
            boolean pregnant = i <= 42;
            boolean inHeat = i > 42 && i <= 50;
            boolean sick = i > 50 && i <= 53;
            boolean isMother = i <= 12;
            // i % 40 keeps weights in 180–219. For example, i=1 gives 181, i=40 gives 180 and i=79
            // gives 219.
            double weight = 180 + (i % 40);
            // The visual id pads i to four digits, so 7 becomes "0007". An EID is generated only
            // for 1–230 (7 gives "EID000000000007"), and 231–235 get null. Species bands are 1–195
            // Bovin (195 animals), 196–221 Caprin (26), 222–230 Ovin (9) and the rest Autre (5).
            // Every third index is male. Birth dates go back 365×(2 + i % 8) days, so i=8 is 730
            // days back and i=7 is 3285 days back.
            AnimalEntity a = new AnimalEntity(
                    farmId,
                    String.format("%04d", i),
                    i <= 230 ? "EID" + String.format("%012d", i) : null,
                    i <= 195 ? "Bovin" : i <= 221 ? "Caprin" : i <= 230 ? "Ovin" : "Autre",
                    "Race Demo",
                    "Brun",
                    i % 3 == 0 ? "M" : "F",
                    now - TimeUnit.DAYS.toMillis(365 * (2 + (i % 8))),
                    locParc1,
                    pregnant,
                    inHeat,
                    sick,
                    false,
                    isMother,
                    weight,
                    null,
                    now,
                    now
            );
            animals.add(a);
        }
        db.animalDao().insertAll(animals);
    }

    private static void seedTags(AppDatabase db, long farmId, long now) {
        List<TagEntity> tags = new ArrayList<>();
        // These 50 tag strings are built exactly as in seedAnimals. The third argument is i, the
        // same number as the row id of the animal carrying that EID.
        for (int i = 1; i <= 50; i++) {
            String eid = "EID" + String.format("%012d", i);
            tags.add(new TagEntity(farmId, eid, (long) i, false, now, now));
        }
        // Twenty stock tags, STOCK0001 to STOCK0020, with no third value. On a fresh table they
        // take ids 51–70.
        for (int i = 1; i <= 20; i++) {
            tags.add(new TagEntity(farmId, "STOCK" + String.format("%04d", i), null, false, now, null));
        }
        // Five tags flagged true in the fourth argument, named MISSING1 to MISSING5. On a fresh
        // table they take ids 71–75.
        for (int i = 1; i <= 5; i++) {
            tags.add(new TagEntity(farmId, "MISSING" + i, null, true, now, null));
        }
        db.tagDao().insertAll(tags);
        // Tag id 51 is the first STOCK tag only because 50 EID tags were inserted before it.
        db.tagHistoryDao().insertAll(Arrays.asList(
                new TagHistoryEntity(farmId, 1L, "EID000000000001", TagHistoryAction.ASSIGNED.name(), 1L, "0001", null, now - TimeUnit.DAYS.toMillis(1)),
                new TagHistoryEntity(farmId, 51L, "STOCK0001", TagHistoryAction.CREATED.name(), null, null, null, now - TimeUnit.DAYS.toMillis(2))
        ));
    }

    private static void seedTasks(AppDatabase db, long farmId, long now) {
        // getInstance starts from the current date in the default time zone. Milliseconds are
        // never reset, so each stamp keeps the current sub-second value.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 8);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        // Today at 08:00.
        long at0800 = c.getTimeInMillis();
        // The same Calendar is reused, and seconds stay at 0 from the earlier set, giving 09:30
        // today.
        c.set(Calendar.HOUR_OF_DAY, 9);
        c.set(Calendar.MINUTE, 30);
        long at0930 = c.getTimeInMillis();
        // Minutes go back to 0 here; without that reset this stamp would inherit the 30 and land
        // at 14:30.
        c.set(Calendar.HOUR_OF_DAY, 14);
        c.set(Calendar.MINUTE, 0);
        long at1400 = c.getTimeInMillis();

        // The last two tasks are offset from 14:00 by two and three hours, so they fall at 16:00
        // and 17:00 on the same day.
        db.taskDao().insertAll(Arrays.asList(
                new TaskEntity(farmId, "Vacciner", "Ferme A", TaskStatus.TODO.name(), at0800, null, now),
                new TaskEntity(farmId, "Peser lot 3", "Ferme A — Cour 1", TaskStatus.TODO.name(), at0930, null, now),
                new TaskEntity(farmId, "Contrôler chaleurs", "Parc 2", TaskStatus.IN_PROGRESS.name(), at1400, null, now),
                new TaskEntity(farmId, "Inventaire paddock Nord", "Bloc B", TaskStatus.TODO.name(), at1400 + TimeUnit.HOURS.toMillis(2), null, now),
                new TaskEntity(farmId, "Traitement lot 1", "Cour 1", TaskStatus.TODO.name(), at1400 + TimeUnit.HOURS.toMillis(3), null, now)
        ));
    }

    private static void seedAlerts(AppDatabase db, long farmId, long now) {
        // The alerts are stamped now, one hour ago and two hours ago. The last offset of
        // 10,000,000 ms is 2 h 46 min 40 s.
        db.alertDao().insertAll(Arrays.asList(
                new AlertEntity(farmId, "4 animaux à vacciner (Aujourd'hui)", AlertSeverity.CRITICAL.name(), false, now),
                new AlertEntity(farmId, "3 vêlages prévus cette semaine", AlertSeverity.CRITICAL.name(), false, now - TimeUnit.HOURS.toMillis(1)),
                new AlertEntity(farmId, "2 tags manquants", AlertSeverity.CRITICAL.name(), false, now - TimeUnit.HOURS.toMillis(2)),
                new AlertEntity(farmId, "8 femelles en chaleur", AlertSeverity.INFO.name(), false, now - 10000000)
        ));
    }

    /**
     * Animal ids here follow the insertion order from seedAnimals. 51–53 are the three animals
     * flagged sick.
     */
    private static void seedEvents(AppDatabase db, long farmId, long now) {
        // All 27 events are gathered and then written with a single insertAll at the end.
        List<EventEntity> events = new ArrayList<>();
        // Held in a variable because animal 1 receives two vaccination events: this batched one
        // and the dated one further down.
        long evVaxAnimal = 1L;
        events.add(new EventEntity(farmId, evVaxAnimal, EventType.VACCINATION.name(), now - TimeUnit.HOURS.toMillis(1), "Vaccination lot 2", null, null, "batch-vax-1", null, "Demo", false, now, now));
        // The seventh argument carries a JSON payload; this is the only event that sets one. The
        // batch strings on this and its neighbours group events by name.
        events.add(new EventEntity(farmId, 2L, EventType.WEIGH.name(), now - TimeUnit.HOURS.toMillis(2), "Pesée lot 3", null, "{\"weightKg\":198}", "batch-weigh-1", null, "Demo", false, now, now));
        events.add(new EventEntity(farmId, 3L, EventType.MOVE.name(), now - TimeUnit.HOURS.toMillis(3), "Déplacement Parc 1 → Cour 1", null, null, null, null, "Demo", false, now, now));
        events.add(new EventEntity(farmId, 4L, EventType.TREATMENT.name(), now - TimeUnit.DAYS.toMillis(1), "Traitement antiparasitaire", null, null, "batch-treat-1", null, "Demo", false, now, now));
        events.add(new EventEntity(farmId, 5L, EventType.BIRTH.name(), now - TimeUnit.DAYS.toMillis(2), "Naissance", null, null, null, null, "Demo", false, now, now));
        // Six treatments for animals 10–15, back-dated 0–5 days. For example, i=0 gives animal 10,
        // today, "Traitement #1", and i=5 gives animal 15, five days back, "Traitement #6".
        for (int i = 0; i < 6; i++) {
            events.add(new EventEntity(farmId, 10L + i, EventType.TREATMENT.name(), now - TimeUnit.DAYS.toMillis(i), "Traitement #" + (i + 1), null, null, null, null, "Demo", false, now, now));
        }
        events.add(new EventEntity(farmId, 51L, EventType.DISEASE.name(), now - TimeUnit.DAYS.toMillis(2), "Fièvre", "Surveillance en cours", null, null, null, "Demo", false, now, now));
        events.add(new EventEntity(farmId, 52L, EventType.PARASITE.name(), now - TimeUnit.DAYS.toMillis(3), "Parasites internes", null, null, null, null, "Demo", false, now, now));
        events.add(new EventEntity(farmId, 53L, EventType.INJURY.name(), now - TimeUnit.DAYS.toMillis(4), "Blessure patte", null, null, null, null, "Demo", false, now, now));
        // Animal 20 lies outside every flag band set in seedAnimals.
        events.add(new EventEntity(farmId, 20L, EventType.QUARANTINE.name(), now - TimeUnit.DAYS.toMillis(1), "Mise en quarantaine", null, null, null, null, "Demo", false, now, now));
        events.add(new EventEntity(farmId, evVaxAnimal, EventType.VACCINATION.name(), now - TimeUnit.DAYS.toMillis(5), "Vaccin Clostridial", null, null, null, null, "Demo", false, now, now));
        events.add(new EventEntity(farmId, 2L, EventType.VACCINATION.name(), now - TimeUnit.DAYS.toMillis(6), "Vaccin IBR", null, null, null, null, "Demo", false, now, now));
        events.add(new EventEntity(farmId, 6L, EventType.HEAT.name(), now - TimeUnit.HOURS.toMillis(5), "Chaleur détectée", null, null, null, null, "Demo", false, now, now));
        events.add(new EventEntity(farmId, 7L, EventType.AI.name(), now - TimeUnit.DAYS.toMillis(2), "IA taureau Demo", null, null, null, null, "Demo", false, now, now));
        events.add(new EventEntity(farmId, 8L, EventType.MATING.name(), now - TimeUnit.DAYS.toMillis(3), "Saillie naturelle", null, null, null, null, "Demo", false, now, now));
        events.add(new EventEntity(farmId, 9L, EventType.PREGNANCY_CHECK.name(), now - TimeUnit.DAYS.toMillis(10), "Diag. gestation positif", null, null, null, null, "Demo", false, now, now));
        events.add(new EventEntity(farmId, 11L, EventType.WEANING.name(), now - TimeUnit.DAYS.toMillis(20), "Sevrage", null, null, null, null, "Demo", false, now, now));
        events.add(new EventEntity(farmId, 12L, EventType.DRY_OFF.name(), now - TimeUnit.DAYS.toMillis(15), "Tarissement", null, null, null, null, "Demo", false, now, now));
        events.add(new EventEntity(farmId, 15L, EventType.INSPECTION.name(), now - TimeUnit.HOURS.toMillis(8), "Inspection lot 1", null, null, null, null, "Demo", false, now, now));
        events.add(new EventEntity(farmId, 16L, EventType.SHEARING.name(), now - TimeUnit.DAYS.toMillis(40), "Tonte", null, null, null, null, "Demo", false, now, now));
        events.add(new EventEntity(farmId, 17L, EventType.PURCHASE.name(), now - TimeUnit.DAYS.toMillis(60), "Achat animal", null, null, null, null, "Demo", false, now, now));
        // The animal id is null, so this event is tied to the farm rather than to any animal.
        events.add(new EventEntity(farmId, null, EventType.CUSTOM.name(), now - TimeUnit.DAYS.toMillis(1), "Contrôle clôtures", "Secteur Nord", null, null, null, "Demo", false, now, now));
        db.eventDao().insertAll(events);
    }
}
