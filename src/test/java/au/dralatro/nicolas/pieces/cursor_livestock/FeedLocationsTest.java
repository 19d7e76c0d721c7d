/*
 * Exercises the feed and locations screens on the demo farm. It covers dashboard figures, a feed
 * distribution checked against stock, feed items and locations added, edited and deleted, and an
 * animal moved to a new place. Each step acts through the UI and then polls the database with num
 * or str until the asynchronous save shows. FEED_COUNT counts the farm's feed items, and STOCK
 * reads one item's stock by name. Both are shared across tests, so expected values are taken as
 * offsets from what they read first.
 */
package au.dralatro.nicolas.pieces.cursor_livestock;

import static org.junit.Assert.assertEquals;

import android.widget.Spinner;

import au.dralatro.nicolas.pieces.cursor_livestock.data.repository.PerformanceRepository;
import au.dralatro.nicolas.pieces.cursor_livestock.ui.feed.FeedViewModel;
import au.dralatro.nicolas.pieces.cursor_livestock.ui.locations.LocationsViewModel;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Feed and locations screens, opened from the More screen. */
@Config(qualifiers = "w400dp-h1600dp")
public class FeedLocationsTest extends ScreenDriver {
    private static final String FEED_COUNT = "SELECT COUNT(*) FROM feed_items WHERE farmId = ?";
    /**
     * Matches by name only, so the names used must be unique in the demo data.
     */
    private static final String STOCK = "SELECT stockQty FROM feed_items WHERE name = ?";

    @Test
    public void dashboardDistributionAndHistory() throws Exception {
        open(R.id.card_feed);
        until(() -> stat(R.id.stat_items).equals(String.valueOf((long) num(FEED_COUNT, farm))));
        until(() -> stat(R.id.stat_value).equals(PerformanceRepository.format0(
                num("SELECT SUM(stockQty * costPerUnit) FROM feed_items WHERE farmId = ?", farm))));
        // Stock and total distributed are read before acting, so later checks are relative to
        // them.
        double stock = num(STOCK, "Minéraux");
        double given = num("SELECT COALESCE(SUM(quantity), 0) FROM feed_distributions WHERE farmId = ?", farm);

        click(R.id.btn_distribute);
        select(R.id.spinner_feed, "Minéraux");
        select(R.id.spinner_location, "Parc 2");
        // A zero quantity is refused with a toast.
        type(R.id.input_qty, "0");
        click(R.id.btn_save);
        toast("Quantité invalide");
        // Asking for one more than the stock is refused, and the stock stays as it was.
        type(R.id.input_qty, String.valueOf(stock + 1));
        click(R.id.btn_save);
        toast("Stock insuffisant");
        assertEquals(stock, num(STOCK, "Minéraux"), 0);
        // The comma decimal "7,5" is read as 7.5, and the stock must fall by exactly that.
        type(R.id.input_qty, "7,5");
        click(R.id.btn_save);
        until(() -> num(STOCK, "Minéraux") == stock - 7.5);
        // The newest distribution, highest id, is joined to its location to check the picked place
        // was saved.
        assertEquals("Parc 2", str("SELECT l.name FROM feed_distributions d JOIN locations l ON l.id = d.locationId"
                + " ORDER BY d.id DESC LIMIT 1"));

        // Back on the dashboard, the 30-day total counts it.
        until(() -> stat(R.id.stat_distributed).equals(PerformanceRepository.format0(given + 7.5)));
        click(R.id.btn_history);
        row(R.id.recycler_events, "Distribution · 7.5");
    }

