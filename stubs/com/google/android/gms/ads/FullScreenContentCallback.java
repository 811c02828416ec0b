/*
 * Stand-in for Google Mobile Ads (not served here), under the names the code uses. No ad ever
 * loads: a load ends in the caller's failure callback.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
