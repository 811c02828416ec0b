package app.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.jallelin.hd_downloader.ui.D_activities.D_MainActivity;
import com.jallelin.hd_downloader.ui.D_activities.D_VideoPlayer;
import com.jallelin.hd_downloader.ui.D_activities.MainScreenHost;
import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;

import app.download.model.DownloadItem;
import app.storage.DownloadDatabase;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DownloadListsTest extends MainScreenHost {

    private static View row(View root, int position) {
        RecyclerView list = root.findViewById(R.id.download_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void activeDownloadsShowProgressPauseAndResume() {
        D_MainActivity main = startMain();
        DownloadDatabase store = DownloadDatabase.getInstance(main);
        store.saveDownload(5, new DownloadItem(5, "clip.mp4", "", "http://localhost:9/clip.mp4", 0,
                400, 1000, 40, 40, 0, 0, main.getCacheDir() + "/clip.mp4", "1"), true);
        main.findViewById(R.id.btn_download_running).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View root = main.queueFragment.getView();
        assertEquals(View.GONE, root.findViewById(R.id.download_empty).getVisibility());
        // the screen asked for its native ad; none fills, so its container stays empty
        ActiveDownloadsFragment active = (ActiveDownloadsFragment) main.queueFragment;
        assertTrue(active.adLoader.loader.loadedListener.a instanceof NativeAdLoadCallback);
        assertEquals(0, ((ViewGroup) root.findViewById(R.id.native_ad_container)).getChildCount());
        View row = row(root, 0);
        assertEquals(40, ((ProgressBar) row.findViewById(R.id.download_progress)).getProgress());

        row.findViewById(R.id.download_pause).performClick();
        assertEquals(1, store.findDownload(5).downloadStatus);
        assertEquals(View.VISIBLE, row.findViewById(R.id.download_resume_button).getVisibility());
        row.findViewById(R.id.download_resume_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, store.findDownload(5).downloadStatus);
        assertEquals(View.VISIBLE, row.findViewById(R.id.download_pause).getVisibility());
    }

    @Test
    public void completedDownloadsOpenInThePlayerShareAndDelete() throws Exception {
        D_MainActivity main = startMain();
        File file = new File(main.getCacheDir(), "done.mp4");
        File song = new File(main.getCacheDir(), "song.mp3");
        assertTrue(file.createNewFile() && song.createNewFile());
        DownloadDatabase.getInstance(main).saveDownload(7, new DownloadItem(0, "done.mp4", "", "http://localhost:9/done.mp4", 0,
                10, 10, 100, 100, 0, 0, file.getPath(), "1"), true);
        DownloadDatabase.getInstance(main).saveDownload(8, new DownloadItem(0, "song.mp3", "", "http://localhost:9/song.mp3", 0,
                10, 10, 100, 100, 0, 0, song.getPath(), "2"), true);
        CompletedFragment completed = (CompletedFragment) main.completedFragment;
        completed.reload();
        row(completed.rootView, 1).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertEquals("audio/mpeg3", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        View row = row(completed.rootView, 0);
        row.performClick();
        assertEquals(D_VideoPlayer.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        row.performLongClick();
        completed.actionCallback.onActionItemClicked(CompletedFragment.actionMode, new RoboMenuItem(R.id.action_delete));
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(1, DownloadDatabase.getInstance(main).getCompletedDownloads().size());
        assertEquals("song.mp3", DownloadDatabase.getInstance(main).getCompletedDownloads().get(0).fileName);
    }
}
