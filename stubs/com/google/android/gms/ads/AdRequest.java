/*
 * Stand-in for Google Mobile Ads (not served here). No ad ever loads: a load ends in the caller's
 * failure callback.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public final Builder builder;

    public AdRequest(Builder builder) {
        this.builder = builder;
    }

    public static class Builder {
    }
}
