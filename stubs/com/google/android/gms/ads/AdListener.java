/*
 * Stand-in for Google Mobile Ads (not served here). No ad ever loads: a load ends in the caller's
 * failure callback.
 */
package com.google.android.gms.ads;

/** The ad listener: onAdLoaded when an ad loaded, onAdFailedToLoad when the load failed. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
