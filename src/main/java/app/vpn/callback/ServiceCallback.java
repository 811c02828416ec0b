package app.vpn.callback;

import android.os.RemoteException;

/**
 * A step run against the bound VPN service.
 */
public interface ServiceCallback {
    void accept(Object service) throws RemoteException;
}
