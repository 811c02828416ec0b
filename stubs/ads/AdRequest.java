/*
 * Stand-in for Google Mobile Ads (not served here), under the names the code uses. No ad ever
 * loads: a load ends in the caller's failure callback.
 */
package ads;

public class AdRequest {
    public final AdRequestBuilder builder;

    public AdRequest(AdRequestBuilder builder) {
        this.builder = builder;
    }

    public static class AdRequestBuilder {
    }
}
