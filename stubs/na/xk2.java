/*
 * Stand-in for Google Mobile Ads internals (not served here), under the names the code uses. No
 * ad ever loads: a load ends in the caller's failure callback.
 */
package na;

/** An ad size; x() is the app-open size. */
public class xk2 {
    public static xk2 x() {
        return new xk2();
    }
}
