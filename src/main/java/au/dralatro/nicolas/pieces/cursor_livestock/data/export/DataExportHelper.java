/*
 * Writes the app's Room database to a timestamped file in an export folder under the cache
 * directory, in one of three forms. The forms are a zip with one CSV per listed table plus a
 * readme, a byte copy of the SQLite file taken after a WAL checkpoint, or a text script of INSERT
 * statements inside one transaction. The public export method picks the writer from a Format, and
 * all three writers reach the database through AppDatabase's open helper. Failures come back as a
 * Result with a message rather than being thrown. mimeType and shareTitle give matching values for
 * handing the produced file on.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.data.export;

import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.sqlite.db.SupportSQLiteDatabase;

import au.dralatro.nicolas.pieces.cursor_livestock.data.db.AppDatabase;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Local data export — CSV (zip), SQLite file copy, and SQL dump.
 */
public final class DataExportHelper {

    /** Tables included in non-SQLite exports. */
    public static final String[] TABLES = {
            "farms",
            "locations",
            "animals",
            "events",
            "tags",
            "tag_history",
            "tasks",
            "alerts",
            "module_settings",
            "dashboard_widget_settings",
            "app_prefs",
            "feed_items",
            "feed_distributions",
            "contacts",
            "users",
            "audit_logs",
            "lookup_items"
    };

    /**
     * Selected by the caller. export maps each constant to one writer and file suffix, and
     * mimeType and shareTitle map it to sharing metadata.
     */
    public enum Format {
        CSV_ZIP,
        SQLITE,
        SQL
    }

    /**
     * Immutable outcome of an export: on success ok is true and file points at the output, and on
     * failure file is null and message says why.
     */
    public static final class Result {
        public final boolean ok;
        @Nullable public final File file;
        @NonNull public final String message;

        private Result(boolean ok, @Nullable File file, @Nullable String message) {
            this.ok = ok;
            this.file = file;
            // A null message becomes the empty string, so the field keeps its non-null annotation.
            this.message = message == null ? "" : message;
        }

        static Result success(@NonNull File file) {
            return new Result(true, file, "");
        }

        static Result fail(@NonNull String message) {
            return new Result(false, null, message);
        }
    }

    /**
     * Private constructor, so the helper is used only through its static methods.
     */
    private DataExportHelper() {
    }

    /**
     * The stamp has one-second resolution, for example a clock time of 14:05:09 ends the name with
     * _140509. Two exports of the same format within one second therefore get the same name, and
     * the later one overwrites the earlier.
     */
    public static Result export(@NonNull Context context, @NonNull Format format) {
        try {
            File outDir = new File(context.getCacheDir(), "export");
            // The mkdirs result is ignored. If the folder cannot be created, the later file open
            // throws and the catch below reports it.
            outDir.mkdirs();
            // Locale.US keeps the digits ASCII whatever the device locale is, so file names have a
            // stable shape.
            String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
            switch (format) {
                case CSV_ZIP:
                    return exportCsvZip(context, new File(outDir, "Livestock_CSV_" + stamp + ".zip"));
                case SQLITE:
                    return exportSqlite(context, new File(outDir, "Livestock_backup_" + stamp + ".db"));
                case SQL:
                    return exportSql(context, new File(outDir, "Livestock_SQL_" + stamp + ".sql"));
                // Keeps every path returning a value. Only a constant added to Format without a
                // case here would reach it.
                default:
                    return Result.fail("Unknown format");
            }
        } catch (Exception e) {
            // Any exception from the writers, including I/O and SQLite errors, becomes a failed
            // Result. A null exception message is replaced with a generic one.
            return Result.fail(e.getMessage() == null ? "Export failed" : e.getMessage());
        }
    }

