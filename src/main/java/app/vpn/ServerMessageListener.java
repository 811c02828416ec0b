package app.vpn;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface for server messages; the stub receives them and the proxy sends them to another
 * process.
 */
public interface ServerMessageListener extends IInterface {
    void onServerMessage(String message) throws RemoteException;

    abstract class Stub extends Binder implements ServerMessageListener {
        /**
         * Null binder gives null; a local object already implementing this interface is returned
         * as is, otherwise it is wrapped in a proxy.
         */
        public static ServerMessageListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.anchorfree.vpnsdk.vpnservice.IRemoteServerMessageListener");
            if (iin == null || !(iin instanceof ServerMessageListener)) {
                return new Proxy(obj);
            }
            return (ServerMessageListener) iin;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public Stub() {
            super();
            // Registering under the descriptor lets queryLocalInterface find this object for
            // callers in the same process.
            attachInterface(this, "com.anchorfree.vpnsdk.vpnservice.IRemoteServerMessageListener");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION answers with the descriptor; only FIRST_CALL_TRANSACTION is
            // handled here, other codes go to Binder.
            if (code != IBinder.INTERFACE_TRANSACTION) {
                if(code != FIRST_CALL_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IRemoteServerMessageListener");
                String arg0 = data.readString();
                this.onServerMessage(arg0);
                reply.writeNoException();
                return true;
            } else {
                reply.writeString("com.anchorfree.vpnsdk.vpnservice.IRemoteServerMessageListener");
                return true;
            }
        }

        public static class Proxy implements ServerMessageListener {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onServerMessage(String message) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.anchorfree.vpnsdk.vpnservice.IRemoteServerMessageListener");
                    data.writeString(message);
                    // Flags 0 waits for the reply, so readException rethrows a remote failure.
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
