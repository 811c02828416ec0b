/*
 * Stand-in for Google Mobile Ads internals (not served here), under the names the code uses. No
 * ad ever loads: a load ends in the caller's failure callback.
 */
package na;

import java.util.HashSet;
import java.util.Set;

/** Request data; d holds the test device ids. */
public class co2 {
    public final Set<String> d = new HashSet<>();
}
