/*
 * Stand-in for Google Mobile Ads internals (not served here), under the names the code uses. No
 * ad ever loads: a load ends in the caller's failure callback.
 */
package na;

/** Carries the native-ad-loaded listener. */
public class o5_2 {
    public final p9.k_2.a a;

    public o5_2(p9.k_2.a listener) {
        this.a = listener;
    }
}
