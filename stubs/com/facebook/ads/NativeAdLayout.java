/*
 * Stand-in for Facebook Audience Network (not served here). No ad ever loads: a load ends in the
 * listener's onError with NO_FILL, posted to the main thread as the SDK would.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdLayout extends FrameLayout {
    public NativeAdLayout(Context context) {
        super(context);
    }

    public NativeAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
