/*
 * Shows browsing history from HistoryDatabase, newest entries of loadAll last turned first, with a
 * native banner ad on top. loadHistory refills historyItems, reverses it and binds a fresh
 * HistoryAdapter, and the adapter calls back through onRemoveItem and onOpenItem. Opening a type 0
 * entry turns its text into a loadable URL and returns it to the calling activity in the
 * "lowercase" extra. Any other type is opened through AppUtils.openUrl. The close button finishes
 * without setting a result, while the back key returns RESULT_OK.
 */
package com.quarotia.vpndownloader.allvideodownloader.freedownloader;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.download.listeners.HistoryAdapter;
import app.storage.HistoryDatabase;

import listeners.NativeAdListener;

import app.util.ConfigManager;
import app.util.DeviceIdProvider;
import app.util.UrlFilters;

import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;

import app.util.AppUtils;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.download.models.HistoryEntry;

public class T_ShowHistoryAct extends AppCompatActivity implements HistoryAdapter.HistoryActionListener {

    public final List<HistoryEntry> historyItems = new ArrayList<>();
    public RecyclerView recyclerView;
    public HistoryAdapter adapter;
    public View emptyView;
    public ImageView closeButton;
    public TextView nodata, title_bar;
    public ConfigManager configManager;

    @Override
    public void onRemoveItem(int i) {
        HistoryDatabase.getInstance(this).deleteByUrl(historyItems.get(i).url);
        adapter.notifyDataSetChanged();
        loadHistory();
    }


    @Override
    public void onOpenItem(int i) {
        HistoryEntry historyRow = historyItems.get(i);
        int type = historyRow.type;
        Log.e("pp_aaa0", "onSingleClicked: " + i + "-----------" + type + "****" + historyRow.url);
        // Only type 0 is resolved here and sent back to the caller. Every other type value is
        // opened directly and leaves this screen running.
        if (type == 0) {
            // The default result is the whole URL as it was stored, path and query included.
            String resolvedUrl = historyRow.url;
            Log.e("pp_Aaa2", "onclick: " + resolvedUrl);
            // Non-URL text becomes a search: for example "cats dogs" becomes the engine prefix
            // followed by "cats%20dogs", because Uri.encode turns the space into %20.
            if (!DeviceIdProvider.isUrl(historyRow.url)) {
                // Text that is not a URL is appended to the search engine's prefix.
                resolvedUrl = UrlFilters.getSearchUrl(configManager.getSettings().engine) + Uri.encode(resolvedUrl);
                Log.e("pp_Aaa", "onclick: " + resolvedUrl);
            } else if (!historyRow.url.toLowerCase(Locale.ENGLISH).matches("https?://.*")) {
                resolvedUrl = "http://" + historyRow.url;
                Log.e("pp_Aaa1", "onclick: " + resolvedUrl);
            }
            Intent intent = new Intent();
            // The value stored under "lowercase" keeps the case of the stored URL or search text.
            intent.putExtra("lowercase", resolvedUrl);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            AppUtils.openUrl(this, historyRow.url);
        }
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.t_activity_show_history);
        CardView cv_native_ad = findViewById(R.id.cv_native_ad);
        NativeAdLayout native_banner_ad_container = findViewById(R.id.native_banner_ad_container);
        LinearLayout[] llArr = {null};
        NativeBannerAd nativeBannerAd = new NativeBannerAd(this, getString(R.string.fb_banner_native));
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL).withAdListener(new NativeAdListener(this, cv_native_ad, nativeBannerAd, this, llArr, native_banner_ad_container)).build());
        this.configManager = new ConfigManager(this);
        this.recyclerView = findViewById(R.id.history_listView);
        this.emptyView = findViewById(R.id.history_empty_view_container);
        this.nodata = findViewById(R.id.nodata);
        this.nodata.setText("No History Found..!");
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        this.closeButton = findViewById(R.id.close);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls finish() directly, not onBackPressed, so no result is set and the caller
                // gets the default RESULT_CANCELED.
                T_ShowHistoryAct.this.finish();
            }
        });
        title_bar = findViewById(R.id.title_bar);
        title_bar.setText("History");

        // The lookups above must come first, since loadHistory sets the adapter and visibility on
        // recyclerView and emptyView.
        loadHistory();

        if (historyItems.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
        } else {
            this.recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    public final void loadHistory() {
        historyItems.clear();
        historyItems.addAll(HistoryDatabase.getInstance(this).loadAll());
        // Reverses whatever order loadAll returns, so the entry it returns last is shown at the
        // top.
        Collections.reverse(historyItems);
        // A new adapter is made on each load, so positions passed to onRemoveItem and onOpenItem
        // always match the reversed historyItems.
        adapter = new HistoryAdapter(this, historyItems, this);
        recyclerView.setAdapter(adapter);
        if (historyItems.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
        } else {
            this.recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Unlike the close button, leaving with the back key reports RESULT_OK with no data
        // Intent.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
