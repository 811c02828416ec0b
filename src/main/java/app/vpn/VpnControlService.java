/*
 * Defines a Binder IPC contract for controlling a VPN service from another process. A client holds
 * a Proxy that packs each call's arguments into a Parcel under a numeric transaction code, and a
 * service subclass of Stub unpacks them in onTransact and calls its own method of the same name.
 * Listeners and callbacks travel as binders, so the service gets objects it can call back into the
 * client with. Every request starts with the interface token, which the stub checks before reading
 * anything, and every reply starts with an exception header that the proxy reads before any
 * result. Writer and reader must agree on the code, the field order and the 0/1 presence flags,
 * because changing one side alone misreads the parcel; some codes reach VpnControlServiceImpl
 * methods that the interface does not declare.
 */
package app.vpn;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.RemoteException;

import app.vpn.config.ServiceConfig;
import app.vpn.config.ConnectionParams;
import app.config.ServerInfo;

/**
 * Methods declaring RemoteException pass binder failures to the caller as checked exceptions; the
 * getters and stopVpn do not declare it, so the Proxy rethrows their failures unchecked through
 * sneakyThrow.
 */
public interface VpnControlService extends IInterface {
    void addConnectionListener(TrafficListener listener) throws RemoteException;

    void addErrorListener(ServerMessageListener listener) throws RemoteException;

    void addEventListener(EventListener listener) throws RemoteException;

    void addStatusListener(VpnStateListener listener) throws RemoteException;

    /**
     * clientName travels as a plain string ahead of the callback binder, and both are handed to
     * the implementation exactly as read.
     */
    void attachCallback(String clientName, CommandCallback callback) throws RemoteException;

    /**
     * connectionParams and extra may be null; each is sent as a 0 flag with nothing after it and
     * arrives at the service as null.
     */
    void connect(String location, String transportId, ConnectionParams connectionParams, Bundle extra, CommandCallback callback) throws RemoteException;

    /**
     * On the client this returns null when the reply carries a 0 flag, which the stub writes when
     * the implementation returns null.
     */
    ServerInfo getServerInfo();

    TrafficStats getTrafficStats();

    ConnectionStatus getSessionInfo();

    VpnState getState();

    void removeConnectionListener(TrafficListener listener) throws RemoteException;

    void removeErrorListener(ServerMessageListener listener) throws RemoteException;

    void removeEventListener(EventListener listener) throws RemoteException;

    void removeStatusListener(VpnStateListener listener) throws RemoteException;

    /**
     * fd may be null; the boolean result crosses the binder as an int, 1 for true and 0 for false.
     */
    boolean protectSocket(ParcelFileDescriptor fd) throws RemoteException;

    void stopVpn();

    /**
     * Server side: a service extends this class and implements the interface methods, and
     * onTransact decodes each incoming transaction and calls the matching method on the thread
     * that delivered it.
     */
    abstract class Stub extends Binder implements VpnControlService {
        /**
         * 0 requests an ordinary two-way call, so transact blocks until the service has filled the
         * reply, unlike FLAG_ONEWAY.
         */
        public static final int DEFAULT_FLAGS = 0;
        /**
         * These codes are the wire identifiers shared with clients; each value from 1 to 28 is
         * used exactly once, so renumbering or reusing one makes a peer built against the old
         * numbers run a different method and misread its arguments.
         */
        public static final int TRANSACTION_applyConfig = 1;
        public static final int TRANSACTION_prepare = 3;
        public static final int TRANSACTION_getConnectionStartTime = 15;
        public static final int TRANSACTION_disconnect = 18;
        public static final int TRANSACTION_getIntValue = 19;
        public static final int TRANSACTION_getConnectionCount = 20;
        public static final int TRANSACTION_reset = 21;
        public static final int TRANSACTION_reconnect = 22;
        public static final int TRANSACTION_getStatusText = 23;
        public static final int TRANSACTION_executeCommand = 25;
        public static final int TRANSACTION_setOption = 26;
        public static final int TRANSACTION_resetOptions = 27;
        public static final int TRANSACTION_addConnectionListener = 7;
        public static final int TRANSACTION_addErrorListener = 8;
        public static final int TRANSACTION_addEventListener = 13;
        public static final int TRANSACTION_addStatusListener = 6;
        public static final int TRANSACTION_attachCallback = 5;
        public static final int TRANSACTION_connect = 4;
        public static final int TRANSACTION_getServerInfo = 24;
        public static final int TRANSACTION_getTrafficStats = 16;
        public static final int TRANSACTION_getSessionInfo = 17;
        public static final int TRANSACTION_getState = 14;
        public static final int TRANSACTION_removeConnectionListener = 11;
        public static final int TRANSACTION_removeErrorListener = 12;
        public static final int TRANSACTION_removeEventListener = 9;
        public static final int TRANSACTION_removeStatusListener = 10;
        public static final int TRANSACTION_protectSocket = 28;
        public static final int TRANSACTION_stopVpn = 2;
        /**
         * Interface token written first in every request and checked by enforceInterface; both
         * sides must use the identical string, and it is also the answer to INTERFACE_TRANSACTION.
         */
        private static final String DESCRIPTOR = "com.anchorfree.vpnsdk.vpnservice.IVpnControlService";

