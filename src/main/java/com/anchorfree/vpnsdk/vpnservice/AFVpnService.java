package com.anchorfree.vpnsdk.vpnservice;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.VpnService;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcelable;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import androidx.core.app.NotificationCompat;

import com.anchorfree.sdk.NotificationConfig;
import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.core.CredentialsClient;
import app.logging.EventTracker;
import app.session.ConnectionConfig;
import app.session.SessionInfo;
import app.vpn.ConnectionStatus;
import app.vpn.EventListener;
import app.vpn.SerializableParcel;
import app.vpn.ServerMessageListener;
import app.vpn.SessionManager;
import app.vpn.SwitchableTransport;
import app.vpn.TrafficListener;
import app.vpn.VpnControlServiceImpl;
import app.vpn.VpnState;
import app.vpn.VpnStateListener;
import app.vpn.VpnTransport;
import app.vpn.exception.VpnException;
import bolts.Task;
import config.TransportProvider;
import config.TransportSettings;
import connection.reporting.ConnectionReporter;
import control.ConnectionManager;
import factory.FactoryRegistry;
import com.anchorfree.sdk.UnifiedSDK;
import session.TransportSession;
import vpnbackend.ReportStore;

/**
 * The VPN service. Clients bind it and get the control binder (VpnControlServiceImpl); the session
 * (SessionManager) runs the connects and stops over the transport, and the listener lists
 * carry state, errors, traffic, messages and events back to the clients.
 */
public class AFVpnService extends VpnService {
    public static final Executor executor = Executors.newSingleThreadExecutor();

    /** The tracker, the listener lists and the permission check that prepare runs. */
    public final EventTracker tracker = new EventTracker("AFVpnService");
    public final Listeners listeners = new Listeners();
    public final Hook permissionCheck = () -> Task.forResult(VpnService.prepare(this) == null);

    /** The session (core and its info), the transport and the control binder. */
    public SessionManager core;
    public SessionInfo sessionInfo;
    public VpnTransport transport;
    public VpnControlServiceImpl binder;

    /** A step that the service runs on request and that answers with a task. */
    public interface Hook {
        Task start();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        transport = new SwitchableTransport(new FactoryRegistry(this), new TransportProvider(),
                new TransportSettings(Executors.newSingleThreadExecutor()), new TransportSession(), null, null);
        ConnectionReporter reporter = new ConnectionReporter(this, ReportStore.INSTANCE,
                () -> Task.forResult(transport.getServers()), executor, this);
        core = new SessionManager(this, transport, new CredentialsClient(this), new ConnectionManager(reporter));
        sessionInfo = core.sessionInfo;
        binder = new VpnControlServiceImpl(this, core);
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (intent != null && VpnService.SERVICE_INTERFACE.equals(intent.getAction())) {
            return super.onBind(intent);
        }
        return binder;
    }

    @Override
    public void onDestroy() {
        core.executor.shutdownNow();
        core.scheduler.shutdownNow();
        super.onDestroy();
    }

    /** While the VPN is up the service runs in the foreground, its notification titled from the app's config. */
    public void showNotification() {
        String channelId = "vpn";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(channelId, "VPN", NotificationManager.IMPORTANCE_LOW));
        }
        NotificationConfig config = UnifiedSDK.notificationConfig;
        startForeground(1, new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ap_vpn)
                .setContentTitle(config == null ? null : config.title)
                .setOngoing(true)
                .build());
    }

    /** Ends the tunnel of the given session before a new start. */
    public void tearDown(ConnectionConfig session) {
        tracker.debug("Tear down tunnel of " + (session == null ? null : session.location));
        transport.disconnect();
    }

    /** Forgets the session that was just torn down. */
    public void forgetSession() {
        sessionInfo.reset();
    }

    /** The answer of the permission check that prepare ran. */
    public void onPermissionChecked(Task task) {
        tracker.debug("VPN permission granted: " + task.getResult());
    }

    /** The transport's current connection status. */
    public ConnectionStatus getConnectionStatus() {
        ConnectionStatus status = transport.createSession();
        return status != null ? status : ConnectionStatus.initial();
    }

    /** The clients' listeners. */
    public static class Listeners {
        public final RemoteCallbackList<ServerMessageListener> messageListeners = new RemoteCallbackList<>();
        public final RemoteCallbackList<VpnStateListener> stateListeners = new RemoteCallbackList<>();
        public final RemoteCallbackList<EventListener> eventListeners = new RemoteCallbackList<>();
        public final RemoteCallbackList<TrafficListener> trafficListeners = new RemoteCallbackList<>();

        public void broadcastState(VpnState state) {
            broadcast(stateListeners, listener -> listener.vpnStateChanged(state));
        }

        public void broadcastError(VpnException error) {
            broadcast(stateListeners, listener -> listener.onVpnError(new SerializableParcel(error)));
        }

        public void broadcastTraffic(long tx, long rx) {
            broadcast(trafficListeners, listener -> listener.onTrafficUpdate(tx, rx));
        }

        public void broadcastEvent(Parcelable event) {
            broadcast(eventListeners, listener -> listener.onEvent(event));
        }

        public void broadcastMessage(String message) {
            broadcast(messageListeners, listener -> listener.onServerMessage(message));
        }

        /** One binder call on a listener. */
        public interface Call<T> {
            void on(T listener) throws RemoteException;
        }

        public synchronized <T extends IInterface> void broadcast(RemoteCallbackList<T> list, Call<T> call) {
            for (int i = list.beginBroadcast() - 1; i >= 0; i--) {
                try {
                    call.on(list.getBroadcastItem(i));
                } catch (RemoteException ignored) {
                    // the client is gone; the list drops it
                }
            }
            list.finishBroadcast();
        }
    }
}
