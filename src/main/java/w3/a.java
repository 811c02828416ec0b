package w3;

import app.vpn.exception.VpnException;

/**
 * The answer of a VPN client call: b with the result, a with the error.
 */
public interface a<T> {
    void b(T result);

    void a(VpnException error);
}
