/*
 * Stand-in for Google Mobile Ads internals (not served here), under the names the code uses. No
 * ad ever loads: a load ends in the caller's failure callback.
 */
package m9;

import android.content.Context;

/** The built native ad loader: a_4 its context, b the loader that loads. */
public class e_2 {
    public final Context a_4;
    public final na.em2 b;

    public e_2(Context context, na.em2 loader) {
        this.a_4 = context;
        this.b = loader;
    }
}
