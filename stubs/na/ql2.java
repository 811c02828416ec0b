/*
 * Stand-in for Google Mobile Ads internals (not served here), under the names the code uses. No
 * ad ever loads: a load ends in the caller's failure callback.
 */
package na;

import android.content.Context;

/** Creates the native ad loader. */
public class ql2 {
    public ql2(il2 client, Context context, String adUnitId, ya_2 adapterCreator) {
    }

    public em2 b(Context context, boolean remote) {
        return new em2();
    }
}
