/*
 * Stand-in for Google Mobile Ads (not served here), under the names the code uses. No ad ever
 * loads: a load ends in the caller's failure callback.
 */
package la;

/** Wraps an object for a call into the ads SDK. */
public class b<T> {
    public final T wrapped;

    public b(T wrapped) {
        this.wrapped = wrapped;
    }
}
