/*
 * Stores browsing history as rows of a single SQLite table in "history.db" and reads them back as
 * HistoryEntry objects. Callers get the one shared helper through getInstance. insertEntry adds
 * rows, and loadAll returns them in _id order. containsUrl checks for an exact URL match, and
 * deleteByUrl removes matching rows. Every public method catches exceptions and prints the stack
 * trace, then returns an empty list or false, or nothing, instead of throwing.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.download.models.HistoryEntry;

import java.util.ArrayList;
import java.util.List;

public class HistoryDatabase extends SQLiteOpenHelper {
    public static final String KEY_DELETE = "key_delete";
    public static final String KEY_FAVICON = "key_favicon";
    public static final String KEY_NAME = "key_name";
    public static final String KEY_TYPE = "key_type";
    public static final String KEY_URL = "key_url";
    public static final String TABLE_NAME = "Historytable";
    /**
     * Holds the helper handed out by getInstance; it stays null until the first call.
     */
    public static HistoryDatabase instance = null;

    public HistoryDatabase(Context context) {
        super(context, "history.db", null, 1);
    }

    /**
     * The static synchronized modifier and the inner block both lock on the class, so concurrent
     * first calls build only one helper. It is built from the application context, which outlives
     * any activity passed in.
     */
    public static synchronized HistoryDatabase getInstance(Context context) {
        HistoryDatabase historyDatabase;
        synchronized (HistoryDatabase.class) {
            if (instance == null) {
                instance = new HistoryDatabase(context.getApplicationContext());
            }
            historyDatabase = instance;
        }
        return historyDatabase;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The autoincrement _id gives each row a rising key that loadAll sorts by, so results come
        // back in insertion order.
        db.execSQL("CREATE TABLE Historytable ( _id INTEGER PRIMARY KEY AUTOINCREMENT, key_name TEXT, key_url TEXT, key_favicon TEXT, key_type INT, key_delete INT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldv, int newv) {

    }

    /**
     * Each call adds a new row, so inserting the same URL twice leaves two rows; containsUrl
     * reports whether one already exists.
     */
    public void insertEntry(HistoryEntry entry) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            ContentValues cval = new ContentValues();
            cval.put(KEY_NAME, entry.title);
            cval.put(KEY_URL, entry.url);
            cval.put(KEY_FAVICON, entry.thumb);
            cval.put(KEY_TYPE, entry.type);
            cval.put(KEY_DELETE, entry.deleteFlag);
            db.insert(TABLE_NAME, null, cval);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<HistoryEntry> loadAll() {
        SQLiteDatabase db = getReadableDatabase();
        List<HistoryEntry> itemsList = new ArrayList<>();
        try {
            Cursor c = db.rawQuery("SELECT * FROM Historytable ORDER BY _id ASC ", null);
            // With an empty table the cursor is closed and the still-empty list is returned.
            if (c == null || c.getCount() <= 0) {
                if (c != null) {
                    if (!c.isClosed()) {
                        c.close();
                    }
                }
                return itemsList;
            }
            c.moveToFirst();
            do {
                // Columns are looked up by name, and the constructor receives them in this order:
                // id, name, URL, favicon, type, delete flag.
                itemsList.add(new HistoryEntry(c.getInt(c.getColumnIndex("_id")), c.getString(c.getColumnIndex(KEY_NAME)), c.getString(c.getColumnIndex(KEY_URL)), c.getString(c.getColumnIndex(KEY_FAVICON)), c.getInt(c.getColumnIndex(KEY_TYPE)), c.getInt(c.getColumnIndex(KEY_DELETE))));
            } while (c.moveToNext());
            c.close();
            return itemsList;
        } catch (Exception e) {
            // Any failure yields a fresh empty list, so callers see the same result as for an
            // empty table.
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public boolean containsUrl(String str) {
        try {
            // The URL is bound as an argument and compared for exact equality; only the row count
            // is used.
            Cursor c = getReadableDatabase().rawQuery("SELECT * FROM Historytable WHERE key_url=?", new String[]{str});
            if (c.getCount() > 0) {
                if (!c.isClosed()) {
                    c.close();
                }
                return true;
            }
            if (!c.isClosed()) {
                c.close();
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void deleteByUrl(String str) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            // The "" + str concatenation turns a null argument into the text "null", so that
            // string is what gets matched. Every row with an equal URL is removed.
            db.delete(TABLE_NAME, "key_url=?", new String[]{"" + str});
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
            // The database is closed on both paths; a later getWritableDatabase call on the helper
            // opens it again.
            db.close();
        }
    }
}
