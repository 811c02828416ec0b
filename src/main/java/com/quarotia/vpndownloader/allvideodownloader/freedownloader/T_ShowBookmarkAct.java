/*
 * Lists the bookmarks stored in bookmarktable, with a native banner ad on top. loadBookmarks reads
 * every row in ascending _id order into the bookmarks field, builds a new BookmarkAdapter over
 * that list and shows either the list or the empty view. removeBookmark deletes one entry through
 * BookmarkDao and then reruns loadBookmarks, so the screen always reflects the database rather
 * than an in-memory edit. Both the close button and the back key end the screen with RESULT_OK.
 */
package com.quarotia.vpndownloader.allvideodownloader.freedownloader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.BookmarkAdapter;
import app.storage.BookmarkDao;

import listeners.NativeAdListener;

import app.util.ConfigManager;

import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import app.download.models.Bookmark;

public class T_ShowBookmarkAct extends AppCompatActivity implements BookmarkAdapter.BookmarkActionListener {

    public final List<Bookmark> bookmarks = new ArrayList<>();
    public RecyclerView recyclerView;
    public BookmarkAdapter adapter;
    public View emptyView;
    public ImageView closeButton;
    public TextView nodata, title_bar;
    public ConfigManager configManager;

    /**
     * Needs recyclerView and emptyView to be assigned already, because it sets the adapter and
     * visibility on them.
     */
    public final void loadBookmarks() {
        bookmarks.clear();
        SQLiteDatabase readableDatabase = BookmarkDao.getInstance(this).getReadableDatabase();
        List<Bookmark> list = new ArrayList<>();
        try {
            // Ascending _id order means rows appear in the order they were inserted, assuming
            // increasing ids.
            Cursor cursor = readableDatabase.rawQuery("SELECT * FROM bookmarktable ORDER BY _id ASC ", null);
            // A null cursor or zero rows skips the loop, leaving list empty, which leads to the
            // empty view below.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    list.add(new Bookmark(cursor.getInt(cursor.getColumnIndex("_id")),
                            cursor.getString(cursor.getColumnIndex("key_name")),
                            cursor.getString(cursor.getColumnIndex("key_url")),
                            cursor.getString(cursor.getColumnIndex("key_favicon")),
                            cursor.getInt(cursor.getColumnIndex("key_type")),
                            cursor.getInt(cursor.getColumnIndex("key_delete"))));
                } while (cursor.moveToNext());
                cursor.close();
            } else if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while reading throws away the rows collected so far, so the screen shows
            // the empty view instead of a partial list.
            list = new ArrayList<>();
        }
        bookmarks.addAll(list);
        // A new adapter is made on each load instead of notifying the old one, so the RecyclerView
        // always binds to the current bookmarks contents.
        adapter = new BookmarkAdapter(this, bookmarks, this);
        recyclerView.setAdapter(adapter);
        if (bookmarks.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * i is a position in bookmarks and must be in range, or get(i) throws. The row is deleted by
     * its url, not its _id.
     */
    public void removeBookmark(int i) {
        BookmarkDao.getInstance(this).deleteByUrl(bookmarks.get(i).url);
        adapter.notifyDataSetChanged();
        // The reload rebuilds the list from the database after the delete and replaces the
        // adapter.
        loadBookmarks();
    }


    @Override
    @SuppressLint("WrongViewCast")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The lookups below must run before loadBookmarks, which dereferences recyclerView and
        // emptyView.
        setContentView(R.layout.t_activity_show_bookmark);
        CardView cv_native_ad = findViewById(R.id.cv_native_ad);
        NativeAdLayout native_banner_ad_container = findViewById(R.id.native_banner_ad_container);
        LinearLayout[] llArr = {null};
        NativeBannerAd nativeBannerAd = new NativeBannerAd(this, getString(R.string.fb_banner_native));
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL).withAdListener(new NativeAdListener(this, cv_native_ad, nativeBannerAd, this, llArr, native_banner_ad_container)).build());
        this.configManager = new ConfigManager(this);
        this.recyclerView = findViewById(R.id.history_listView);
        this.emptyView = findViewById(R.id.history_empty_view_container);
        this.nodata = findViewById(R.id.nodata);
        this.nodata.setText("No Bookmark Found..!");
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        this.closeButton = findViewById(R.id.close);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through onBackPressed so the close button also returns RESULT_OK.
                T_ShowBookmarkAct.this.onBackPressed();
            }
        });
        title_bar = findViewById(R.id.title_bar);
        title_bar.setText("BookMark");

        loadBookmarks();

        if (bookmarks.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
        } else {
            this.recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // No data Intent is attached; the caller only receives the OK code.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
