package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import org.robolectric.RuntimeEnvironment;

import app.download.model.DownloadItem;
import app.download.models.Bookmark;
import app.download.models.HistoryEntry;
import app.download.models.HistoryItem;
import app.model.DownloadSettings;
import app.util.ConfigManager;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void forgetSingletons() {
        MainDatabase.instance = null;
        HistoryDatabase.instance = null;
        BookmarkDao.instance = null;
        AnalyticsInitializer.instance = null;
    }

    @Test
    public void shortcutsInsertLoadHasNameAndDelete() {
        MainDatabase db = MainDatabase.getInstance(context);
        db.insertEntry(new HistoryItem(0, "Vimeo", "https://vimeo.com", "drawable/vimeo", 0, 1));
        db.insertEntry(new HistoryItem(0, "Reddit", "https://reddit.com", "", 0, 1));
        List<HistoryItem> items = db.loadAll();
        assertEquals(2, db.count2());
        assertEquals("Vimeo", items.get(0).title);
        assertEquals("drawable/vimeo", items.get(0).thumb);
        assertTrue(db.hasName("Reddit"));
        assertFalse(db.hasName("reddit"));
        db.getWritableDatabase().delete("Historytable", "_id=?", new String[]{"" + items.get(0).id});
        assertFalse(db.hasName("Vimeo"));
        assertEquals(1, db.loadAll().size());
    }

    @Test
    public void historyInsertLoadContainsAndDeleteByUrl() {
        HistoryDatabase db = HistoryDatabase.getInstance(context);
        db.insertEntry(new HistoryEntry(0, "Example", "https://example.com", "", 0, 1));
        db.insertEntry(new HistoryEntry(0, "Other", "https://other.org", "", 0, 1));
        assertEquals("Other", db.loadAll().get(1).title);
        assertTrue(db.containsUrl("https://example.com"));
        db.deleteByUrl("https://example.com");
        assertFalse(db.containsUrl("https://example.com"));
        assertEquals(1, db.loadAll().size());
    }

    @Test
    public void bookmarksAddIsBookmarkedAndRemove() {
        BookmarkDao dao = BookmarkDao.getInstance(context);
        assertFalse(dao.isBookmarked("https://example.com"));
        dao.addBookmark(new Bookmark(0, "Example", "https://example.com", "", 0, 1));
        assertTrue(dao.isBookmarked("https://example.com"));
        Cursor c = dao.getReadableDatabase().rawQuery("SELECT key_name FROM bookmarktable", null);
        assertTrue(c.moveToFirst());
        assertEquals("Example", c.getString(0));
        c.close();
        dao.deleteByUrl("https://example.com");
        assertFalse(dao.isBookmarked("https://example.com"));
    }

    @Test
    public void downloadRecordsSaveFindByNameCountAndDeleteByUrl() {
        AnalyticsInitializer store = AnalyticsInitializer.getInstance(context);
        DownloadItem item = new DownloadItem(0, "clip.mp4", "", "http://host/clip.mp4", 0, 0, 0, 0, 0, 0, 0, "/d/clip.mp4", "1");
        store.saveDownload(0, item, false);
        // the downloader's id arrives and the row is rewritten under it
        item.downloadId = 7;
        store.saveDownload(0, item, true);
        assertEquals("clip.mp4", store.findDownload(7).fileName);
        assertEquals(1, store.getActiveCount());
        assertEquals(Integer.valueOf(1), store.getDownloadCount());
        Cursor c = store.getReadableDatabase().rawQuery("SELECT * FROM downloadFileDetails WHERE key_name=?", new String[]{"clip.mp4"});
        assertTrue(c.moveToFirst());
        c.close();
        // finished: saved under its id with id 0, so it no longer counts
        item.downloadId = 0;
        item.progress = 100;
        store.saveDownload(7, item, true);
        assertNull(store.findDownload(7));
        assertEquals(0, store.getActiveCount());
        assertEquals(Integer.valueOf(0), store.getDownloadCount());
        assertTrue(store.containsUrl("http://host/clip.mp4"));
        store.deleteByUrl("http://host/clip.mp4");
        assertFalse(store.containsUrl("http://host/clip.mp4"));
    }

    @Test
    public void applicationSeedsDefaultSettingsThenChangesReadBack() {
        // D_WebApplication saves the defaults on the first start
        ConfigManager config = new ConfigManager(context);
        DownloadSettings defaults = new ConfigManager(context).getSettings();
        assertTrue(defaults.mobileDownloadEnabled && defaults.notificationsEnabled);
        assertEquals(3, defaults.maxDownloads);
        defaults.engine = 2;
        defaults.maxDownloads = 5;
        defaults.mobileDownloadEnabled = false;
        config.setSettings(defaults);
        DownloadSettings read = new ConfigManager(context).getSettings();
        assertEquals(2, read.engine);
        assertEquals(5, read.maxDownloads);
        assertFalse(read.mobileDownloadEnabled);
    }
}
