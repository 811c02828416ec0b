package app.vpn;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface for traffic counters; the stub receives them and the proxy sends them to
 * another process.
 */
public interface TrafficListener extends IInterface {
    void onTrafficUpdate(long txBytes, long rxBytes) throws RemoteException;

    abstract class Stub extends Binder implements TrafficListener {
        /**
         * Null binder gives null; a local object already implementing this interface is returned
         * as is, otherwise it is wrapped in a proxy.
         */
        public static TrafficListener asInterface(IBinder binder) {
            if (null == binder) {
                return null;
            }
            IInterface iface = binder.queryLocalInterface("com.anchorfree.vpnsdk.vpnservice.IRemoteTrafficListener");
            if (null == iface || !(iface instanceof TrafficListener)) {
                return new Proxy(binder);
            }
            return (TrafficListener) iface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public Stub() {
            super();
            // Registering under the descriptor lets queryLocalInterface find this object for
            // callers in the same process.
            attachInterface(this, "com.anchorfree.vpnsdk.vpnservice.IRemoteTrafficListener");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION answers with the descriptor; only FIRST_CALL_TRANSACTION is
            // handled here, other codes go to Binder.
            if (code != IBinder.INTERFACE_TRANSACTION) {
                if (code != FIRST_CALL_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IRemoteTrafficListener");
                // Read tx then rx, the order the proxy writes them.
                long arg0 = data.readLong();
                long arg1 = data.readLong();
                this.onTrafficUpdate(arg0, arg1);
                reply.writeNoException();
                return true;
            } else {
                reply.writeString("com.anchorfree.vpnsdk.vpnservice.IRemoteTrafficListener");
                return true;
            }
        }

        public static class Proxy implements TrafficListener {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onTrafficUpdate(long txBytes, long rxBytes) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.anchorfree.vpnsdk.vpnservice.IRemoteTrafficListener");
                    // Write order must match the stub's read order: tx first, then rx.
                    data.writeLong(txBytes);
                    data.writeLong(rxBytes);
                    // Flags 0 waits, so readException rethrows a remote failure.
                    remote.transact(FIRST_CALL_TRANSACTION, data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