    /**
     * Writes one zip entry per name in TABLES, each a CSV with a header row of column names
     * followed by data rows, and then a README.txt entry.
     */
    private static Result exportCsvZip(@NonNull Context context, @NonNull File zipFile) throws Exception {
        SupportSQLiteDatabase db = readableDb(context);
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFile))) {
            for (String table : TABLES) {
                ZipEntry entry = new ZipEntry(table + ".csv");
                zos.putNextEntry(entry);
                // A new writer wraps the zip stream for each entry. It is flushed but never
                // closed, because closing it would close the zip stream and end the archive.
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(zos, StandardCharsets.UTF_8));
                // A name in TABLES that has no matching table makes the query throw, and that
                // fails the whole export.
                writeCsvTable(db, table, writer);
                // Flushing before closeEntry moves the buffered text into the current entry.
                // Without it, the text would spill into the next entry.
                writer.flush();
                zos.closeEntry();
            }
            ZipEntry readme = new ZipEntry("README.txt");
            zos.putNextEntry(readme);
            BufferedWriter w = new BufferedWriter(new OutputStreamWriter(zos, StandardCharsets.UTF_8));
            w.write("Livestock CSV export\n");
            w.write("Open each .csv file in Excel or Google Sheets.\n");
            // Date.toString prints in the device's time zone and default form, not in the
            // file-name stamp format.
            w.write("Generated: " + new Date() + "\n");
            w.flush();
            zos.closeEntry();
        }
        return Result.success(zipFile);
    }

    /**
     * Copies the raw database file rather than reading rows, so the backup holds the full schema
     * and every table, not only those in TABLES.
     */
    private static Result exportSqlite(@NonNull Context context, @NonNull File outFile) throws Exception {
        // A writable handle is needed because the checkpoint writes pages back into the main
        // database file.
        SupportSQLiteDatabase writable = writableDb(context);
        // Flush the WAL into the main database file before copying it. The pragma only runs when
        // its cursor is read.
        Cursor cp = writable.query("PRAGMA wal_checkpoint(FULL)");
        if (cp != null) {
            cp.moveToFirst();
            cp.close();
        }
        // This name must match the database name the app's Room database is built with, or the
        // export reports the file as not found.
        File dbFile = context.getDatabasePath("livestock.db");
        if (!dbFile.exists()) {
            return Result.fail("Database file not found");
        }
        copyFile(dbFile, outFile);
        return Result.success(outFile);
    }

    /**
     * Writes header comments, then each table's INSERT statements, all between BEGIN TRANSACTION
     * and COMMIT so an importer applies them as one unit. No CREATE TABLE statements are written,
     * so the script only loads into a database that already has these tables.
     */
    private static Result exportSql(@NonNull Context context, @NonNull File outFile) throws Exception {
        SupportSQLiteDatabase db = readableDb(context);
        try (BufferedWriter writer = new BufferedWriter(
                new OutputStreamWriter(new FileOutputStream(outFile), StandardCharsets.UTF_8))) {
            writer.write("-- Livestock SQL export\n");
            writer.write("-- Generated: " + new Date() + "\n");
            writer.write("-- Import into SQLite or compatible tools.\n\n");
            writer.write("BEGIN TRANSACTION;\n\n");
            for (String table : TABLES) {
                writeSqlTable(db, table, writer);
            }
            writer.write("COMMIT;\n");
        }
        return Result.success(outFile);
    }

    /**
     * Writes a header line from the cursor's column names, then one line per row with each cell
     * converted by cellAsString and quoted by csvEscape. Lines end with a bare newline, and an
     * empty table yields only the header line. For example, a row with id 3 and name a,b is
     * written as 3,"a,b".
     */
    private static void writeCsvTable(@NonNull SupportSQLiteDatabase db, @NonNull String table,
                                      @NonNull BufferedWriter writer) throws Exception {
        // The table name is spliced in with backticks because SQL placeholders cannot bind
        // identifiers. Here the names come from the fixed TABLES array.
        try (Cursor cursor = db.query("SELECT * FROM `" + table + "`")) {
            int columnCount = cursor.getColumnCount();
            for (int i = 0; i < columnCount; i++) {
                if (i > 0) {
                    writer.write(',');
                }
                writer.write(csvEscape(cursor.getColumnName(i)));
            }
            writer.write('\n');
            while (cursor.moveToNext()) {
                for (int i = 0; i < columnCount; i++) {
                    if (i > 0) {
                        writer.write(',');
                    }
                    writer.write(csvEscape(cellAsString(cursor, i)));
                }
                writer.write('\n');
            }
        }
    }

    /**
     * Writes a "-- Table:" comment, then one INSERT per row that lists every column explicitly,
     * then a blank line. An empty table yields just the comment and the blank line. If the cursor
     * reports no columns, the method returns straight after the comment without the blank line.
     */
    private static void writeSqlTable(@NonNull SupportSQLiteDatabase db, @NonNull String table,
                                      @NonNull BufferedWriter writer) throws Exception {
        writer.write("-- Table: " + table + "\n");
        try (Cursor cursor = db.query("SELECT * FROM `" + table + "`")) {
            int columnCount = cursor.getColumnCount();
            if (columnCount == 0) {
                return;
            }
            // The column list is built once per table and reused for every row, for example `id`,
            // `name` for a two-column table.
            StringBuilder columns = new StringBuilder();
            for (int i = 0; i < columnCount; i++) {
                if (i > 0) {
                    columns.append(", ");
                }
                columns.append('`').append(cursor.getColumnName(i)).append('`');
            }
            while (cursor.moveToNext()) {
                writer.write("INSERT INTO `");
                writer.write(table);
                writer.write("` (");
                writer.write(columns.toString());
                writer.write(") VALUES (");
                for (int i = 0; i < columnCount; i++) {
                    if (i > 0) {
                        writer.write(", ");
                    }
                    writer.write(sqlLiteral(cursor, i));
                }
                writer.write(");\n");
            }
        }
        writer.write('\n');
    }

    @NonNull
    private static String cellAsString(@NonNull Cursor cursor, int index) {
        if (cursor.isNull(index)) {
            return "";
        }
        switch (cursor.getType(index)) {
            case Cursor.FIELD_TYPE_INTEGER:
                return String.valueOf(cursor.getLong(index));
            case Cursor.FIELD_TYPE_FLOAT:
                return String.valueOf(cursor.getDouble(index));
            case Cursor.FIELD_TYPE_BLOB:
                return "(blob)";
            case Cursor.FIELD_TYPE_STRING:
            // Text, and any type not matched above, is read with getString, and a null result
            // still maps to an empty cell.
            default:
                String value = cursor.getString(index);
                return value == null ? "" : value;
        }
    }

    @NonNull
    private static String sqlLiteral(@NonNull Cursor cursor, int index) {
        if (cursor.isNull(index)) {
            return "NULL";
        }
        switch (cursor.getType(index)) {
            case Cursor.FIELD_TYPE_INTEGER:
                return String.valueOf(cursor.getLong(index));
            case Cursor.FIELD_TYPE_FLOAT:
                return String.valueOf(cursor.getDouble(index));
            case Cursor.FIELD_TYPE_BLOB:
                // Blob contents are written as NULL, so they do not carry over through the SQL
                // dump.
                return "NULL";
            case Cursor.FIELD_TYPE_STRING:
            default:
                String value = cursor.getString(index);
                if (value == null) {
                    return "NULL";
                }
                return "'" + value.replace("'", "''") + "'";
        }
    }

    @NonNull
    private static String csvEscape(@Nullable String value) {
        if (value == null) {
            return "";
        }
        boolean needsQuotes = value.contains(",") || value.contains("\"")
                || value.contains("\n") || value.contains("\r");
        String escaped = value.replace("\"", "\"\"");
        return needsQuotes ? "\"" + escaped + "\"" : escaped;
    }

    @NonNull
    private static SupportSQLiteDatabase readableDb(@NonNull Context context) {
        return AppDatabase.getInstance(context).getOpenHelper().getReadableDatabase();
    }

    @NonNull
    private static SupportSQLiteDatabase writableDb(@NonNull Context context) {
        return AppDatabase.getInstance(context).getOpenHelper().getWritableDatabase();
    }

    /**
     * Streams the file in 8192-byte chunks until read returns -1. FileOutputStream truncates the
     * destination first, so an existing file with that name is replaced.
     */
    private static void copyFile(@NonNull File src, @NonNull File dst) throws Exception {
        try (FileInputStream in = new FileInputStream(src);
             FileOutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            out.flush();
        }
    }

    @NonNull
    public static String mimeType(@NonNull Format format) {
        switch (format) {
            case CSV_ZIP:
                return "application/zip";
            case SQLITE:
                return "application/x-sqlite3";
            case SQL:
                return "application/sql";
            default:
                return "application/octet-stream";
        }
    }

    @NonNull
    public static String shareTitle(@NonNull Format format) {
        switch (format) {
            case CSV_ZIP:
                return "Livestock CSV export";
            case SQLITE:
                return "Livestock SQLite backup";
            case SQL:
                return "Livestock SQL dump";
            default:
                return "Livestock export";
        }
    }
}
