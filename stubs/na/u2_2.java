/*
 * Stand-in for Google Mobile Ads internals (not served here), under the names the code uses. No
 * ad ever loads: a load ends in the caller's failure callback.
 */
package na;

/** Carries the native ad options. */
public class u2_2 {
    public final p9.d_2 a;

    public u2_2(p9.d_2 options) {
        this.a = options;
    }
}
