/*
 * Stand-in for Google Mobile Ads internals (not served here), under the names the code uses. No
 * ad ever loads: a load ends in the caller's failure callback.
 */
package m9;

/** Media content of a native ad: a() has video, b(callbacks) video events. */
public class t_2 {
    public a callbacks;

    public boolean a() {
        return false;
    }

    public void b(a callbacks) {
        this.callbacks = callbacks;
    }

    public abstract static class a {
        public void a() {
        }
    }
}
