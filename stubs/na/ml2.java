/*
 * Stand-in for Google Mobile Ads internals (not served here), under the names the code uses. No
 * ad ever loads: a load ends in the caller's failure callback.
 */
package na;

import android.content.Context;

/** Creates the app-open ad manager. */
public class ml2 {
    public ml2(il2 client, Context context, xk2 size, String adUnitId, ya_2 adapterCreator) {
    }

    public lm2 b(Context context, boolean remote) {
        return new lm2();
    }
}
