/*
 * Stand-in for Google Mobile Ads (not served here), under the names the code uses. No ad ever
 * loads: a load ends in the caller's failure callback.
 */
package m9;

/** The ad listener: A() when an ad loaded, r(errorCode) when the load failed. */
public abstract class c_2 {
    public static final int ERROR_CODE_NO_FILL = 3;

    public void A() {
    }

    public void r(int errorCode) {
    }
}
