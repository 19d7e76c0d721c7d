/*
 * Checks the health, breeding and activities screens on the demo farm in French. It covers
 * dashboard counts, lists filtered by event type, and whether saving an event changes the animal's
 * flags, read back through animalDao. openHealth and openBreeding open a card and wait for a stat
 * that proves the data has loaded. save fills an open event form and waits until the form has
 * closed. The expected numbers start from the demo data and move as each test's events are saved.
 */
package au.dralatro.nicolas.pieces.cursor_livestock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AnimalEntity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Health and breeding (from the More tab) and activities (bottom navigation) on the demo farm. */
@Config(qualifiers = "fr")
public class HealthBreedingActivitiesTest extends ScreenDriver {
    @Test
    public void healthDashboardCountsAndBack() {
        openHealth();
        // The seeded farm's counts: 3 vaccinations, 7 treatments, 1 in quarantine.
        waitForStat(R.id.stat_vaccinations, "3");
        waitForStat(R.id.stat_treatments, "7");
        waitForStat(R.id.stat_quarantine, "1");
        click(R.id.btn_back);
        assertEquals(R.id.moreFragment, destination());
    }

    @Test
    public void healthListByType() {
        openHealth();
        click(R.id.btn_diseases);
        waitForRows(R.id.recycler_events, 1);
        assertEquals("Maladies", text(R.id.text_title));
        assertEquals("Fièvre", rowText(R.id.recycler_events, 0, R.id.text_event_title));
    }

    @Test
    public void recordHealthEvents() {
        openHealth();
        click(R.id.btn_add);
        select(R.id.spinner_animal, "0100 · Bovin");
        // Saving without a title is refused.
        click(R.id.btn_save);
        toast("Titre requis");
        // A disease event on 0100 marks it sick, so the sick count goes from 3 to 4.
        save("Maladies", "0100 · Bovin", "Boiterie");
        waitForStat(R.id.stat_sick, "4");
        click(R.id.btn_add);
        // A death event on 0101 sets its isDead flag.
        save("Morts", "0101 · Bovin", "Mort");
        assertTrue(animal(100).isSick);
        assertTrue(animal(101).isDead);
    }

    @Test
    public void breedingDashboardAndListByType() {
        openBreeding();
        waitForStat(R.id.stat_pregnant, "42");
        waitForStat(R.id.stat_due, "12");
        waitForStat(R.id.stat_births, "1");
        click(R.id.btn_heat);
        waitForRows(R.id.recycler_events, 1);
        assertEquals("Chaleurs", text(R.id.text_title));
    }

    @Test
    public void recordBreedingEventsSetTheAnimalsFlags() {
        openBreeding();
        click(R.id.btn_add);
        select(R.id.spinner_animal, "0100 · Bovin");
        click(R.id.btn_save);
        toast("Titre requis");
        save("Chaleurs", "0100 · Bovin", "Chaleur");
        // A heat event on 0100 raises the heat count from 8 to 9.
        waitForStat(R.id.stat_heat, "9");
        click(R.id.btn_add);
        save("Diagnostic de gestation", "0100 · Bovin", "Positif");
        // A positive pregnancy diagnosis takes 0100 out of heat and into pregnant: pregnant goes
        // from 42 to 43 and heat from 9 back to 8.
        waitForStat(R.id.stat_pregnant, "43");
        waitForStat(R.id.stat_heat, "8");
        click(R.id.btn_add);
        save("Mise bas", "0001 · Bovin", "Veau");
        // A birth on 0001 raises births from 1 to 2, lowers due from 12 to 11, and clears the
        // mother's pregnant, heat and due flags.
        waitForStat(R.id.stat_births, "2");
        waitForStat(R.id.stat_due, "11");
        AnimalEntity mother = animal(1);
        assertTrue(!mother.isPregnant && !mother.inHeat && !mother.dueToCalve);
        assertTrue(animal(100).isPregnant);
    }

    @Test
    public void activitiesCountsHistoryAndListByType() {
        click(R.id.activitiesFragment);
        waitForStat(R.id.stat_weigh, "1");
        waitForStat(R.id.stat_move, "1");
        waitForStat(R.id.stat_sale, "0");
        waitForStat(R.id.stat_inspection, "1");
        click(R.id.btn_history);
        // History lists all 27 demo events.
        waitForRows(R.id.recycler_events, 27);
        assertEquals("Historique", text(R.id.text_title));
        click(R.id.btn_back);
        click(R.id.btn_shearing);
        waitForRows(R.id.recycler_events, 1);
        assertEquals("Tonte", rowText(R.id.recycler_events, 0, R.id.text_event_title));
    }

    @Test
    public void recordActivitiesUpdateTheAnimal() {
        click(R.id.activitiesFragment);
        click(R.id.btn_add);
        // The location field stays hidden until the type is a move.
        assertEquals(View.GONE, view(R.id.layout_location).getVisibility());
        select(R.id.spinner_animal, "0005 · Bovin");
        // The comma decimal "250,5" is stored as 250.5.
        type(R.id.input_weight, "250,5");
        click(R.id.btn_save);
        toast("Titre requis");
        type(R.id.input_title, "Pesée");
        click(R.id.btn_save);
        toast("Activité enregistrée");
        waitForStat(R.id.stat_weigh, "2");
        click(R.id.btn_add);
        select(R.id.spinner_type, "Déplacement");
        until(() -> view(R.id.layout_location).getVisibility() == View.VISIBLE);
        select(R.id.spinner_location, "Cour 1");
        // A null type keeps the Déplacement already selected, so the move goes to Cour 1.
        save(null, "0005 · Bovin", "Vers la cour");
        click(R.id.btn_add);
        save("Vente", "0006 · Bovin", "Vendue");
        click(R.id.btn_add);
        save("Mort", "0007 · Bovin", "Morte");
        AnimalEntity weighed = animal(5);
        assertEquals(250.5, weighed.latestWeightKg, 1e-9);
        // The weight and the new place, location id 2 picked as Cour 1, are written to the animal.
        // Sale and death both mark the animal dead.
        assertEquals(2L, (long) weighed.locationId);
        assertTrue(animal(6).isDead && animal(7).isDead);
    }

    private void openHealth() {
        open(R.id.card_health);
        waitForStat(R.id.stat_sick, "3");
    }

    private void openBreeding() {
        open(R.id.card_breeding);
        waitForStat(R.id.stat_heat, "8");
    }

    /** On an open event form: picks the type (unless null) and the animal, types the title, saves. */
    private void save(String type, String animal, String title) {
        if (type != null) select(R.id.spinner_type, type);
        select(R.id.spinner_animal, animal);
        type(R.id.input_title, title);
        click(R.id.btn_save);
        // The save button disappears once the form has closed, which marks the save as done.
        until(() -> main.findViewById(R.id.btn_save) == null);
    }

    private AnimalEntity animal(long id) {
        // Reads the animal by id from the database, so the flags checked are those stored and not
        // those on screen.
        return query(db -> db.animalDao().getById(id));
    }
}