        public Stub() {
            // Registers this object under DESCRIPTOR so that a same-process queryLocalInterface
            // lookup returns this instance directly instead of wrapping it in a Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            // The stub is itself the Binder, so it hands out itself rather than a separate handle.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is the system query for the interface name; it skips the
            // switch and is answered by writing DESCRIPTOR at the end.
            if (code != INTERFACE_TRANSACTION) {

                switch (code) {

                    case TRANSACTION_addEventListener: {
                        // enforceInterface throws SecurityException when the caller's token
                        // differs from DESCRIPTOR, so no argument is read from a parcel built for
                        // another interface; every case below starts with the same check.
                        data.enforceInterface(DESCRIPTOR);
                        EventListener evtListener = EventListener.Stub
                                .asInterface(data.readStrongBinder());
                        this.addEventListener(evtListener);
                        // writeNoException writes the success header that the Proxy's
                        // readException consumes; it must come before any result value, or the
                        // client would take the result for the header.
                        reply.writeNoException();
                        return true;
                    }
                    case TRANSACTION_removeEventListener: {
                        data.enforceInterface(DESCRIPTOR);
                        EventListener evtListener = EventListener.Stub
                                .asInterface(data.readStrongBinder());
                        this.removeEventListener(evtListener);
                        reply.writeNoException();
                        return true;
                    }
                    case TRANSACTION_addErrorListener: {
                        data.enforceInterface(DESCRIPTOR);
                        ServerMessageListener srvErrListener = ServerMessageListener.Stub
                                .asInterface(data.readStrongBinder());
                        this.addErrorListener(srvErrListener);
                        reply.writeNoException();
                        return true;
                    }
                    case TRANSACTION_removeErrorListener: {
                        data.enforceInterface(DESCRIPTOR);
                        ServerMessageListener srvErrListener = ServerMessageListener.Stub
                                .asInterface(data.readStrongBinder());
                        this.removeErrorListener(srvErrListener);
                        reply.writeNoException();
                        return true;
                    }
                    case TRANSACTION_addStatusListener: {
                        data.enforceInterface(DESCRIPTOR);
                        VpnStateListener vpnStListener = VpnStateListener.Stub
                                .asInterface(data.readStrongBinder());
                        this.addStatusListener(vpnStListener);
                        reply.writeNoException();
                        return true;
                    }
                    case TRANSACTION_removeStatusListener: {
                        data.enforceInterface(DESCRIPTOR);
                        VpnStateListener vpnStListener = VpnStateListener.Stub
                                .asInterface(data.readStrongBinder());
                        this.removeStatusListener(vpnStListener);
                        reply.writeNoException();
                        return true;
                    }
                    // Connection listeners are TrafficListener binders; the add and remove cases
                    // for all four listener kinds reply with the header alone.
                    case TRANSACTION_addConnectionListener: {
                        data.enforceInterface(DESCRIPTOR);
                        TrafficListener trafficListener = TrafficListener.Stub
                                .asInterface(data.readStrongBinder());
                        this.addConnectionListener(trafficListener);
                        reply.writeNoException();
                        return true;
                    }
                    case TRANSACTION_removeConnectionListener: {
                        data.enforceInterface(DESCRIPTOR);
                        TrafficListener trafficListener = TrafficListener.Stub
                                .asInterface(data.readStrongBinder());
                        this.removeConnectionListener(trafficListener);
                        reply.writeNoException();
                        return true;
                    }

                    case TRANSACTION_getState: {
                        data.enforceInterface(DESCRIPTOR);
                        // Reply layout: presence flag, always 1, then the enum ordinal as an int.
                        // Proxy decodes it with VpnState.CREATOR, so reordering VpnState
                        // constants changes meaning between builds; for example, the third
                        // constant goes out as 2.
                        VpnState _result = this.getState();
                        reply.writeNoException();
                        reply.writeInt(1);
                        // ordinal() of the returned state is the only payload after the flag, so a
                        // null from getState would throw here before the reply is complete.
                        reply.writeInt(_result.ordinal());
                        return true;
                    }

                    case TRANSACTION_getTrafficStats: {
                        data.enforceInterface(DESCRIPTOR);
                        // Reply layout: header, flag 1, then bytesRx and bytesTx as two longs, 20
                        // bytes after the header; the client decodes them with
                        // TrafficStats.CREATOR, which must read the two fields in this order.
                        TrafficStats _result = this.getTrafficStats();
                        reply.writeNoException();
                        reply.writeInt(1);
                        reply.writeLong(_result.bytesRx);
                        reply.writeLong(_result.bytesTx);
                        return true;
                    }
                    case TRANSACTION_getSessionInfo: {
                        data.enforceInterface(DESCRIPTOR);
                        ConnectionStatus _result = this.getSessionInfo();
                        reply.writeNoException();
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE tells writeToParcel that the object is a
                        // method result; the Proxy reads it back with ConnectionStatus.CREATOR
                        // right after the flag.
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        return true;
                    }

                    case TRANSACTION_attachCallback: {
                        data.enforceInterface(DESCRIPTOR);
                        // clientName is read before the binder because Proxy.attachCallback writes
                        // it first.
                        String clientName = data.readString();
                        CommandCallback callback = CommandCallback.Stub
                                .asInterface(data.readStrongBinder());
                        this.attachCallback(clientName, callback);
                        reply.writeNoException();
                        return true;
                    }


                    case TRANSACTION_getServerInfo: {
                        data.enforceInterface(DESCRIPTOR);
                        ServerInfo _result = this.getServerInfo();
                        reply.writeNoException();
                        // A null result goes out as a lone 0 flag, which the Proxy turns back into
                        // null; otherwise flag 1 is followed by the ServerInfo fields.
                        if (_result != null) {
                            reply.writeInt(1);
                            _result.writeToParcel(reply,
                                    Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    }

                    case TRANSACTION_stopVpn: {
                        data.enforceInterface(DESCRIPTOR);
                        // stopVpn takes no arguments, and its reply is only the exception header.
                        this.stopVpn();
                        reply.writeNoException();
                        return true;
                    }
                    case TRANSACTION_connect: {
                        data.enforceInterface(DESCRIPTOR);
                        // Order is location, transportId, flagged ConnectionParams, flagged Bundle,
                        // then callback binder, mirroring Proxy.connect. A 0 flag means null, and
                        // nothing follows it for that argument.
                        String location = data.readString();
                        String transportId = data.readString();
                        ConnectionParams connectionParams;
                        if (0 != data.readInt()) {
                            connectionParams = ConnectionParams.CREATOR
                                    .createFromParcel(data);
                        } else {
                            connectionParams = null;
                        }
                        Bundle bundle;
                        if (0 != data.readInt()) {
                            bundle = Bundle.CREATOR.createFromParcel(data);
                        } else {
                            bundle = null;
                        }
                        CommandCallback callback = CommandCallback.Stub
                                .asInterface(data.readStrongBinder());
                        // A 0 flag for either connectionParams or bundle reaches connect as null,
                        // so the implementation must accept both as null.
                        this.connect(location, transportId, connectionParams,
                                bundle, callback);
                        reply.writeNoException();
                        return true;
                    }

                    case TRANSACTION_protectSocket: {
                        data.enforceInterface(DESCRIPTOR);
                        ParcelFileDescriptor fd;
                        // Flag 1 is followed by the descriptor that Proxy.protectSocket wrote with
                        // ParcelFileDescriptor.writeToParcel; flag 0 passes null to protectSocket.
                        if (0 != data.readInt()) {
                            fd = ParcelFileDescriptor.CREATOR
                                    .createFromParcel(data);

                        } else {
                            fd = null;
                        }
                        boolean result = this.protectSocket(fd);
                        reply.writeNoException();
                        // The boolean goes back as an int, 1 or 0, which Proxy.protectSocket turns
                        // into readInt() != 0.
                        reply.writeInt(result ? 1 : 0);
                        return true;
                    }

                    // The following transactions are handled only by the service implementation.
                    case TRANSACTION_applyConfig: {
                        // Each case from here casts this to VpnControlServiceImpl, so on any other
                        // Stub subclass these codes throw ClassCastException instead of running,
                        // and a caller sending them must write the fields in exactly the order
                        // read here.
                        data.enforceInterface(DESCRIPTOR);
                        // The config is a flagged Parcelable: 0 means null with nothing after it,
                        // and 1 means ServiceConfig.CREATOR reads the remaining fields.
                        ServiceConfig config;
                        if (0 != data.readInt()) {
                            config = ServiceConfig.CREATOR.createFromParcel(data);
                        } else {
                            config = null;
                        }
                        ((VpnControlServiceImpl) this).applyConfig(config);
                        reply.writeNoException();
                        return true;
                    }
                    case TRANSACTION_prepare: {
                        data.enforceInterface(DESCRIPTOR);
                        ((VpnControlServiceImpl) this).prepare();
                        reply.writeNoException();
                        return true;
                    }
                    case TRANSACTION_getConnectionStartTime: {
                        data.enforceInterface(DESCRIPTOR);
                        long _result = ((VpnControlServiceImpl) this).getConnectionStartTime();
                        reply.writeNoException();
                        // The long is written raw, with no presence flag, so the reader takes it
                        // with readLong directly after the header.
                        reply.writeLong(_result);
                        return true;
                    }
                    case TRANSACTION_disconnect: {
                        data.enforceInterface(DESCRIPTOR);
                        // disconnect carries only the callback binder, with no location or
                        // parameters.
                        CommandCallback callback = CommandCallback.Stub
                                .asInterface(data.readStrongBinder());
                        ((VpnControlServiceImpl) this).disconnect(callback);
                        reply.writeNoException();
                        return true;
                    }
                    case TRANSACTION_getIntValue: {
                        data.enforceInterface(DESCRIPTOR);
                        String key = data.readString();
                        int _result = ((VpnControlServiceImpl) this).getIntValue(key);
                        reply.writeNoException();
                        // key is read as a possibly null string, and the int result is written raw
                        // after the header.
                        reply.writeInt(_result);
                        return true;
                    }
                    case TRANSACTION_getConnectionCount: {
                        data.enforceInterface(DESCRIPTOR);
                        int _result = ((VpnControlServiceImpl) this).getConnectionCount();
                        reply.writeNoException();
                        // The count is written as a bare int with no presence flag.
                        reply.writeInt(_result);
                        return true;
                    }
                    case TRANSACTION_reset: {
                        data.enforceInterface(DESCRIPTOR);
                        ((VpnControlServiceImpl) this).reset();
                        reply.writeNoException();
                        return true;
                    }
                    case TRANSACTION_reconnect: {
                        data.enforceInterface(DESCRIPTOR);
                        // Same order as connect but without the ConnectionParams slot: location,
                        // transportId, flagged Bundle, callback binder; writing connect's layout
                        // for this code would make the params flag be read as the Bundle flag.
                        String location = data.readString();
                        String transportId = data.readString();
                        Bundle bundle;
                        if (0 != data.readInt()) {
                            bundle = Bundle.CREATOR.createFromParcel(data);
                        } else {
                            bundle = null;
                        }
                        CommandCallback callback = CommandCallback.Stub
                                .asInterface(data.readStrongBinder());
                        ((VpnControlServiceImpl) this).reconnect(location, transportId, bundle, callback);
                        reply.writeNoException();
                        return true;
                    }
                    case TRANSACTION_getStatusText: {
                        data.enforceInterface(DESCRIPTOR);
                        String _result = ((VpnControlServiceImpl) this).getStatusText();
                        reply.writeNoException();
                        // writeString accepts null, so a null status text reaches the reader as
                        // null.
                        reply.writeString(_result);
                        return true;
                    }
                    case TRANSACTION_executeCommand: {
                        data.enforceInterface(DESCRIPTOR);
                        // command is a plain int read before the flagged Bundle, and both go to
                        // the commands object unchanged.
                        int command = data.readInt();
                        Bundle bundle;
                        if (0 != data.readInt()) {
                            bundle = Bundle.CREATOR.createFromParcel(data);
                        } else {
                            bundle = null;
                        }
                        ((VpnControlServiceImpl) this).commands.execute(command, bundle);
                        reply.writeNoException();
                        return true;
                    }
                    case TRANSACTION_setOption: {
                        data.enforceInterface(DESCRIPTOR);
                        String key = data.readString();
                        // key is read before value, so a sender must write them in that order.
                        String value = data.readString();
                        ((VpnControlServiceImpl) this).commands.setOption(key, value);
                        reply.writeNoException();
                        return true;
                    }
                    case TRANSACTION_resetOptions: {
                        data.enforceInterface(DESCRIPTOR);
                        ((VpnControlServiceImpl) this).commands.resetOptions();
                        reply.writeNoException();
                        return true;
                    }
                }
                // Codes outside the switch go to Binder's default handling, which serves Binder's
                // own system codes and returns false for the rest, telling the caller the code is
                // unknown.
                return super.onTransact(code, data, reply, flags);
            }
            // The answer to INTERFACE_TRANSACTION is just the interface name, with no
            // writeNoException header before it.
            reply.writeString(DESCRIPTOR);
            return true;
        }
        /**
         * Client side. Each call obtains two parcels, writes the token and arguments, and
         * transacts synchronously with DEFAULT_FLAGS. readException then rethrows any exception the
         * service wrote into the reply.
         */
        public static class Proxy implements VpnControlService {
            /**
             * Handle to the service's binder; every call goes through remote.transact, and the
             * field is public and not final, so it can be replaced after construction.
             */
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote handle, not this, so passing the proxy on hands over the
                // service's own binder.
                return remote;
            }

            @Override
            public void addEventListener(EventListener listener) throws RemoteException {
                // Both parcels come from the shared Parcel pool and go back in finally, even when
                // transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Unlike the other listener methods, the listener is cast to
                    // EventListener.Stub and written as that binder, so only a local stub or null
                    // works here; any other EventListener implementation throws
                    // ClassCastException.
                    data.writeStrongBinder(listener != null ? (EventListener.Stub) listener : null);
                    // transact blocks until the service has run addEventListener and written its
                    // reply.
                    remote.transact(TRANSACTION_addEventListener, data, reply, DEFAULT_FLAGS);
                    // A service-side exception is rethrown here; on success nothing else is read
                    // from the reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void removeEventListener(EventListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(listener != null ? (EventListener.Stub) listener : null);
                    remote.transact(TRANSACTION_removeEventListener, data, reply, DEFAULT_FLAGS);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void addErrorListener(ServerMessageListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // asBinder lets either a local stub or a listener proxy received from
                    // elsewhere be forwarded as a binder.
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(TRANSACTION_addErrorListener, data, reply, DEFAULT_FLAGS);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void removeErrorListener(ServerMessageListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(TRANSACTION_removeErrorListener, data, reply, DEFAULT_FLAGS);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void addStatusListener(VpnStateListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(TRANSACTION_addStatusListener, data, reply, DEFAULT_FLAGS);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void removeStatusListener(VpnStateListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(TRANSACTION_removeStatusListener, data, reply, DEFAULT_FLAGS);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void addConnectionListener(TrafficListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(TRANSACTION_addConnectionListener, data, reply, DEFAULT_FLAGS);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void removeConnectionListener(TrafficListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(TRANSACTION_removeConnectionListener, data, reply, DEFAULT_FLAGS);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public VpnState getState() {
                // getState declares no checked exception, so the whole call sits in a try that
                // hands any Throwable, including a RemoteException from transact, to sneakyThrow
                // unchanged.
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(DESCRIPTOR);
                        remote.transact(TRANSACTION_getState, data, reply, DEFAULT_FLAGS);
                        reply.readException();
                        // A 0 flag yields null. Stub always writes 1, so this normally decodes the
                        // ordinal through VpnState.CREATOR.
                        return reply.readInt() != 0 ? VpnState.CREATOR.createFromParcel(reply) : null;
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable e) {
                    throw sneakyThrow(e);
                }
            }

            @Override
            public TrafficStats getTrafficStats() {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(DESCRIPTOR);
                        remote.transact(TRANSACTION_getTrafficStats, data, reply, DEFAULT_FLAGS);
                        reply.readException();
                        // After the flag, decoding the two longs is left to TrafficStats.CREATOR.
                        return reply.readInt() != 0 ? TrafficStats.CREATOR.createFromParcel(reply) : null;
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable e) {
                    throw sneakyThrow(e);
                }
            }

            @Override
            public ConnectionStatus getSessionInfo() {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(DESCRIPTOR);
                        remote.transact(TRANSACTION_getSessionInfo, data, reply, DEFAULT_FLAGS);
                        reply.readException();
                        return reply.readInt() != 0 ? ConnectionStatus.CREATOR.createFromParcel(reply) : null;
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable e) {
                    throw sneakyThrow(e);
                }
            }

            @Override
            public ServerInfo getServerInfo() {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(DESCRIPTOR);
                        remote.transact(TRANSACTION_getServerInfo, data, reply, DEFAULT_FLAGS);
                        reply.readException();
                        // A 0 flag, written when the service had no server info, yields null.
                        return reply.readInt() != 0 ? ServerInfo.CREATOR.createFromParcel(reply) : null;
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable e) {
                    throw sneakyThrow(e);
                }
            }

            @Override
            public boolean protectSocket(ParcelFileDescriptor fd) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null fd is sent as a lone 0 and reaches the service as null.
                    if (fd != null) {
                        data.writeInt(1);
                        fd.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(TRANSACTION_protectSocket, data, reply, DEFAULT_FLAGS);
                    reply.readException();
                    // Any nonzero int counts as true; the stub writes only 1 or 0.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void stopVpn() {
                // stopVpn returns nothing but still waits for the reply, so it returns only after
                // the service's stopVpn has finished, and failures come out unchecked through
                // sneakyThrow.
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(DESCRIPTOR);
                        remote.transact(TRANSACTION_stopVpn, data, reply, DEFAULT_FLAGS);
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable e) {
                    throw sneakyThrow(e);
                }
            }

            @Override
            public void attachCallback(String clientName, CommandCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The string goes before the binder, matching the Stub's read order.
                    data.writeString(clientName);
                    // callback must be a local CommandCallback.Stub or null; other implementations
                    // fail the cast.
                    data.writeStrongBinder((CommandCallback.Stub) callback);
                    remote.transact(TRANSACTION_attachCallback, data, reply, DEFAULT_FLAGS);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void connect(String location, String transportId, ConnectionParams connectionParams, Bundle extra, CommandCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(location);
                    data.writeString(transportId);
                    // Same order Stub reads: location, transportId, flagged params, flagged Bundle,
                    // callback binder.
                    if (connectionParams != null) {
                        data.writeInt(1);
                        // Flag 0 asks for no special write behaviour, since this is an argument
                        // rather than a return value.
                        connectionParams.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (extra != null) {
                        data.writeInt(1);
                        extra.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Same cast rule as attachCallback: only a local CommandCallback.Stub or null.
                    data.writeStrongBinder((CommandCallback.Stub) callback);
                    remote.transact(TRANSACTION_connect, data, reply, DEFAULT_FLAGS);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            // Rethrows checked exceptions from methods that do not declare them.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // T is erased, so the cast does no runtime check and the original Throwable, such
                // as a RemoteException from transact, leaves unchanged; the RuntimeException
                // return type only lets callers write throw sneakyThrow(e).
                throw (T) thrown;
            }
        }
    }
}
