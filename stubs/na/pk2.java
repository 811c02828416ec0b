/*
 * Stand-in for Google Mobile Ads internals (not served here), under the names the code uses. No
 * ad ever loads: a load ends in the caller's failure callback.
 */
package na;

/** Carries the ad listener. */
public class pk2 {
    public final m9.c_2 a;

    public pk2(m9.c_2 listener) {
        this.a = listener;
    }
}
