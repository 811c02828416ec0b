/*
 * Stand-in for Google Mobile Ads (not served here). No ad ever loads: a load ends in the caller's
 * failure callback.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** The built native ad loader: its context, and the loader that loads. */
public class AdLoader {
    public final Context context;
    public final na.em2 loader;

    public AdLoader(Context context, na.em2 loader) {
        this.context = context;
        this.loader = loader;
    }
}
