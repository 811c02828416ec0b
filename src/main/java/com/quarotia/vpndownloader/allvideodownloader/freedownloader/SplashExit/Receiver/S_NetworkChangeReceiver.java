/*
 * Refreshes an app-list screen when a broadcast arrives. The branch is chosen by the context
 * passed to the constructor, not by the Context given to onReceive. For the first splash activity
 * it reloads that screen's content. For the second splash and the exit activity, when online it
 * asks their AdDataLoader for lists; when offline it rebuilds the lists from JSON stored under
 * "splash_json" or "exit_json". Results go into the static AppConfig fields appList, splashList,
 * acLink and privacyLink, which those activities share.
 */
package com.quarotia.vpndownloader.allvideodownloader.freedownloader.SplashExit.Receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;
import com.quarotia.vpndownloader.allvideodownloader.freedownloader.SplashExit.activities.S_ExitActivity;
import com.quarotia.vpndownloader.allvideodownloader.freedownloader.SplashExit.activities.S_FirstSplashActivity;
import com.quarotia.vpndownloader.allvideodownloader.freedownloader.SplashExit.activities.S_SecondSplashActivity;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import codec.HexStrings;

import config.AppConfig;

import listeners.NativeAdListener;

import java.util.ArrayList;

import models.AppItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.content.BroadcastReceiver;

public class S_NetworkChangeReceiver extends BroadcastReceiver {

    public Context context;

    /**
     * With this constructor context stays null, every instanceof test fails, and onReceive does
     * nothing.
     */
    public S_NetworkChangeReceiver() {
    }

    public S_NetworkChangeReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (this.context instanceof S_FirstSplashActivity) {
            ((S_FirstSplashActivity) this.context).loadSplashContent();
            return;
        }
        if (this.context instanceof S_SecondSplashActivity) {
            S_SecondSplashActivity activity = (S_SecondSplashActivity) this.context;
            if (AppConfig.isOnline(activity)) {
                // The boolean passed to loadData comes back as isSplash in onAppsLoaded; this
                // call passes false.
                activity.adDataLoader.loadData(activity,
                        HexStrings.decode("E5E95197C8617C47FC07191892E724023935ABED571997F63A62561B522A207C"), false);
                // The ad area is made visible before the native ad has loaded; NativeAdListener
                // receives the layouts it fills.
                activity.findViewById(R.id.ll_ads).setVisibility(View.VISIBLE);
                LinearLayout adsLayout = activity.findViewById(R.id.ll_ads);
                NativeAdLayout nativeAdContainer = activity.findViewById(R.id.native_ad_container);
                NativeAd nativeAd = new NativeAd(activity, activity.getString(R.string.fb_native));
                nativeAd.loadAd(nativeAd.buildLoadAdConfig()
                        .withAdListener(new NativeAdListener(activity, adsLayout, nativeAd, activity, nativeAdContainer))
                        .build());
                // The true-flag list is requested only while the shared splashList is empty.
                if (AppConfig.splashList.size() <= 0) {
                    activity.adDataLoader.loadData(activity,
                            HexStrings.decode("E5E95197C8617C47FC07191892E72402EC8739B995B07CAA729C7673718382B5"), true);
                }
                // If appList is already filled it is shown at once; otherwise this repeats the
                // false-flag request made above, so two identical requests go out in one call.
                if (AppConfig.appList.size() > 0) {
                    activity.showSplashApps(AppConfig.appList);
                } else {
                    activity.adDataLoader.loadData(activity,
                            HexStrings.decode("E5E95197C8617C47FC07191892E724023935ABED571997F63A62561B522A207C"), false);
                }
            } else {
                // Offline path: the screen is rebuilt only from the stored JSON, with no network
                // request.
                String splashJson = AppConfig.getStoredString(activity, "splash_json");
                // Remains false when the stored string is empty or any JSONException occurs, and
                // in those cases the more-apps section is hidden below.
                boolean appsShown = false;
                if (!TextUtils.isEmpty(splashJson)) {
                    try {
                        JSONObject object = new JSONObject(splashJson);
                        // org.json optString returns an empty string for a missing key, so the
                        // shared links are replaced only by non-empty values.
                        if (object.optString("ac_link") != null && !TextUtils.isEmpty(object.optString("ac_link"))) {
                            AppConfig.acLink = object.optString("ac_link");
                        }
                        if (object.optString("privacy_link") != null
                                && !TextUtils.isEmpty(object.optString("privacy_link"))) {
                            AppConfig.privacyLink = object.optString("privacy_link");
                        }
                        // A missing "data" key throws into the catch; links already copied above
                        // stay changed while appList does not.
                        JSONArray jsonArray = object.getJSONArray("data");
                        ArrayList<AppItem> list;
                        // An empty array still yields an empty list that is stored and shown, and
                        // appsShown becomes true.
                        if (jsonArray.length() != 0) {
                            list = activity.adDataLoader.parseApps(jsonArray);
                        } else {
                            list = new ArrayList<>();
                        }
                        AppConfig.appList = list;
                        activity.showSplashApps(list);
                        appsShown = true;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (!appsShown) {
                    activity.moreAppsLayout.setVisibility(View.GONE);
                }
                // Offline, the ad area is hidden whether or not the stored apps could be shown.
                activity.findViewById(R.id.ll_ads).setVisibility(View.GONE);
            }
            return;
        }
        if (this.context instanceof S_ExitActivity) {
            S_ExitActivity activity = (S_ExitActivity) this.context;
            if (AppConfig.isOnline(activity)) {
                // The cached list is shown at once; the fresh true-flag list requested below
                // arrives later through the activity's onAppsLoaded.
                if (AppConfig.splashList.size() > 0) {
                    activity.showApps(AppConfig.splashList);
                    activity.noInternetLayout.setVisibility(View.GONE);
                } else {
                    activity.noInternetLayout.setVisibility(View.VISIBLE);
                }
                activity.adDataLoader.loadData(activity,
                        HexStrings.decode("E5E95197C8617C47FC07191892E72402EC8739B995B07CAA729C7673718382B5"), true);
            } else {
                // Offline exit path; an empty stored string leaves the screen unchanged.
                String exitJson = AppConfig.getStoredString(activity, "exit_json");
                if (!TextUtils.isEmpty(exitJson)) {
                    try {
                        JSONObject object = new JSONObject(exitJson);
                        // getBoolean throws if "status" is missing, which lands in the catch; a
                        // false status changes nothing.
                        if (object.getBoolean("status")) {
                            if (object.optString("ac_link") != null && !TextUtils.isEmpty(object.optString("ac_link"))) {
                                AppConfig.acLink = object.optString("ac_link");
                            }
                            if (object.optString("privacy_link") != null
                                    && !TextUtils.isEmpty(object.optString("privacy_link"))) {
                                AppConfig.privacyLink = object.optString("privacy_link");
                            }
                            JSONArray jsonArray = object.getJSONArray("data");
                            if (jsonArray.length() != 0) {
                                // The parsed list replaces the shared splashList, and showApps
                                // also makes it the activity's appList.
                                AppConfig.splashList = activity.adDataLoader.parseApps(jsonArray);
                                activity.showApps(AppConfig.splashList);
                                activity.noInternetLayout.setVisibility(View.GONE);
                            } else {
                                // Empty data gives an empty shared list, and showApps then hides
                                // the grid and shows noInternetLayout.
                                AppConfig.splashList = new ArrayList<>();
                                activity.showApps(AppConfig.splashList);
                                activity.noInternetLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
