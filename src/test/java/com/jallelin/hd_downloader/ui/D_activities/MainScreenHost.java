package com.jallelin.hd_downloader.ui.D_activities;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;

import com.jallelin.hd_downloader.D_services.D_DownloadService;

import app.storage.AnalyticsInitializer;
import app.storage.BookmarkDao;
import app.storage.HistoryDatabase;
import app.storage.MainDatabase;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts D_MainActivity as the app does, for the tests of the screens it hosts. */
public abstract class MainScreenHost {

    /**
     * Starts the main screen with the download service bound as Android binds it: the service
     * created in this process hands its binder to the application.
     */
    public static D_MainActivity startMain() {
        D_DownloadService service = Robolectric.buildService(D_DownloadService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), D_DownloadService.class), service.onBind(null));
        return Robolectric.buildActivity(D_MainActivity.class).setup().get();
    }

    /** The stores are process singletons; each test's application gets its own. */
    @After
    public void forgetStores() {
        MainDatabase.instance = null;
        HistoryDatabase.instance = null;
        BookmarkDao.instance = null;
        AnalyticsInitializer.instance = null;
    }
}
