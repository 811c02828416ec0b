/*
 * Stand-in for Google Mobile Ads internals (not served here), under the names the code uses. No
 * ad ever loads: a load ends in the caller's failure callback.
 */
package p9;

/**
 * A native ad: a advertiser, b body, c call to action, d headline, e price, f star rating, g store,
 * h media content; k_2.a hears a loaded ad.
 */
public abstract class k_2 {
    public abstract String a();

    public abstract String b();

    public abstract String c();

    public abstract String d();

    public abstract String e();

    public abstract Double f();

    public abstract String g();

    public abstract m9.t_2 h();

    public interface a {
        void e(k_2 ad);
    }
}
