/*
 * Stand-in for Google Mobile Ads (not served here), under the names the code uses. No ad ever
 * loads: a load ends in the caller's failure callback.
 */
package r9;

import android.util.Log;

/** The SDK's log: l2 and f2 log errors, s2 an error, z2 a warning. */
public class a {
    public static void l2(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    public static void f2(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    public static void s2(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    public static void z2(String message) {
        Log.w("Ads", message);
    }
}
