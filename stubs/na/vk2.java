/*
 * Stand-in for Google Mobile Ads internals (not served here), under the names the code uses. No
 * ad ever loads: a load ends in the caller's failure callback.
 */
package na;

import android.content.Context;

/** The request as it is sent to the ad server. */
public class vk2 {
    public final Context context;
    public final zn2 request;

    public vk2(Context context, zn2 request) {
        this.context = context;
        this.request = request;
    }

    public static vk2 a(Context context, zn2 request) {
        return new vk2(context, request);
    }
}
