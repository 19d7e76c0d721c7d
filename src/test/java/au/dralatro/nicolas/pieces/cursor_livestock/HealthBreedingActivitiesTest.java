package au.dralatro.nicolas.pieces.cursor_livestock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AnimalEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Health and breeding (from the More tab) and activities (bottom navigation) on the demo farm. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr")
public class HealthBreedingActivitiesTest {
    private ScreenDriver ui;

    @Before
    public void start() {
        ui = new ScreenDriver();
    }

    @Test
    public void healthDashboardCountsAndBack() {
        openHealth();
        ui.waitForStat(R.id.stat_vaccinations, "3");
        ui.waitForStat(R.id.stat_treatments, "7");
        ui.waitForStat(R.id.stat_quarantine, "1");
        ui.click(R.id.btn_back);
        assertEquals(R.id.moreFragment, ui.destination());
    }

    @Test
    public void healthListByType() {
        openHealth();
        ui.click(R.id.btn_diseases);
        ui.waitForRows(R.id.recycler_events, 1);
        assertEquals("Maladies", ui.text(R.id.text_title));
        assertEquals("Fièvre", ui.rowText(R.id.recycler_events, 0, R.id.text_event_title));
    }

    @Test
    public void recordHealthEvents() {
        openHealth();
        ui.click(R.id.btn_add);
        ui.select(R.id.spinner_animal, "0100 · Bovin");
        ui.click(R.id.btn_save);
        ui.waitForToast("Titre requis");
        save("Maladies", "0100 · Bovin", "Boiterie");
        ui.waitForStat(R.id.stat_sick, "4");
        ui.click(R.id.btn_add);
        save("Morts", "0101 · Bovin", "Mort");
        assertTrue(animal(100).isSick);
        assertTrue(animal(101).isDead);
    }

    @Test
    public void breedingDashboardAndListByType() {
        openBreeding();
        ui.waitForStat(R.id.stat_pregnant, "42");
        ui.waitForStat(R.id.stat_due, "12");
        ui.waitForStat(R.id.stat_births, "1");
        ui.click(R.id.btn_heat);
        ui.waitForRows(R.id.recycler_events, 1);
        assertEquals("Chaleurs", ui.text(R.id.text_title));
    }

    @Test
    public void recordBreedingEventsSetTheAnimalsFlags() {
        openBreeding();
        ui.click(R.id.btn_add);
        ui.select(R.id.spinner_animal, "0100 · Bovin");
        ui.click(R.id.btn_save);
        ui.waitForToast("Titre requis");
        save("Chaleurs", "0100 · Bovin", "Chaleur");
        ui.waitForStat(R.id.stat_heat, "9");
        ui.click(R.id.btn_add);
        save("Diagnostic de gestation", "0100 · Bovin", "Positif");
        ui.waitForStat(R.id.stat_pregnant, "43");
        ui.waitForStat(R.id.stat_heat, "8");
        ui.click(R.id.btn_add);
        save("Mise bas", "0001 · Bovin", "Veau");
        ui.waitForStat(R.id.stat_births, "2");
        ui.waitForStat(R.id.stat_due, "11");
        AnimalEntity mother = animal(1);
        assertTrue(!mother.isPregnant && !mother.inHeat && !mother.dueToCalve);
        assertTrue(animal(100).isPregnant);
    }

    @Test
    public void activitiesCountsHistoryAndListByType() {
        ui.click(R.id.activitiesFragment);
        ui.waitForStat(R.id.stat_weigh, "1");
        ui.waitForStat(R.id.stat_move, "1");
        ui.waitForStat(R.id.stat_sale, "0");
        ui.waitForStat(R.id.stat_inspection, "1");
        ui.click(R.id.btn_history);
        ui.waitForRows(R.id.recycler_events, 27);
        assertEquals("Historique", ui.text(R.id.text_title));
        ui.click(R.id.btn_back);
        ui.click(R.id.btn_shearing);
        ui.waitForRows(R.id.recycler_events, 1);
        assertEquals("Tonte", ui.rowText(R.id.recycler_events, 0, R.id.text_event_title));
    }

    @Test
    public void recordActivitiesUpdateTheAnimal() {
        ui.click(R.id.activitiesFragment);
        ui.click(R.id.btn_add);
        assertEquals(View.GONE, ui.view(R.id.layout_location).getVisibility());
        ui.select(R.id.spinner_animal, "0005 · Bovin");
        ui.type(R.id.input_weight, "250,5");
        ui.click(R.id.btn_save);
        ui.waitForToast("Titre requis");
        ui.type(R.id.input_title, "Pesée");
        ui.click(R.id.btn_save);
        ui.waitForToast("Activité enregistrée");
        ui.waitForStat(R.id.stat_weigh, "2");
        ui.click(R.id.btn_add);
        ui.select(R.id.spinner_type, "Déplacement");
        ui.waitFor(() -> ui.view(R.id.layout_location).getVisibility() == View.VISIBLE);
        ui.select(R.id.spinner_location, "Cour 1");
        save(null, "0005 · Bovin", "Vers la cour");
        ui.click(R.id.btn_add);
        save("Vente", "0006 · Bovin", "Vendue");
        ui.click(R.id.btn_add);
        save("Mort", "0007 · Bovin", "Morte");
        AnimalEntity weighed = animal(5);
        assertEquals(250.5, weighed.latestWeightKg, 1e-9);
        assertEquals(2L, (long) weighed.locationId);
        assertTrue(animal(6).isDead && animal(7).isDead);
    }

    private void openHealth() {
        ui.click(R.id.moreFragment);
        ui.click(R.id.card_health);
        ui.waitForStat(R.id.stat_sick, "3");
    }

    private void openBreeding() {
        ui.click(R.id.moreFragment);
        ui.click(R.id.card_breeding);
        ui.waitForStat(R.id.stat_heat, "8");
    }

    /** On an open event form: picks the type (unless null) and the animal, types the title, saves. */
    private void save(String type, String animal, String title) {
        if (type != null) ui.select(R.id.spinner_type, type);
        ui.select(R.id.spinner_animal, animal);
        ui.type(R.id.input_title, title);
        ui.click(R.id.btn_save);
        ui.waitFor(() -> ui.activity.findViewById(R.id.btn_save) == null);
    }

    private AnimalEntity animal(long id) {
        return ui.db(db -> db.animalDao().getById(id));
    }
}
