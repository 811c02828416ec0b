/*
 * Stand-in for Google Mobile Ads internals (not served here), under the names the code uses. No
 * ad ever loads: a load ends in the caller's failure callback.
 */
package m9;

/** Video options of native ads; a is its builder. */
public class u_2 {
    public static class a {
        public u_2 a() {
            return new u_2();
        }
    }
}
