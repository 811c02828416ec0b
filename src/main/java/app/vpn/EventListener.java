package app.vpn;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Binder listener for the service's events: each event is a Parcelable, sent one way.
 */
public interface EventListener extends IInterface {
    void onEvent(Parcelable event) throws RemoteException;

    abstract class Stub extends Binder implements EventListener {
        private static final String DESCRIPTOR = "app.vpn.EventListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** Null gives null; a local object is returned as is, a remote one is wrapped in a Proxy. */
        public static EventListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof EventListener ? (EventListener) iin : new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            } else if (code == FIRST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
                onEvent(data.readParcelable(getClass().getClassLoader()));
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements EventListener {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onEvent(Parcelable event) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeParcelable(event, 0);
                    remote.transact(FIRST_CALL_TRANSACTION, data, null, FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
