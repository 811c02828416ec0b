package app.vpn.exception;

/**
 * The connection with the VPN service was lost.
 */
public class VpnFailure extends VpnException {
    public VpnFailure(String message) {
        super(message);
    }
}
