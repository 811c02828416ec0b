package com.quarotia.vpndownloader.allvideodownloader.freedownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.download.models.Bookmark;
import app.util.ConfigManager;
import app.util.UrlFilters;
import app.download.models.HistoryEntry;
import app.model.DownloadSettings;
import app.storage.BookmarkDao;
import app.storage.HistoryDatabase;
import app.util.ConfigManager;
import app.util.UrlFilters;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BookmarkHistoryScreensTest {

    @Before
    public void firstRunSettings() {
        new ConfigManager(RuntimeEnvironment.getApplication()).setSettings(new DownloadSettings());
    }

    @After
    public void forgetSingletons() {
        BookmarkDao.instance = null;
        HistoryDatabase.instance = null;
    }

    private static View row(RecyclerView list, int position, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void bookmarksAreListedATapReturnsTheUrlAndRemoveDeletes() {
        BookmarkDao dao = BookmarkDao.getInstance(RuntimeEnvironment.getApplication());
        dao.addBookmark(new Bookmark(0, "Example", "http://Example.com/Clip.html", "", 0, 1));
        dao.addBookmark(new Bookmark(0, "Cats", "funny cats", "", 0, 1));
        T_ShowBookmarkAct screen = Robolectric.buildActivity(T_ShowBookmarkAct.class).setup().get();
        assertEquals(2, screen.recyclerView.getAdapter().getItemCount());

        row(screen.recyclerView, 1, R.id.vd_message_container).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(UrlFilters.getSearchUrl(0) + "funny cats", shadowOf(screen).getResultIntent().getStringExtra("lowercase"));

        T_ShowBookmarkAct again = Robolectric.buildActivity(T_ShowBookmarkAct.class).setup().get();
        row(again.recyclerView, 0, R.id.vd_message_container).performClick();
        assertEquals("http://Example.com/Clip.html", shadowOf(again).getResultIntent().getStringExtra("lowercase"));

        T_ShowBookmarkAct third = Robolectric.buildActivity(T_ShowBookmarkAct.class).setup().get();
        row(third.recyclerView, 0, R.id.btn_delete).performClick();
        assertFalse(dao.isBookmarked("http://Example.com/Clip.html"));
        assertEquals(1, third.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void historyIsListedNewestFirstATapReturnsTheUrlAndRemoveDeletes() {
        HistoryDatabase db = HistoryDatabase.getInstance(RuntimeEnvironment.getApplication());
        db.insertEntry(new HistoryEntry(0, "Old", "https://old.example", "", 0, 1));
        db.insertEntry(new HistoryEntry(0, "New", "https://new.example/Clip.html", "", 0, 1));
        T_ShowHistoryAct screen = Robolectric.buildActivity(T_ShowHistoryAct.class).setup().get();
        assertEquals("New", screen.historyItems.get(0).title);
        assertEquals(View.GONE, screen.emptyView.getVisibility());

        row(screen.recyclerView, 1, R.id.btn_delete).performClick();
        assertFalse(db.containsUrl("https://old.example"));
        assertEquals(1, screen.historyItems.size());

        row(screen.recyclerView, 0, R.id.vd_message_container).performClick();
        assertTrue(screen.isFinishing());
        assertEquals("https://new.example/Clip.html", shadowOf(screen).getResultIntent().getStringExtra("lowercase"));

        // searched text returns as a search, an address without a scheme gets one
        db.insertEntry(new HistoryEntry(0, "Cats & dogs", "Cats & dogs", "", 0, 1));
        db.insertEntry(new HistoryEntry(0, "Guide", "example.org/http-guide", "", 0, 1));
        T_ShowHistoryAct again = Robolectric.buildActivity(T_ShowHistoryAct.class).setup().get();
        row(again.recyclerView, 0, R.id.vd_message_container).performClick();
        assertEquals("http://example.org/http-guide", shadowOf(again).getResultIntent().getStringExtra("lowercase"));
        T_ShowHistoryAct third = Robolectric.buildActivity(T_ShowHistoryAct.class).setup().get();
        row(third.recyclerView, 1, R.id.vd_message_container).performClick();
        int engine = new ConfigManager(third).getSettings().engine;
        assertEquals(UrlFilters.getSearchUrl(engine) + "Cats%20%26%20dogs", shadowOf(third).getResultIntent().getStringExtra("lowercase"));
    }
}
