package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.download.models.Bookmark;

/**
 * Stores bookmarks in the file bookmark.db, table bookmarktable.
 */
public class BookmarkDao extends SQLiteOpenHelper {
    public static final String TABLE_NAME = "bookmarktable";
    public static BookmarkDao instance = null;

    public BookmarkDao(Context context) {
        super(context, "bookmark.db", null, 1);
    }

    public static synchronized BookmarkDao getInstance(Context context) {
        if (instance == null) {
            instance = new BookmarkDao(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE bookmarktable ( _id INTEGER PRIMARY KEY AUTOINCREMENT, key_name TEXT, key_url TEXT, key_favicon TEXT, key_type INT, key_delete INT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldv, int newv) {

    }

    public void addBookmark(Bookmark bookmark) {
        ContentValues cval = new ContentValues();
        cval.put("key_name", bookmark.title);
        cval.put("key_url", bookmark.url);
        cval.put("key_favicon", bookmark.thumb);
        cval.put("key_type", bookmark.type);
        cval.put("key_delete", bookmark.deleteFlag);
        getWritableDatabase().insert(TABLE_NAME, null, cval);
    }

    public boolean isBookmarked(String url) {
        Cursor c = getReadableDatabase().rawQuery("SELECT _id FROM bookmarktable WHERE key_url=?", new String[]{"" + url});
        boolean found = c.getCount() > 0;
        c.close();
        return found;
    }

    public void deleteByUrl(String url) {
        getWritableDatabase().delete(TABLE_NAME, "key_url=?", new String[]{"" + url});
    }
}
