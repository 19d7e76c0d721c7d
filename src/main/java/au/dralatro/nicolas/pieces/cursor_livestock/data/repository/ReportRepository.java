/*
 * Builds CSV exports of a farm's data on request. generate runs on AppDatabase.IO, picks a builder
 * by ReportType and hands the finished text to Callback from that task. Event-based reports share
 * one column layout written by appendEvent, while the inventory and feed reports have their own
 * headers. Every text field goes through esc for CSV quoting, and any exception during generation
 * becomes a failed callback with a null CSV.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.data.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import au.dralatro.nicolas.pieces.cursor_livestock.data.db.AppDatabase;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AnimalEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AppPrefsEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.EventEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.FeedItemEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.domain.EventType;
import au.dralatro.nicolas.pieces.cursor_livestock.domain.ReportType;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Génère des rapports CSV à la demande.
 */
public class ReportRepository {

    /**
     * Called once per generate call: on success with the CSV text, on failure with an error
     * message and a null csvContent.
     */
    public interface Callback {
        void onResult(boolean success, String message, String csvContent);
    }

    private final AppDatabase db;
    /**
     * Shared by every event row. Dates are rendered in the device's default locale and time zone,
     * to the minute.
     */
    private final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    public ReportRepository(Context context) {
        this.db = AppDatabase.getInstance(context);
    }

    public LiveData<AppPrefsEntity> observePrefs() { return db.appPrefsDao().observe(); }

    public void generate(long farmId, ReportType type, Callback cb) {
        AppDatabase.IO.execute(() -> {
            try {
                String csv;
                // Each case chooses which event type names feed the shared event layout. Any
                // ReportType not listed falls to default and exports up to 2000 recent events of
                // all types.
                switch (type) {
                    case INVENTORY:
                        csv = inventoryCsv(farmId);
                        break;
                    case HEALTH:
                        csv = eventsCsv(farmId, Arrays.asList(
                                EventType.VACCINATION.name(), EventType.TREATMENT.name(),
                                EventType.DISEASE.name(), EventType.PARASITE.name(),
                                EventType.INJURY.name(), EventType.QUARANTINE.name()));
                        break;
                    case BREEDING:
                        csv = eventsCsv(farmId, Arrays.asList(
                                EventType.HEAT.name(), EventType.AI.name(), EventType.MATING.name(),
                                EventType.PREGNANCY_CHECK.name(), EventType.BIRTH.name(),
                                EventType.ABORTION.name(), EventType.WEANING.name(), EventType.DRY_OFF.name()));
                        break;
                    case WEIGHTS:
                        csv = eventsCsv(farmId, Arrays.asList(EventType.WEIGH.name()));
                        break;
                    case MOVEMENT:
                        csv = eventsCsv(farmId, Arrays.asList(EventType.MOVE.name()));
                        break;
                    case MORTALITY:
                        // Sales are grouped with deaths in this report.
                        csv = eventsCsv(farmId, Arrays.asList(EventType.DEATH.name(), EventType.SALE.name()));
                        break;
                    case FEED:
                        csv = feedCsv(farmId);
                        break;
                    default:
                        csv = allEventsCsv(farmId);
                        break;
                }
                cb.onResult(true, "Rapport généré", csv);
            } catch (Exception e) {
                // An exception with no message is reported as "Erreur".
                cb.onResult(false, e.getMessage() == null ? "Erreur" : e.getMessage(), null);
            }
        });
    }

    private String inventoryCsv(long farmId) {
        // The column order in each row must match this header. Nullable numbers become empty
        // cells, and booleans print as true or false.
        StringBuilder sb = new StringBuilder("visualId,eid,species,breed,sex,weight,pregnant,heat,sick,dead,locationId\n");
        for (AnimalEntity a : db.animalDao().getAllByFarm(farmId)) {
            sb.append(esc(a.visualId)).append(',')
              .append(esc(a.eid)).append(',')
              .append(esc(a.species)).append(',')
              .append(esc(a.breed)).append(',')
              .append(esc(a.sex)).append(',')
              .append(a.latestWeightKg == null ? "" : a.latestWeightKg).append(',')
              .append(a.isPregnant).append(',')
              .append(a.inHeat).append(',')
              .append(a.isSick).append(',')
              .append(a.isDead).append(',')
              .append(a.locationId == null ? "" : a.locationId).append('\n');
        }
        return sb.toString();
    }

    private String eventsCsv(long farmId, List<String> types) {
        // Uses the same seven columns as allEventsCsv; both are filled by appendEvent.
        StringBuilder sb = new StringBuilder("id,type,occurredAt,animalId,title,notes,batchId\n");
        for (EventEntity e : db.eventDao().getByTypes(farmId, types)) appendEvent(sb, e);
        return sb.toString();
    }

    private String allEventsCsv(long farmId) {
        StringBuilder sb = new StringBuilder("id,type,occurredAt,animalId,title,notes,batchId\n");
        // Unlike the typed reports, the full export is capped at the 2000 events requested from
        // getRecent.
        for (EventEntity e : db.eventDao().getRecent(farmId, 2000)) appendEvent(sb, e);
        return sb.toString();
    }

    private String feedCsv(long farmId) {
        StringBuilder sb = new StringBuilder("name,type,unit,stock,cost,supplier\n");
        // A null costPerUnit is left as an empty cell, while stockQty is written as is.
        for (FeedItemEntity f : db.feedDao().getItems(farmId)) {
            sb.append(esc(f.name)).append(',')
              .append(esc(f.feedType)).append(',')
              .append(esc(f.unit)).append(',')
              .append(f.stockQty).append(',')
              .append(f.costPerUnit == null ? "" : f.costPerUnit).append(',')
              .append(esc(f.supplier)).append('\n');
        }
        return sb.toString();
    }

    private void appendEvent(StringBuilder sb, EventEntity e) {
        // The id and animalId are written unquoted. occurredAt, a millisecond timestamp, is
        // formatted with df before escaping.
        sb.append(e.id).append(',')
          .append(esc(e.type)).append(',')
          .append(esc(df.format(new Date(e.occurredAt)))).append(',')
          .append(e.animalId == null ? "" : e.animalId).append(',')
          .append(esc(e.title)).append(',')
          .append(esc(e.notes)).append(',')
          .append(esc(e.batchId)).append('\n');
    }

    /**
     * Quotes a value by the usual CSV convention: inner double quotes are doubled, and the whole
     * value is wrapped in quotes if it holds a comma, newline or quote. Examples: a,b becomes
     * "a,b" and say "hi" becomes "say ""hi""". Null gives an empty cell.
     */
    private static String esc(String v) {
        if (v == null) return "";
        String s = v.replace("\"", "\"\"");
        if (s.contains(",") || s.contains("\n") || s.contains("\"")) return "\"" + s + "\"";
        return s;
    }
}
