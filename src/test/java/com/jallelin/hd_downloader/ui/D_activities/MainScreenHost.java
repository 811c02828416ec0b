package com.jallelin.hd_downloader.ui.D_activities;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.IBinder;

import com.jallelin.hd_downloader.D_services.D_DownloadService;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;

import app.storage.DownloadDatabase;
import app.storage.BookmarkDao;
import app.storage.HistoryDatabase;
import app.storage.MainDatabase;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts D_MainActivity as the app does, for the tests of the screens it hosts. */
public abstract class MainScreenHost {

    /**
     * Starts the main screen with the download service bound as Android binds it: the service
     * created in this process hands its binder to the application.
     */
    public static D_MainActivity startMain() {
        return mainScreen().get();
    }

    /** The same, with the controller that moves the screen through its lifecycle. */
    public static ActivityController<D_MainActivity> mainScreen() {
        D_DownloadService service = Robolectric.buildService(D_DownloadService.class).create().startCommand(0, 1).get();
        bind(D_DownloadService.class, service.onBind(null));
        FileDownloadService.SeparateProcessService downloader =
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        bind(FileDownloadService.SeparateProcessService.class, downloader.onBind(new Intent()));
        // On a device the downloader's service runs in its own process; here it shares this one
        // and takes the download messages' receiver, which goes back to the app's side.
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        return Robolectric.buildActivity(D_MainActivity.class).setup();
    }

    private static void bind(Class<?> service, IBinder binder) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), service);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, intent.getComponent(), binder);
    }

    /** The stores are process singletons; each test's application gets its own. */
    @After
    public void forgetStores() {
        MainDatabase.instance = null;
        HistoryDatabase.instance = null;
        BookmarkDao.instance = null;
        DownloadDatabase.instance = null;
    }
}
