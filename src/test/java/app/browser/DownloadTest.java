package app.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebViewClient;

import com.jallelin.hd_downloader.ui.D_activities.D_MainActivity;
import com.jallelin.hd_downloader.ui.D_activities.MainScreenHost;
import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;
import com.sun.net.httpserver.HttpServer;

import app.download.model.DownloadItem;
import app.storage.AnalyticsInitializer;
import downloadui.DownloadNameDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest extends MainScreenHost {

    @Test
    public void aMediaUrlIsNamedAndDownloadedIntoTheDownloadFolder() throws Exception {
        byte[] clip = new byte[200_000];
        Arrays.fill(clip, (byte) 7);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/clip.mp4", exchange -> {
            exchange.sendResponseHeaders(200, clip.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(clip);
            }
        });
        server.start();
        try {
            D_MainActivity main = startMain();
            String media = "http://localhost:" + server.getAddress().getPort() + "/clip.mp4";
            shadowOf(BrowserFragment.webView).pushEntryToHistory("http://localhost/page");
            main.loadUrl("http://localhost/page");
            WebViewClient client = shadowOf(BrowserFragment.webView).getWebViewClient();
            client.onLoadResource(BrowserFragment.webView, media);
            BrowserFragment browser = (BrowserFragment) main.browserFragment;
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
                item = AnalyticsInitializer.getInstance(main).getCompletedDownloads().stream().findFirst().orElse(null);
            }
            assertNotNull(item);
            File file = new File(item.filePath);
            assertTrue(file.getPath(), file.exists());
            assertTrue(Arrays.equals(clip, Files.readAllBytes(file.toPath())));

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
