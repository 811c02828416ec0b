package app.vpn;

import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import java.io.IOException;

import app.config.ServerInfo;
import app.vpn.callback.StopCallback;
import app.vpn.config.ConnectionParams;
import app.vpn.exception.VpnException;
import bolts.Task;
import app.vpn.config.ServiceConfig;

/**
 * The control binder that the VPN service hands to its clients: each call goes to the session or
 * to the service's listener lists.
 */
public class VpnControlServiceImpl extends VpnControlService.Stub {
    public final AFVpnService service;
    public final SessionManager core;
    public final Commands commands = new Commands();
    public long connectionStartTime;
    public int connectionCount;

    public VpnControlServiceImpl(AFVpnService service, SessionManager core) {
        this.service = service;
        this.core = core;
        core.observerRegistry.observers.add(state -> {
            if (state == VpnState.CONNECTED) {
                connectionStartTime = System.currentTimeMillis();
                connectionCount++;
            }
        });
    }

    /** Hands a session's outcome to a client's callback. */
    public static class RemoteCallback implements StopCallback {
        public final CommandCallback callback;

        public RemoteCallback(CommandCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onComplete() {
            try {
                if (callback != null) {
                    callback.onComplete();
                }
            } catch (RemoteException ignored) {
                // the client is gone
            }
        }

        @Override
        public void onError(VpnException error) {
            try {
                if (callback != null) {
                    callback.onError(new SerializableParcel(error));
                }
            } catch (RemoteException ignored) {
                // the client is gone
            }
        }
    }

    /** Transport commands that clients send; the transports take no options. */
    public class Commands {
        public void execute(int command, Bundle extras) {
            core.transport.handleCommand(command, extras);
        }

        public void setOption(String key, String value) {
        }

        public void resetOptions() {
        }
    }

    @Override
    public void connect(String location, String transportId, ConnectionParams params, Bundle extra, CommandCallback callback) {
        core.start(location, transportId, params, extra, new RemoteCallback(callback));
    }

    /** The callback hears when the stop under way (or none) has ended. */
    @Override
    public void attachCallback(String clientName, CommandCallback callback) {
        Task stop = core.stopTask != null ? core.stopTask : Task.forResult(null);
        stop.continueWith(new CompletionHandler(callback));
    }

    @Override
    public void stopVpn() {
        core.stop("client stop", new RemoteCallback(null), null, false);
    }

    public void disconnect(CommandCallback callback) {
        core.stop("client disconnect", new RemoteCallback(callback), null, false);
    }

    /** A connected session takes the new location and transport, then connects again with them. */
    public void reconnect(String location, String transportId, Bundle extras, CommandCallback callback) {
        Task.forResult(null)
                .continueWith(new UpdateConfigHandler(core, location, transportId, new ConnectionParams(), extras, core.serverInfo), core.executor)
                .continueWith(task -> {
                    core.reconnect("client reconnect", new RemoteCallback(callback), null, true);
                    return null;
                }, core.executor);
    }

    /** The service's config carries nothing that the session reads. */
    public void applyConfig(ServiceConfig config) {
    }

    public void prepare() {
        AFVpnService.executor.execute(new StartConnectionTask(service));
    }

    public void reset() {
        new ResetTransportTask(service).run();
    }

    public long getConnectionStartTime() {
        return core.stateHolder.getState() == VpnState.CONNECTED ? connectionStartTime : 0;
    }

    public int getIntValue(String key) {
        return (Integer) new ConfigValueCallable(this, key).call();
    }

    public int getConnectionCount() {
        return connectionCount;
    }

    public String getStatusText() {
        return core.stateHolder.getState().name();
    }

    @Override
    public void addConnectionListener(TrafficListener listener) {
        service.listeners.trafficListeners.register(listener);
    }

    @Override
    public void removeConnectionListener(TrafficListener listener) {
        new UnregisterTrafficTask(this, listener).run();
    }

    @Override
    public void addErrorListener(ServerMessageListener listener) {
        new RegisterMessageListenerTask(this, listener).run();
    }

    @Override
    public void removeErrorListener(ServerMessageListener listener) {
        new UnregisterMessageListenerTask(this, listener).run();
    }

    @Override
    public void addEventListener(EventListener listener) {
        new RegisterEventListenerTask(this, listener).run();
    }

    @Override
    public void removeEventListener(EventListener listener) {
        new UnregisterEventListenerTask(this, listener).run();
    }

    @Override
    public void addStatusListener(VpnStateListener listener) {
        service.listeners.stateListeners.register(listener);
    }

    @Override
    public void removeStatusListener(VpnStateListener listener) {
        new UnregisterStateListenerTask(this, listener).run();
    }

    @Override
    public VpnState getState() {
        return (VpnState) new StateCallable(this).call();
    }

    @Override
    public TrafficStats getTrafficStats() {
        return core.traffic;
    }

    @Override
    public ConnectionStatus getSessionInfo() {
        return service.getConnectionStatus();
    }

    @Override
    public ServerInfo getServerInfo() {
        return core.serverInfo;
    }

    /** A null descriptor protects nothing. */
    @Override
    public boolean protectSocket(ParcelFileDescriptor fd) throws RemoteException {
        if (fd == null) {
            return false;
        }
        try {
            return new ProtectSocketTask(this, fd).call();
        } catch (IOException e) {
            throw new RemoteException(e.getMessage());
        }
    }
}
