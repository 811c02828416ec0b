/*
 * Stand-in for Google Mobile Ads internals (not served here), under the names the code uses. No
 * ad ever loads: a load ends in the caller's failure callback.
 */
package na;

/** Carries the app-open load callback and ad unit id. */
public class xg2 {
    public final n9.a.a_2 a;
    public final String b;

    public xg2(n9.a.a_2 callback, String adUnitId) {
        this.a = callback;
        this.b = adUnitId;
    }
}
