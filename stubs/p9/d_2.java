/*
 * Stand-in for Google Mobile Ads internals (not served here), under the names the code uses. No
 * ad ever loads: a load ends in the caller's failure callback.
 */
package p9;

/** Native ad options; a is its builder, e the video options. */
public class d_2 {
    public final m9.u_2 e;

    public d_2(m9.u_2 videoOptions) {
        this.e = videoOptions;
    }

    public static class a {
        public m9.u_2 e;

        public d_2 a() {
            return new d_2(e);
        }
    }
}
