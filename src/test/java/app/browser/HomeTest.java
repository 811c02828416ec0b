package app.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jallelin.hd_downloader.ui.D_activities.D_MainActivity;
import com.jallelin.hd_downloader.ui.D_activities.MainScreenHost;
import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;

import app.download.listeners.HistoryAdapter;
import app.download.models.HistoryEntry;
import app.storage.HistoryDatabase;
import app.storage.MainDatabase;
import app.util.ConfigManager;
import app.util.UrlFilters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends MainScreenHost {


    private static View tile(HomeFragment home, int position, int id) {
        return laidOut(home.homeRecycler).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Measures and lays out a list on a 1080x1920 screen, so its rows exist. */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void aShortcutOpensItsSiteAndEditModeDeletesATile() {
        D_MainActivity main = startMain();
        HomeFragment home = (HomeFragment) main.homeFragment;
        String url = home.shortcuts.get(0).url;
        tile(home, 0, R.id.vd_message_container).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(url.toLowerCase(), shadowOf(BrowserFragment.webView).getLastLoadedUrl());

        main.showHomeTab();
        int before = MainDatabase.getInstance(main).count();
        String second = home.shortcuts.get(1).title;
        tile(home, 1, R.id.vd_message_container).performLongClick();
        View close = tile(home, 1, R.id.lll_close);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertEquals(before - 1, MainDatabase.getInstance(main).count());
        assertTrue(home.shortcuts.stream().noneMatch(s -> s.title.equals(second)));

        main.onBackPressed();
        assertEquals(View.GONE, tile(home, 0, R.id.lll_close).getVisibility());
    }

    @Test
    public void quickButtonsAndHomeSearchOpenTheBrowser() {
        D_MainActivity main = startMain();
        HomeFragment home = (HomeFragment) main.homeFragment;
        home.rootView.findViewById(R.id.homefb).performClick();
        assertEquals("https://facebook.com", shadowOf(BrowserFragment.webView).getLastLoadedUrl());

        new SearchQueryListener(home).onSearchAction("Cute & dogs");
        int engine = new ConfigManager(main).getSettings().engine;
        assertEquals(UrlFilters.getSearchUrl(engine) + "Cute%20%26%20dogs", shadowOf(BrowserFragment.webView).getLastLoadedUrl());
        new SearchQueryListener(home).onSearchAction("http://example.org/Videos/Clip.html");
        assertEquals("http://example.org/Videos/Clip.html", shadowOf(BrowserFragment.webView).getLastLoadedUrl());
        new SearchQueryListener(home).onSearchAction("example.org");
        assertEquals("http://example.org", shadowOf(BrowserFragment.webView).getLastLoadedUrl());
        new SearchQueryListener(home).onSearchAction("example.org/http-guide");
        assertEquals("http://example.org/http-guide", shadowOf(BrowserFragment.webView).getLastLoadedUrl());
    }

    @Test
    public void backGoesBackInThePageThenHomeLeaves() {
        D_MainActivity main = startMain();
        main.loadUrl("https://example.org/a");
        // the engine records the two pages it loaded
        shadowOf(BrowserFragment.webView).pushEntryToHistory("https://example.org/a");
        shadowOf(BrowserFragment.webView).pushEntryToHistory("https://example.org/b");
        main.onBackPressed();
        assertEquals("https://example.org/a", BrowserFragment.webView.getUrl());
        // the browser the link opened in is the one the screen tracks
        ShadowLooper.idleMainLooper();
        assertTrue(main.browserFragment == main.getSupportFragmentManager().findFragmentById(R.id.ecd_frame_container));
        assertTrue(main.currentFragment == main.browserFragment);
        // with no page to go back to, back shows home and its tab
        main.onBackPressed();
        assertEquals(2, D_MainActivity.currentTab);

        main.showHomeTab();
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void historyRowsOpenAndRemove() {
        D_MainActivity main = startMain();
        HomeFragment home = (HomeFragment) main.homeFragment;
        HistoryDatabase.getInstance(main).insertEntry(new HistoryEntry(0, "Old", "https://old.example/", "", 0, 1));
        HistoryDatabase.getInstance(main).insertEntry(new HistoryEntry(0, "New", "https://new.example/Clip.html", "", 0, 1));
        home.reloadHistory();
        RecyclerView list = laidOut(home.historyRecycler);
        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        newest.findViewById(R.id.vd_message_container).performClick();
        assertEquals("https://new.example/Clip.html", shadowOf(BrowserFragment.webView).getLastLoadedUrl());
        newest.findViewById(R.id.btn_delete).performClick();
        assertFalse(HistoryDatabase.getInstance(main).containsUrl("https://new.example/Clip.html"));
        assertEquals(1, home.historyItems.size());

        // a searched text opens as a search; a row without a thumb shows none of an earlier row's
        HistoryDatabase.getInstance(main).insertEntry(new HistoryEntry(0, "Cats & dogs", "Cats & dogs", "drawable/a_bg_circlew", 0, 1));
        home.reloadHistory();
        laidOut(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.vd_message_container).performClick();
        int engine = new ConfigManager(main).getSettings().engine;
        assertEquals(UrlFilters.getSearchUrl(engine) + "Cats%20%26%20dogs", shadowOf(BrowserFragment.webView).getLastLoadedUrl());
        HistoryAdapter.HistoryViewHolder row = (HistoryAdapter.HistoryViewHolder) list.findViewHolderForAdapterPosition(0);
        home.historyAdapter.onBindViewHolder(row, 1);
        assertEquals(null, row.thumbView.getDrawable());
        home.historyItems.add(0, new HistoryEntry(0, "Guide", "example.org/http-guide", "", 0, 1));
        home.onOpenItem(0);
        assertEquals("http://example.org/http-guide", shadowOf(BrowserFragment.webView).getLastLoadedUrl());
    }
}
