/*
 * Stand-in for Facebook Audience Network (not served here). No ad ever loads: a load ends in the
 * listener's onError with NO_FILL, posted to the main thread as the SDK would.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class NativeAdBase implements Ad {
    public enum MediaCacheFlag { NONE, ALL }

    public final Context context;
    public final String placementId;

    public NativeAdBase(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    /** Never loads: the listener hears NO_FILL. */
    public void loadAd(NativeLoadAdConfig config) {
        final NativeAdListener listener = config.listener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(NativeAdBase.this, AdError.NO_FILL));
        }
    }

    public static class NativeLoadAdConfig {
        public NativeAdListener listener;
        public MediaCacheFlag mediaCacheFlag = MediaCacheFlag.NONE;
    }

    public static class NativeAdLoadConfigBuilder {
        public final NativeLoadAdConfig config = new NativeLoadAdConfig();

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            config.listener = listener;
            return this;
        }

        public NativeAdLoadConfigBuilder withMediaCacheFlag(MediaCacheFlag flag) {
            config.mediaCacheFlag = flag;
            return this;
        }

        public NativeLoadAdConfig build() {
            return config;
        }
    }
}
