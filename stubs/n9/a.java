/*
 * Stand-in for Google Mobile Ads (not served here), under the names the code uses. No ad ever
 * loads: a load ends in the caller's failure callback.
 */
package n9;

/** An app-open ad; a_2 is the load callback. */
public abstract class a {
    public abstract static class a_2 {
        public void onAppOpenAdLoaded(a ad) {
        }

        public void onAppOpenAdFailedToLoad(int errorCode) {
        }
    }
}
