/*
 * Provides a shared router whose protect method accepts a socket descriptor and does nothing with
 * it.
 */
package vpn.noop;

import com.anchorfree.pingtool.VpnRouter;

public final class NoOpVpnRouter implements VpnRouter {

    public static final NoOpVpnRouter INSTANCE = new NoOpVpnRouter();

    @Override
    public void protect(int socket) {
        // no op
    }
}
