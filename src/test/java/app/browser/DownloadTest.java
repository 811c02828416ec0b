package app.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.webkit.WebViewClient;

import com.jallelin.hd_downloader.D_WebApplication;
import com.jallelin.hd_downloader.D_services.D_DownloadService;
import com.jallelin.hd_downloader.ui.D_activities.D_MainActivity;
import com.jallelin.hd_downloader.ui.D_activities.MainScreenHost;
import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;
import com.sun.net.httpserver.HttpServer;

import app.download.model.DownloadItem;
import app.model.DownloadSettings;
import app.storage.DownloadDatabase;
import app.util.ConfigManager;
import downloadui.DownloadNameDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest extends MainScreenHost {

    private static final byte[] clip = new byte[200_000];

    static {
        Arrays.fill(clip, (byte) 7);
    }

    /** A local server that answers every path with the clip. */
    private static HttpServer serve() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, clip.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(clip);
            }
        });
        server.start();
        return server;
    }

    /** Waits for a notice that matches, and gives it (null if none came). */
    private static Notification awaitNotice(NotificationManager notices, Predicate<Notification> wanted) {
        for (int i = 0; i < 100 && shadowOf(notices).getAllNotifications().stream().noneMatch(wanted); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        return shadowOf(notices).getAllNotifications().stream().filter(wanted).findFirst().orElse(null);
    }

    @Test
    public void aQueuedDownloadStartsWhenTheRunningOneEnds() throws Exception {
        HttpServer server = serve();
        try {
            D_MainActivity main = startMain();
            ConfigManager config = new ConfigManager(main);
            DownloadSettings settings = config.getSettings();
            settings.maxDownloads = 1;
            config.setSettings(settings);
            D_DownloadService service = D_WebApplication.getInstance().downloadService;
            String base = "http://localhost:" + server.getAddress().getPort();
            File first = new File(main.getCacheDir(), "50% first.mp4");
            File second = new File(main.getCacheDir(), "second.mp4");
            service.startDownload(new DownloadItem(0, "first.mp4", "", base + "/first.mp4", 0, 0, 0, 0, 0, 0, 0, first.getPath(), "1"), false);
            service.startDownload(new DownloadItem(0, "second.mp4", "", base + "/second.mp4", 0, 0, 0, 0, 0, 0, 0, second.getPath(), "2"), false);
            DownloadDatabase store = DownloadDatabase.getInstance(main);
            assertEquals(1, store.getActiveCount());

            for (int i = 0; i < 200 && store.getCompletedDownloads().size() < 2; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            }
            assertEquals(2, store.getCompletedDownloads().size());
            assertTrue(Arrays.equals(clip, Files.readAllBytes(second.toPath())));
            // a name that is not %-escaped is shown as it is, on the completion channel's high importance
            NotificationManager notices = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification done = awaitNotice(notices, n -> "50% first.mp4".equals(n.extras.getString(Notification.EXTRA_TITLE)));
            assertEquals(NotificationManager.IMPORTANCE_HIGH, notices.getNotificationChannel(done.getChannelId()).getImportance());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aMediaUrlIsNamedAndDownloadedIntoTheDownloadFolder() throws Exception {
        HttpServer server = serve();
        try {
            D_MainActivity main = startMain();
            String media = "http://localhost:" + server.getAddress().getPort() + "/clip.mp4";
            shadowOf(BrowserFragment.webView).pushEntryToHistory("http://localhost/page");
            main.loadUrl("http://localhost/page");
            WebViewClient client = shadowOf(BrowserFragment.webView).getWebViewClient();
            BrowserFragment browser = (BrowserFragment) main.browserFragment;
            // a script whose name holds "mov" is not media
            client.onLoadResource(BrowserFragment.webView, "http://localhost/remove.js");
            assertEquals(View.GONE, browser.downloadButton.getVisibility());
            client.onLoadResource(BrowserFragment.webView, media);
            assertEquals(View.VISIBLE, browser.downloadButton.getVisibility());

            browser.downloadButton.performClick();
            DownloadNameDialog dialog = (DownloadNameDialog) ShadowDialog.getLatestDialog();
            dialog.nameInput.setText("");
            dialog.okButton.performClick();
            assertNotNull(dialog.nameLayout.getError());

            dialog.nameInput.setText("my clip.mp4");
            dialog.okButton.performClick();
            assertEquals(View.VISIBLE, dialog.doneLayout.getVisibility());

            DownloadItem item = null;
            for (int i = 0; i < 200 && (item == null || item.progress < 100); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                item = DownloadDatabase.getInstance(main).getCompletedDownloads().stream().findFirst().orElse(null);
            }
            assertNotNull(item);
            File file = new File(item.filePath);
            assertTrue(file.getPath(), file.exists());
            assertTrue(Arrays.equals(clip, Files.readAllBytes(file.toPath())));
            // the completion notice stays after the service leaves the foreground
            NotificationManager notices = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
            String done = main.getString(R.string.downloadcomp);
            assertNotNull(awaitNotice(notices, n -> done.equals(n.extras.getString(Notification.EXTRA_TEXT))));

            // the same name again is refused
            browser.downloadButton.performClick();
            DownloadNameDialog again = (DownloadNameDialog) ShadowDialog.getLatestDialog();
            again.nameInput.setText("my clip.mp4");
            again.okButton.performClick();
            assertEquals(main.getErrorMessage(0), again.nameLayout.getError());
        } finally {
            server.stop(0);
        }
    }
}
