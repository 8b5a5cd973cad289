/*
 * Persists the ad config in SQLite. The adview table is built from COLUMNS with one TEXT column
 * each, and insertAdConfig writes one row whose values are matched to COLUMNS by position. The
 * table is created when adconfig.db is first opened and rebuilt empty on a version change, so
 * stored rows do not survive an upgrade. Each insert adds a row rather than replacing one.
 */
package app.core.config;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local store for the ad config: table adview holds one TEXT column per key of the config JSON.
 */
public class DbHelper extends SQLiteOpenHelper {
    /**
     * Columns of adview, named and ordered as the JSON keys AdConfigCallback reads.
     */
    public static final String[] COLUMNS = new String[]{
            "admob_banner", "admob_inter", "admob_banner1", "admob_inter1", "admob_intervid",
            "admob_native", "admob_reward", "fb_banner", "fb_inter", "fb_banner1",
            "fb_inter1", "fb_reward", "fb_native", "fb_nativebanner", "web_link",
            "startapp", "isupdate", "console", "loadersec", "admob_inter2",
            "admob_inter3", "admob_inter4", "admob_banner2", "admob_banner3", "admob_banner4",
            "admob_native1", "admob_native2", "admob_native3", "admob_native4", "fb_inter2",
            "fb_inter3", "fb_inter4", "fb_banner2", "fb_banner3", "fb_banner4",
            "fb_native1", "fb_native2", "fb_native3", "fb_native4", "admob_count",
            "fb_count", "show_ads", "admob_open", "admob_intervid1", "admob_reward1",
            "fb_intervid1", "fb_nativebanner1", "fb_reward1", "link", "link1"
    };

    public DbHelper(Context context) {
        // This is version 1, and raising the number runs onUpgrade on the next open.
        super(context, "adconfig.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // For example, this builds CREATE TABLE adview (admob_banner TEXT, admob_inter TEXT, ...),
        // with a separator only between columns.
        StringBuilder sql = new StringBuilder("CREATE TABLE adview (");
        for (int i = 0; i < COLUMNS.length; i++) {
            if (i > 0) {
                sql.append(", ");
            }
            sql.append(COLUMNS[i]).append(" TEXT");
        }
        sql.append(")");
        db.execSQL(sql.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // This drops every stored config row, and a new row comes only from the next insert.
        db.execSQL("DROP TABLE IF EXISTS adview");
        onCreate(db);
    }

    /**
     * Inserts one adview row; values[i] goes into COLUMNS[i], so they come in AdConfigCallback's
     * order.
     */
    public void insertAdConfig(String... values) {
        ContentValues contentValues = new ContentValues();
        for (int i = 0; i < COLUMNS.length; i++) {
            // values needs at least COLUMNS.length entries, or this throws
            // ArrayIndexOutOfBoundsException, and any extra entries are ignored. A null entry is
            // stored as NULL.
            contentValues.put(COLUMNS[i], values[i]);
        }
        // insert reports a failure by returning -1 instead of throwing, and each call adds another
        // row.
        getWritableDatabase().insert("adview", null, contentValues);
    }
}