    @Test
    public void addEditAndDeleteFeedItem() throws Exception {
        open(R.id.card_feed);
        click(R.id.btn_add);
        until(() -> vm(FeedViewModel.class).getFarmId().getValue() != null);
        double before = num(FEED_COUNT, farm);
        // A quantity without a name is refused, and nothing is inserted.
        type(R.id.input_qty, "300");
        click(R.id.btn_save);
        toast("Nom requis");
        assertEquals(before, num(FEED_COUNT, farm), 0);
        type(R.id.input_name, "Orge");
        click(R.id.btn_save);
        until(() -> num(STOCK, "Orge") == 300);
        // An item saved without choosing a unit gets kg.
        assertEquals("kg", str("SELECT unit FROM feed_items WHERE name = 'Orge'"));

        click(R.id.btn_inventory);
        row(R.id.recycler_feed, "Orge").performClick();
        idle();
        until(() -> text(R.id.input_name).equals("Orge"));
        type(R.id.input_supplier, "Coop Ouest");
        click(R.id.btn_save);
        until(() -> "Coop Ouest".equals(str("SELECT supplier FROM feed_items WHERE name = 'Orge'")));
        // The edited supplier shows in the item's row, and the count shows the edit added no new
        // item.
        row(R.id.recycler_feed, "Coop Ouest");
        assertEquals(before + 1, num(FEED_COUNT, farm), 0);

        row(R.id.recycler_feed, "Orge").performLongClick();
        idle();
        // Item 0 of the long-press dialog deletes the feed item, as the count returning to before
        // shows.
        dialog().getListView().performItemClick(null, 0, 0);
        until(() -> num(FEED_COUNT, farm) == before);
    }

    @Test
    public void locationListAddEditDelete() throws Exception {
        open(R.id.card_locations);
        // The summary is "<count> lieux · <area> ha". The area is a double joined with Java's
        // default formatting, so 12 hectares reads "12.0".
        until(() -> text(R.id.text_summary).equals((long) num("SELECT COUNT(*) FROM locations WHERE farmId = ?", farm)
                + " lieux · " + num("SELECT SUM(areaHa) FROM locations WHERE farmId = ?", farm) + " ha"));
        row(R.id.recycler_locations, "Bloc A");

        click(R.id.btn_add);
        until(() -> vm(LocationsViewModel.class).getFarmId().getValue() != null);
        click(R.id.btn_save);
        toast("Nom requis");
        type(R.id.input_name, "Enclos test");
        ((Spinner) main.findViewById(R.id.spinner_type)).setSelection(2);
        type(R.id.input_area, "1,5");
        type(R.id.input_capacity, "12");
        click(R.id.btn_save);
        // Joins type, area and capacity into one string, so "1,5" and "12" typed come back as "PEN
        // 1.5 12".
        String saved = "SELECT type || ' ' || areaHa || ' ' || capacity FROM locations WHERE name = ?";
        until(() -> "PEN 1.5 12".equals(str(saved, "Enclos test")));

        row(R.id.recycler_locations, "Enclos test").performClick();
        idle();
        until(() -> text(R.id.input_name).equals("Enclos test"));
        type(R.id.input_name, "Enclos neuf");
        click(R.id.btn_save);
        until(() -> "PEN 1.5 12".equals(str(saved, "Enclos neuf")));

        row(R.id.recycler_locations, "Enclos neuf").performLongClick();
        idle();
        // In this dialog item 1 deletes, unlike the feed item dialog where item 0 does.
        dialog().getListView().performItemClick(null, 1, 1);
        until(() -> num("SELECT COUNT(*) FROM locations WHERE name = 'Enclos neuf'") == 0);
    }

    @Test
    public void moveAnimalAndHistory() throws Exception {
        open(R.id.card_locations);
        click(R.id.btn_move);
        // The animal is the first live one by visualId. The target is the first location by name
        // that is not its current one. IS NOT also keeps every location when the animal has no
        // location.
        String animal = str("SELECT visualId FROM animals WHERE farmId = ? AND isDead = 0 ORDER BY visualId", farm);
        String target = str("SELECT name FROM locations WHERE farmId = ? AND id IS NOT"
                + " (SELECT locationId FROM animals WHERE visualId = ?) ORDER BY name", farm, animal);
        String moves = "SELECT COUNT(*) FROM events e JOIN animals a ON a.id = e.animalId"
                + " WHERE e.type = 'MOVE' AND a.visualId = ?";
        double before = num(moves, animal);
        select(R.id.spinner_animal, animal);
        // The location spinner entries carry more text after the name, so the target is given with
        // the opening parenthesis that follows it.
        select(R.id.spinner_location, target + " (");
        click(R.id.btn_save);
        until(() -> target.equals(str("SELECT l.name FROM animals a JOIN locations l ON l.id = a.locationId"
                + " WHERE a.visualId = ?", animal)));
        // Exactly one MOVE event is added for the animal.
        assertEquals(before + 1, num(moves, animal), 0);

        click(R.id.btn_history);
        row(R.id.recycler_events, "→ " + target);
    }
}
