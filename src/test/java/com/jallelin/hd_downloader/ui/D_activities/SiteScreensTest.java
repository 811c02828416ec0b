package com.jallelin.hd_downloader.ui.D_activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;

import app.download.models.ShortcutItem;
import app.storage.MainDatabase;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SiteScreensTest {

    @Before
    @After
    public void forgetSingleton() {
        MainDatabase.instance = null;
    }

    @Test
    public void aTappedSiteIsAddedToTheShortcutsOnce() {
        for (int i = 0; i < 2; i++) {
            AllSiteActivity screen = Robolectric.buildActivity(AllSiteActivity.class).setup().get();
            screen.findViewById(R.id.idvimeo).performClick();
            assertTrue(screen.isFinishing());
        }
        MainDatabase db = MainDatabase.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(1, db.count());
        assertEquals("https://vimeo.com/watch", db.loadAll().get(0).url);

        AllSiteActivity screen = Robolectric.buildActivity(AllSiteActivity.class).setup().get();
        screen.findViewById(R.id.idaddwebsite).performClick();
        assertEquals(AddWebsiteUrl.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addingASiteSavesItAndAnEmptyFieldIsRefused() {
        AddWebsiteUrl screen = Robolectric.buildActivity(AddWebsiteUrl.class).setup().get();
        ((EditText) screen.findViewById(R.id.etWebsite)).setText("https://my.site");
        screen.findViewById(R.id.btndone).performClick();
        assertEquals("Please enter title...", ShadowToast.getTextOfLatestToast());
        MainDatabase db = MainDatabase.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(0, db.count());

        ((EditText) screen.findViewById(R.id.etTitle)).setText("My site");
        screen.findViewById(R.id.btndone).performClick();
        List<ShortcutItem> shortcuts = db.loadAll();
        assertEquals(1, shortcuts.size());
        assertEquals("My site", shortcuts.get(0).title);
        assertEquals("https://my.site", shortcuts.get(0).url);
        assertEquals("Add website successfully...", ShadowToast.getTextOfLatestToast());
    }
}
