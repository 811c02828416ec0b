package app.vpn.exception;

/**
 * An error of the VPN. Serializable, so it crosses the binder inside a SerializableParcel.
 */
public class VpnException extends Exception {

    public VpnException(String message) {
        super(message);
    }

    public VpnException(Throwable cause) {
        super(cause.getMessage(), cause);
    }

    /** The throwable itself when it is a VpnException, else one that wraps it. */
    public static VpnException cast(Throwable throwable) {
        return throwable instanceof VpnException ? (VpnException) throwable : new VpnException(throwable);
    }

    public static VpnException vpnConnectCanceled() {
        return new exceptions.CancelledException("VPN connect canceled");
    }

    public static VpnException vpnStopCanceled() {
        return new exceptions.CancelledException("VPN stop canceled");
    }
}
