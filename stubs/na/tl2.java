/*
 * Stand-in for Google Mobile Ads internals (not served here), under the names the code uses. No
 * ad ever loads: a load ends in the caller's failure callback.
 */
package na;

/** Holds the ads client: j.b. */
public class tl2 {
    public static final tl2 j = new tl2();

    public final il2 b = new il2();
}
