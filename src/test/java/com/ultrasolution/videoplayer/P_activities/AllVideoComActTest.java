package com.ultrasolution.videoplayer.P_activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;

import app.model.VideoItem;
import app.videos.StoragePaths;
import app.videos.VideoListFragment;
import app.videos.DeviceVideoListFragment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class AllVideoComActTest {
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

    private static final String DOWNLOADS = "/storage/emulated/0/Speed VPN Downloader";
    private MediaProvider media;
    private File downloaded;

    @Before
    public void mediaStore() throws Exception {
        media = Robolectric.setupContentProvider(MediaProvider.class, "media");
        downloaded = File.createTempFile("clip", ".mp4");
        media.db.execSQL("INSERT INTO video VALUES (1, 'clip.mp4', 'clip', 100, '65000', '640x360', 2048, ?, 'video/mp4')",
                new Object[]{DOWNLOADS + "/clip.mp4"});
        media.db.execSQL("INSERT INTO video VALUES (2, 'cam.mp4', 'cam', 200, NULL, NULL, 10, ?, 'video/mp4')",
                new Object[]{downloaded.getPath()});
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_SETTINGS);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static <T extends Fragment> T page(AllVideoComAct screen, int position) {
        screen.viewPager.setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
        return (T) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass() == new app.downloads.TabPagerAdapter(screen.getSupportFragmentManager()).getItem(position).getClass())
                .findFirst().get();
    }

    private static View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsDownloadedAndDeviceVideosAndATapPlaysOne() {
        AllVideoComAct screen = Robolectric.buildActivity(AllVideoComAct.class).setup().get();
        VideoListFragment downloads = page(screen, 0);
        assertEquals(1, downloads.adapter.getItemCount());
        assertEquals("clip", downloads.videos.get(0).title);
        assertEquals("1:05", downloads.videos.get(0).duration);
        assertEquals("2.0 KiB", downloads.videos.get(0).sizeText);
        DeviceVideoListFragment device = page(screen, 1);
        assertEquals(2, device.adapter.getItemCount());

        downloads.onClick(row(downloads.recyclerView, 0));
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(P_VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(0, play.getBundleExtra("video_info").getInt("video_index"));
    }

    @Test
    public void longPressSelectsForDetailsAndDelete() {
        AllVideoComAct screen = Robolectric.buildActivity(AllVideoComAct.class).setup().get();
        DeviceVideoListFragment device = page(screen, 1);
        View second = row(device.recyclerView, 0);
        long now = SystemClock.uptimeMillis();
        float x = second.getLeft() + 5, y = second.getTop() + 5;
        device.onInterceptTouchEvent(device.recyclerView, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(1, device.adapter.getSelectedCount());
        assertEquals(0, (int) device.adapter.getSelectedItems().get(0));

        device.onActionItemClicked(null, new RoboMenuItem(R.id.menu_details));
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals(downloaded.getPath(), ((TextView) details.findViewById(R.id.video_path)).getText().toString());

        device.adapter.selected.put(0, true);
        shadowOf(screen).clearNextStartedActivities();
        device.onActionItemClicked(new RecordingMode(), new RoboMenuItem(R.id.menu_delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(downloaded.exists());
        assertEquals(1, device.adapter.getItemCount());
        assertEquals(1, media.db.rawQuery("SELECT _id FROM video", null).getCount());
    }

    @Test
    public void anAudioRowOpensItsFileInAnotherApp() throws Exception {
        File dir = new File(StoragePaths.downloadDir);
        dir.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(dir.getParentFile().toPath());
        Files.write(new File(dir, "song.mp3").toPath(), new byte[]{1});
        AllVideoComAct screen = Robolectric.buildActivity(AllVideoComAct.class).setup().get();
        page(screen, 2);
        page(screen, 0);
        Fragment audio = page(screen, 2);
        androidx.recyclerview.widget.RecyclerView list = audio.getView().findViewById(R.id.rv_videos);
        // the page is made again on each visit and lists the song once
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, 0).findViewById(R.id.video_item_layout).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("audio/mpeg", open.getType());
        assertTrue(open.getData().toString().startsWith("content://com.quarotia.vpndownloader.allvideodownloader.freedownloader.provider/"));
    }

    @Test
    public void theListPlayerStepsToTheNextItem() {
        ArrayList<VideoItem> list = new ArrayList<>();
        for (String name : new String[]{"one", "two"}) {
            VideoItem item = new VideoItem();
            item.title = name;
            item.path = "/v/" + name + ".mp4";
            list.add(item);
        }
        Bundle info = new Bundle();
        info.putInt("video_index", 0);
        info.putSerializable("video_list", list);
        P_VideoPlayerActivity player = Robolectric.buildActivity(P_VideoPlayerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), P_VideoPlayerActivity.class).putExtra("video_info", info)).setup().get();
        assertEquals("one", player.getTitle().toString());
        player.onCompletion(null);
        assertEquals(1, player.index);
        assertEquals("/v/two.mp4", shadowOf(player.videoView).getVideoPath());
        player.onCompletion(null);
        assertEquals(1, player.index);
    }

    /** An action mode that only records being finished. */
    static class RecordingMode extends android.view.ActionMode {
        boolean finished;
        @Override public void setTitle(CharSequence title) { }
        @Override public void setTitle(int resId) { }
        @Override public void setSubtitle(CharSequence subtitle) { }
        @Override public void setSubtitle(int resId) { }
        @Override public void setCustomView(View view) { }
        @Override public void invalidate() { }
        @Override public void finish() { finished = true; }
        @Override public android.view.Menu getMenu() { return null; }
        @Override public CharSequence getTitle() { return null; }
        @Override public CharSequence getSubtitle() { return null; }
        @Override public View getCustomView() { return null; }
        @Override public android.view.MenuInflater getMenuInflater() { return null; }
    }
}
