package com.ultrasolution.videoplayer.P_activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;

import app.downloads.TabPagerAdapter;

/**
 * The downloaded-videos screen: tabs for the downloaded videos, the device's videos and audio.
 */
public class AllVideoComAct extends AppCompatActivity {
    public ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_activity_all_video);
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
    }
}
