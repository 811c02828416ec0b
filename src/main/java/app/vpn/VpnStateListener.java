package app.vpn;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface for state changes (code 1) and errors (code 2).
 */
public interface VpnStateListener extends IInterface {
    void vpnStateChanged(VpnState state) throws RemoteException;

    void onVpnError(SerializableParcel parcelable) throws RemoteException;

    abstract class Stub extends Binder implements VpnStateListener {
        /**
         * Null binder gives null; a local object already implementing this interface is returned
         * as is, otherwise it is wrapped in a proxy.
         */
        public static VpnStateListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.anchorfree.vpnsdk.vpnservice.IRemoteVpnStateListener");
            if (iin == null || !(iin instanceof VpnStateListener)) {
                return new Proxy(obj);
            }
            return (VpnStateListener) iin;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public Stub() {
            super();
            // Registering under the descriptor lets queryLocalInterface find this object for
            // callers in the same process.
            attachInterface(this, "com.anchorfree.vpnsdk.vpnservice.IRemoteVpnStateListener");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString("com.anchorfree.vpnsdk.vpnservice.IRemoteVpnStateListener");
                return true;
            } else if (code == FIRST_CALL_TRANSACTION) {
                data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IRemoteVpnStateListener");
                VpnState _arg0;
                // The leading int marks presence: 0 means null was sent.
                if (0 != data.readInt()) {
                    _arg0 = VpnState.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }
                this.vpnStateChanged(_arg0);
                // No reply is written because the proxy sends this call one-way.
                return true;
            } else {
                if (code == FIRST_CALL_TRANSACTION + 1) {
                    data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IRemoteVpnStateListener");
                    SerializableParcel _arg0;
                    // The leading int marks presence: 0 means null was sent.
                    if (0 != data.readInt()) {
                        _arg0 = SerializableParcel.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.onVpnError(_arg0);
                    return true;
                }

            }
            // Unknown codes fall through to Binder.
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements VpnStateListener {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void vpnStateChanged(VpnState vpnState) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.anchorfree.vpnsdk.vpnservice.IRemoteVpnStateListener");
                    // Sends a presence marker 1 followed by the state's ordinal; 0 alone stands
                    // for null.
                    if (vpnState != null) {
                        data.writeInt(1);
                        data.writeInt(vpnState.ordinal());
                    } else {
                        data.writeInt(0);
                    }
                    // FLAG_ONEWAY returns without waiting and has no reply parcel, so remote
                    // failures never come back here.
                    remote.transact(FIRST_CALL_TRANSACTION, data, null, FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onVpnError(SerializableParcel serializableParcel) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.anchorfree.vpnsdk.vpnservice.IRemoteVpnStateListener");
                    // Always sends the presence marker 1, so serializableParcel must be non-null.
                    data.writeInt(1);
                    data.writeSerializable(serializableParcel.error);
                    // This code matches the stub's error branch.
                    remote.transact(FIRST_CALL_TRANSACTION + 1, data, null, FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
