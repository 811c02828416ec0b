package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.download.model.DownloadItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The download records, in downloads.db, table downloadFileDetails. A running, paused or queued
 * download keeps its downloader id in key_id; a finished one is saved with key_id 0.
 */
public class DownloadDatabase extends SQLiteOpenHelper {
    public static final String TABLE_NAME = "downloadFileDetails";
    public static DownloadDatabase instance = null;

    public DownloadDatabase(Context context) {
        super(context, "downloads.db", null, 1);
    }

    public static synchronized DownloadDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadDatabase(context.getApplicationContext());
        }
        return instance;
    }

    public static void init(Context context) {
        getInstance(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE downloadFileDetails ( _id INTEGER PRIMARY KEY AUTOINCREMENT, key_id INT, key_name TEXT, key_thumb TEXT, key_url TEXT, key_status INT, key_downloaded REAL, key_total REAL, key_progress INT, key_percent INT, key_speed INT, key_type INT, key_path TEXT, key_timestamp TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldv, int newv) {

    }

    /**
     * Saves item under the downloader id. update true rewrites the row of that id (adding it when
     * there is none); false adds a new row.
     */
    public void saveDownload(int id, DownloadItem item, boolean update) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cval = new ContentValues();
        cval.put("key_id", item.downloadId);
        cval.put("key_name", item.fileName);
        cval.put("key_thumb", item.thumbnail);
        cval.put("key_url", item.url);
        cval.put("key_status", item.downloadStatus);
        cval.put("key_downloaded", item.downloadedBytes);
        cval.put("key_total", item.totalBytes);
        cval.put("key_progress", item.progress);
        cval.put("key_percent", item.percent);
        cval.put("key_speed", item.speed);
        cval.put("key_type", item.type);
        cval.put("key_path", item.filePath);
        cval.put("key_timestamp", item.timestamp);
        if (!update || db.update(TABLE_NAME, cval, "key_id=?", new String[]{String.valueOf(id)}) == 0) {
            db.insert(TABLE_NAME, null, cval);
        }
    }

    public DownloadItem findDownload(int id) {
        List<DownloadItem> items = query("key_id=?", new String[]{String.valueOf(id)});
        return items.isEmpty() ? null : items.get(0);
    }

    /** Downloads that are running now (status 0). */
    public int getActiveCount() {
        return query("key_id<>0 AND key_status=0", null).size();
    }

    /** Downloads not yet finished: running, paused or queued. */
    public Integer getDownloadCount() {
        return query("key_id<>0", null).size();
    }

    /** Downloads not yet finished, oldest first. */
    public List<DownloadItem> getActiveDownloads() {
        return query("key_id<>0", null);
    }

    /** Finished downloads, oldest first. */
    public List<DownloadItem> getCompletedDownloads() {
        return query("key_id=0", null);
    }

    public boolean containsUrl(String url) {
        return !query("key_url=?", new String[]{"" + url}).isEmpty();
    }

    public void deleteByUrl(String url) {
        getWritableDatabase().delete(TABLE_NAME, "key_url=?", new String[]{"" + url});
    }

    public List<DownloadItem> query(String where, String[] args) {
        List<DownloadItem> items = new ArrayList<>();
        Cursor c = getReadableDatabase().query(TABLE_NAME, null, where, args, null, null, "_id ASC");
        while (c.moveToNext()) {
            items.add(new DownloadItem(c.getInt(c.getColumnIndex("key_id")), c.getString(c.getColumnIndex("key_name")),
                    c.getString(c.getColumnIndex("key_thumb")), c.getString(c.getColumnIndex("key_url")),
                    c.getInt(c.getColumnIndex("key_status")), c.getDouble(c.getColumnIndex("key_downloaded")),
                    c.getDouble(c.getColumnIndex("key_total")), c.getInt(c.getColumnIndex("key_progress")),
                    c.getInt(c.getColumnIndex("key_percent")), c.getInt(c.getColumnIndex("key_speed")),
                    c.getInt(c.getColumnIndex("key_type")), c.getString(c.getColumnIndex("key_path")),
                    c.getString(c.getColumnIndex("key_timestamp"))));
        }
        c.close();
        return items;
    }
}
