package com.quarotia.vpndownloader.allvideodownloader.freedownloader.Status_Saver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest {

    @Test
    public void listsImagesAndVideosAndSavesTheChosenOne() throws Exception {
        File dir = T_S_StatusSaverMainActivity.getStatusDir();
        dir.mkdirs();
        Files.write(new File(dir, "a.jpg").toPath(), new byte[]{1, 2, 3});
        Files.write(new File(dir, "b.mp4").toPath(), new byte[]{4, 5});
        Files.write(new File(dir, ".nomedia").toPath(), new byte[0]);
        T_S_StatusSaverMainActivity activity = Robolectric.buildActivity(T_S_StatusSaverMainActivity.class).setup().get();
        assertEquals(2, activity.statusList.getAdapter().getCount());
        int video = activity.statuses.get(0).getName().equals("b.mp4") ? 0 : 1;
        activity.statusList.performItemClick(null, video, video);
        File saved = new File(T_S_StatusSaverMainActivity.getSaveDir(), "b.mp4");
        assertTrue(saved.exists());
        assertArrayEquals(new byte[]{4, 5}, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void showsTheEmptyViewWhenThereAreNone() {
        T_S_StatusSaverMainActivity activity = Robolectric.buildActivity(T_S_StatusSaverMainActivity.class).setup().get();
        assertEquals(0, activity.statusList.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
    }
}
