/*
 * Keeps at most one app open ad and shows it when the whole process returns to the foreground. The
 * constructor registers the instance twice. Per-activity callbacks record the activity in front.
 * Process lifecycle events arrive through the generated adapter and call onStart. onStart either
 * shows the cached ad through the recorded activity or, when no usable ad exists, calls loadAd.
 * loadAd fills appOpenAd and loadTime later through its callback, and isLoadingAd stops a second
 * request while one is pending. isShowingAd is static and is not set in this class, so whatever
 * sets it decides whether onStart may show.
 */
package com.quarotia.vpndownloader.allvideodownloader.freedownloader.SplashExit;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;

import java.util.Date;

import app.util.Preconditions;
import appopen.AppOpenContentCallback;

import la.b;

import com.google.android.gms.ads.appopen.AppOpenAd;

import na.co2;
import na.hl2;
import na.il2;
import na.lm2;
import na.ml2;
import na.tl2;
import na.vk2;
import na.xg2;
import na.xk2;
import na.ya_2;
import na.zg2;
import na.zn2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

/** Loads and shows app open ads. */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Null until the first successful load and never cleared here, so isAdAvailable judges
     * freshness by loadTime alone.
     */
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public Activity currentActivity;
    public final Application application;
    /**
     * Wall-clock milliseconds of the last successful load, taken from Date.getTime; it stays 0
     * before that.
     */
    public long loadTime = 0;

    /**
     * Static, so it is shared across instances; onStart neither shows nor loads while it is true
     * and an ad is available.
     */
    public static boolean isShowingAd = false;

    /**
     * Cleared only inside the two load callbacks, so every loadAd call returns early until one of
     * them runs.
     */
    public boolean isLoadingAd = false;

    /**
     * Constructor.
     */
    public AppOpenManager(Application application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        // Adds this object as a process-wide observer, so onStart follows the app's foreground
        // state rather than any single activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Request an ad.
     */
    public void loadAd() {
        // Do not load ad if there is an unused ad or one is already loading.
        if (isAdAvailable() || isLoadingAd) {
            return;
        }
        // Set before the callback and request are built so that any nested or repeated call made
        // meanwhile returns at the guard above.
        isLoadingAd = true;
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAppOpenAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        // This timestamp starts the four-hour window checked by isAdAvailable.
                        loadTime = new Date().getTime();
                        isLoadingAd = false;
                    }

                    @Override
                    public void onAppOpenAdFailedToLoad(int errorCode) {
                        // The error code is ignored and appOpenAd keeps its earlier value, so an
                        // older ad can still be shown while it is within its window.
                        isLoadingAd = false;
                    }
                };
        co2 requestData = new co2();
        requestData.d.add("YOUR_TEST_DEVICE_ID");
        zn2 request = new zn2(requestData);
        // The ad unit id comes from a string resource, so each build variant can supply its own.
        String adUnitId = application.getString(R.string.ad_open_id);

        Preconditions.checkNotNull(application, "Context cannot be null.");
        Preconditions.checkNotNull(adUnitId, "adUnitId cannot be null.");
        ya_2 adapterCreator = new ya_2();
        try {
            xk2 adSize = xk2.x();
            il2 client = tl2.j.b;
            lm2 adLoader = (lm2) new ml2(client, application, adSize, adUnitId, adapterCreator).b(application, false);
            adLoader.k3(new hl2(1));
            // The load callback is attached together with the ad unit id before the request is
            // issued, so its result reaches loadCallback.
            adLoader.T1(new xg2(loadCallback, adUnitId));
            // The request is sent last, after its callbacks are attached; a RemoteException at any
            // step skips the rest, and the catch only logs, so isLoadingAd stays true.
            adLoader.p3(vk2.a(application, request));
        } catch (RemoteException ex) {
            r9.a.s2("#007 Could not call remote method.", ex);
        }
    }

    /**
     * Check if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        // An ad counts as usable for four hours after loading.
        return appOpenAd != null && (new Date()).getTime() - this.loadTime < 14400000L;
    }

    /**
     * ActivityLifecycleCallback methods.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Both start and resume record the activity, so onStart uses whichever activity the
        // process brought to the front.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed, even one that was not current; a later show then
        // passes a null activity and logs the warning below.
        currentActivity = null;
    }

    /**
     * LifecycleObserver methods.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // When an ad is shown, no new load is started here; the other branch covers both a missing
        // ad and one older than four hours.
        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");

            AppOpenContentCallback fullScreenContentCallback = new AppOpenContentCallback(this);

            Activity activity = currentActivity;
            // The callback is stored on the ad before the show call, so it is in place for the
            // events that follow the show.
            zg2 adImpl = (zg2) this.appOpenAd;
            adImpl.b.b = fullScreenContentCallback;
            if (activity == null) {
                r9.a.z2("The activity for show is null, will proceed with show using the context provided when loading the ad.");
            }
            try {
                // A null activity is wrapped as is, and the show uses the context given when the
                // ad was loaded.
                adImpl.a.e2(new b<>(activity), adImpl.b);
            } catch (RemoteException ex) {
                r9.a.s2("#007 Could not call remote method.", ex);
            }

        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            // With an expired ad, loadAd's guard finds nothing available and requests a new one,
            // which replaces appOpenAd when it arrives; when isShowingAd is true and an ad is
            // available, loadAd returns at once.
            loadAd();
        }
        Log.d("AppOpenManager", "onStart");
    }
}
