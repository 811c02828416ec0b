/*
 * Shows the launch splash: it animates the logo and text, starts loading an AdMob interstitial,
 * and after four seconds opens S_FirstSplashActivity. At that point it shows the ad if it has
 * loaded, then finishes. onDestroy clears the pending delayed work, and back presses are ignored.
 */
package com.quarotia.vpndownloader.allvideodownloader.freedownloader.SplashExit.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;

import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;
import com.facebook.ads.AdSettings;

import androidx.appcompat.app.AppCompatActivity;

import listeners.InterstitialAdListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class S_SplashScreen extends AppCompatActivity {

    public InterstitialAd interstitialLoader;
    public Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.s_activity_splash_screen);

        // Registers this device hash as a test device with the Facebook ad settings.
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");

        findViewById(R.id.iv_logo).startAnimation(AnimationUtils.loadAnimation(this, R.anim.s_scale_alpha_1));
        findViewById(R.id.iv_text2).startAnimation(AnimationUtils.loadAnimation(this, R.anim.s_exit_bottom_to_left));

        interstitialLoader = new InterstitialAd(S_SplashScreen.this);
        interstitialLoader.setAdUnitId(getResources().getString(R.string.admob_interstitial));
        interstitialLoader.setAdListener(new InterstitialAdListener(S_SplashScreen.this));


        // The loader was created just above, so this check always passes and the load always
        // starts.
        if (interstitialLoader != null)
            interstitialLoader.loadAd(new AdRequest(new AdRequest.Builder()));

        handler = new Handler();
        // S_FirstSplashActivity is started in both branches. show() is called only when isLoaded() returns
        // true, and otherwise the field is set to null.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (interstitialLoader != null && interstitialLoader.isLoaded()) {
                    startActivity(new Intent(S_SplashScreen.this, S_FirstSplashActivity.class));
                    interstitialLoader.show();
                } else {
                    startActivity(new Intent(S_SplashScreen.this, S_FirstSplashActivity.class));
                    interstitialLoader = null;
                }
                // Finishes in both branches, so the splash never stays in the back stack.
                finish();
            }
        }, 4000);
    }

    /**
     * A splash that is gone, or recreated with a delay of its own, no longer hands on.
     */
    @Override
    public void onDestroy() {
        // Passing null removes every pending callback and message on this handler, including the
        // 4000 ms runnable.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Back is ignored, so the splash cannot be skipped before its timer fires.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
    }
}
