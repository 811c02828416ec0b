/*
 * Stand-in for Google Mobile Ads internals (not served here), under the names the code uses. No
 * ad ever loads: a load ends in the caller's failure callback.
 */
package na;

/** An ad request built from its data. */
public class zn2 {
    public final co2 a;

    public zn2(co2 data) {
        this.a = data;
    }
}
