/*
 * Stores shortcut items as rows of an SQLite table in its own file, "maindatabase.db", and reads
 * them back as ShortcutItem objects. Its table has the same name and columns as the history store,
 * but the separate file keeps the two sets of rows apart. Callers get the one shared helper
 * through getInstance. insertEntry adds rows and loadAll returns them in _id order. count gives
 * the row total and hasName checks for an exact name match. Every public method catches
 * exceptions, printing the trace and returning an empty list, 0 or false.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.download.models.ShortcutItem;

import java.util.ArrayList;
import java.util.List;

public class MainDatabase extends SQLiteOpenHelper {
    public static final String KEY_DELETE = "key_delete";
    public static final String KEY_FAVICON = "key_favicon";
    public static final String KEY_NAME = "key_name";
    public static final String KEY_TYPE = "key_type";
    public static final String KEY_URL = "key_url";
    public static final String TABLE_NAME = "Historytable";
    /**
     * Holds the helper handed out by getInstance; it stays null until the first call.
     */
    public static MainDatabase instance = null;

    public MainDatabase(Context context) {
        super(context, "maindatabase.db", null, 1);
    }

    /**
     * Locking on the class both through the modifier and the inner block means concurrent first
     * calls create only one helper, built from the application context.
     */
    public static synchronized MainDatabase getInstance(Context context) {
        MainDatabase mainDatabase;
        synchronized (MainDatabase.class) {
            if (instance == null) {
                instance = new MainDatabase(context.getApplicationContext());
            }
            mainDatabase = instance;
        }
        return mainDatabase;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE Historytable ( _id INTEGER PRIMARY KEY AUTOINCREMENT, key_name TEXT, key_url TEXT, key_favicon TEXT, key_type INT, key_delete INT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldv, int newv) {

    }

    /**
     * Each call adds a new row even if the name exists; hasName can be checked first to avoid a
     * second shortcut with that name.
     */
    public void insertEntry(ShortcutItem item) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            ContentValues cval = new ContentValues();
            cval.put(KEY_NAME, item.title);
            cval.put(KEY_URL, item.url);
            cval.put(KEY_FAVICON, item.thumb);
            cval.put(KEY_TYPE, item.type);
            cval.put(KEY_DELETE, item.deleteFlag);
            db.insert(TABLE_NAME, null, cval);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<ShortcutItem> loadAll() {
        SQLiteDatabase db = getReadableDatabase();
        List<ShortcutItem> itemsList = new ArrayList<>();
        try {
            Cursor c = db.rawQuery("SELECT * FROM Historytable ORDER BY _id ASC ", null);
            // With no rows the cursor is closed and the empty list is returned.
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
                // Columns are read by name and passed in the order id, name, URL, favicon, type,
                // delete flag.
                itemsList.add(new ShortcutItem(c.getInt(c.getColumnIndex("_id")), c.getString(c.getColumnIndex(KEY_NAME)), c.getString(c.getColumnIndex(KEY_URL)), c.getString(c.getColumnIndex(KEY_FAVICON)), c.getInt(c.getColumnIndex(KEY_TYPE)), c.getInt(c.getColumnIndex(KEY_DELETE))));
            } while (c.moveToNext());
            c.close();
            return itemsList;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public int count() {
        try {
            // count(*) always yields exactly one row, so moving to it and reading column 0 gives
            // the total; for example, three stored shortcuts return 3. An error returns 0, the
            // same as an empty table.
            Cursor c = getReadableDatabase().rawQuery("select count(*) from Historytable", null);
            c.moveToFirst();
            int ct = c.getInt(0);
            c.close();
            return ct;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public boolean hasName(String str) {
        try {
            // The name is bound as an argument and matched exactly; any matching row makes the
            // result true.
            Cursor c = getReadableDatabase().rawQuery("SELECT * FROM Historytable WHERE key_name=?", new String[]{str});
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
}
