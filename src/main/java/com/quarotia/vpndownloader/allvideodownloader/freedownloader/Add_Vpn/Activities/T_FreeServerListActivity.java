/*
 * Shows the VPN locations fetched from the UnifiedSDK backend as a vertical list, with a native
 * banner ad above it. onCreate inflates the layout, starts the ad load, wires the back arrow and
 * sets up the RecyclerView with a ServerAdapter while a loading animation is visible. onResume
 * then calls loadServers every time the screen comes forward. The asynchronous callback copies the
 * returned locations into servers and into the adapter's own list, and then switches between the
 * animation, the no-data image and the list. The callbacks read view fields that onCreate assigns,
 * so loadServers relies on onCreate having run first.
 */
package com.quarotia.vpndownloader.allvideodownloader.freedownloader.Add_Vpn.Activities;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import listeners.NativeAdListener;

import serverlist.ServerAdapter;

import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;

import com.anchorfree.sdk.UnifiedSDK;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import com.anchorfree.partner.api.AvailableLocations;
import com.anchorfree.partner.api.Location;
import com.anchorfree.sdk.Callback;

import app.vpn.exception.VpnException;

public class T_FreeServerListActivity extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t_activity_free_server_list);
// vpn ads
        CardView cv_native_ad = findViewById(R.id.cv_native_ad);
        NativeAdLayout native_banner_ad_container = findViewById(R.id.native_banner_ad_container);
        // One-slot array, starting at null, handed to NativeAdListener together with the card and
        // the ad container.
        LinearLayout[] llArr = {null};
        NativeBannerAd nativeBannerAd = new NativeBannerAd(this, getString(R.string.fb_banner_native));
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL).withAdListener(new NativeAdListener(this, cv_native_ad, nativeBannerAd, this, llArr, native_banner_ad_container)).build());
        // Full-screen mode is requested after setContentView, on the same window that already
        // holds the inflated layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        findViewById(R.id.ivback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                T_FreeServerListActivity.this.onBackPressed();
            }
        });

        noDataImage = findViewById(R.id.iv_nodata);
        regionList = findViewById(R.id.region_recycler_view);
        animationLayout = findViewById(R.id.animation_layout);
        // Item changes do not resize the RecyclerView, so layout work on notifyDataSetChanged
        // stays inside the list.
        regionList.setHasFixedSize(true);
        regionList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        servers = new ArrayList<>();
        serverAdapter = new ServerAdapter(this);
        regionList.setAdapter(serverAdapter);
        // The loading animation stays visible until a success callback arrives. The failure
        // callback hides it and shows the no-data image.
        animationLayout.setVisibility(View.VISIBLE);

    }

    public ArrayList<Location> servers;
    public ServerAdapter serverAdapter;
    public RelativeLayout animationLayout;
    public RecyclerView regionList;
    public ImageView noDataImage;


    /**
     * Runs on every onResume, so each return to this screen issues a new locations request. Only
     * one of the two callbacks below updates the views for each request.
     */
    public final void loadServers() {
        UnifiedSDK.getInstance().backend().locations(new Callback() {
            @Override
            public void success(Object obj) {

                // obj must be an AvailableLocations. A different type would throw ClassCastException inside the
                // callback.
                List<Location> servers = ((AvailableLocations) obj).getLocations();
                // Replace the previous result instead of appending to it on every resume
                T_FreeServerListActivity.this.servers.clear();
                // The loop copies element by element, so the activity's list does not share the
                // SDK's list object.
                for (int i = 0; i < servers.size(); i++) {
                    T_FreeServerListActivity.this.servers.add(servers.get(i));
                }

                // Clearing serverAdapter.servers before refilling keeps it equal to servers even
                // when the new result is shorter than the last one.
                serverAdapter.servers.clear();
                serverAdapter.servers.addAll(T_FreeServerListActivity.this.servers);
                serverAdapter.notifyDataSetChanged();
                animationLayout.setVisibility(View.GONE);
                // An empty result hides the animation but shows the no-data image next to a
                // visible, empty list.
                noDataImage.setVisibility(servers.isEmpty() ? View.VISIBLE : View.GONE);
                regionList.setVisibility(View.VISIBLE);
            }

            @Override
            public void failure(VpnException vpnException) {
                // regionList is left as it was, so rows from an earlier successful load stay on
                // screen under the no-data image.
                animationLayout.setVisibility(View.GONE);
                noDataImage.setVisibility(View.VISIBLE);

            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first call happens here, right after onCreate, not in onCreate itself.
        loadServers();

    }
}
