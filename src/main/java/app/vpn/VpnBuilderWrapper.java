/*
 * Holds a VpnService.Builder; addAddress forwards to it and returns this wrapper so calls can be
 * chained, and getBuilder returns that same builder.
 */
package app.vpn;

import android.net.VpnService;

/*
 * Wrapper class for an inner VpnService.Builder.
 */
public class VpnBuilderWrapper {

    public final VpnService.Builder builder;

    public VpnBuilderWrapper(VpnService.Builder builder) {
        this.builder = builder;
    }

    public VpnBuilderWrapper addAddress(String address, int prefixLength) {
        builder.addAddress(address, prefixLength);
        return this;
    }

    public VpnService.Builder getBuilder() {
        return builder;
    }
}
