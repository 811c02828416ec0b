/*
 * Stand-in for Google Mobile Ads internals (not served here), under the names the code uses. No
 * ad ever loads: a load ends in the caller's failure callback.
 */
package na;

/** Screen orientation of an app-open ad (1 portrait). */
public class hl2 {
    public final int a;

    public hl2(int orientation) {
        this.a = orientation;
    }
}
