package app.media;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import app.model.VideoItem;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoStoreTest {

    /** The platform's media provider as a table in memory. */
    public static class MediaProvider extends ContentProvider {
        public SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, _display_name TEXT, title TEXT, date_added INT, duration TEXT, resolution TEXT, _size INT, _data TEXT, mime_type TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return db.query("video", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete("video", selection, args);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return Uri.withAppendedPath(uri, String.valueOf(db.insert("video", null, values)));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    @Test
    public void listsNewestFirstAndDeletesById() {
        MediaProvider provider = Robolectric.setupContentProvider(MediaProvider.class, "media");
        provider.db.execSQL("INSERT INTO video VALUES (1, 'old.mp4', 'old', 100, '65000', '640x360', 2048, '/v/old.mp4', 'video/mp4')");
        provider.db.execSQL("INSERT INTO video VALUES (2, 'new.mp4', 'new', 200, NULL, NULL, 10, '/v/new.mp4', 'video/mp4')");
        VideoStore store = new VideoStore(RuntimeEnvironment.getApplication());
        List<VideoItem> videos = store.getVideos();
        assertEquals(2, videos.size());
        assertEquals("new", videos.get(0).title);
        assertEquals("1:05", videos.get(1).duration);
        assertEquals("2.0 KiB", videos.get(1).sizeText);
        assertEquals("/v/old.mp4", videos.get(1).path);
        store.deleteVideos(Collections.singletonList(2L));
        assertEquals(1, store.getVideos().size());
        assertEquals(1L, store.getVideos().get(0).id);
    }
}
