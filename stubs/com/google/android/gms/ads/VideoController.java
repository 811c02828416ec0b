/*
 * Stand-in for Google Mobile Ads (not served here). No ad ever loads: a load ends in the caller's
 * failure callback.
 */
package com.google.android.gms.ads;

/** The video of a native ad: it has none here, so no video event comes. */
public class VideoController {
    public VideoLifecycleCallbacks callbacks;

    public boolean hasVideoContent() {
        return false;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
