package app.vpn.control;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.os.RemoteException;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.logging.EventTracker;
import app.vpn.EventListener;
import app.vpn.SerializableParcel;
import app.vpn.ServerMessageListener;
import app.vpn.TrafficListener;
import app.vpn.VpnControlService;
import app.vpn.VpnState;
import app.vpn.VpnStateListener;
import app.vpn.callback.StopCallback;
import app.vpn.callback.TrafficSink;
import app.vpn.callback.TypedVpnCallListener;
import app.vpn.callback.VpnEventListener;
import app.vpn.config.ConnectionParams;
import app.vpn.session.SessionListener;
import bolts.Task;
import bolts.TaskCompletionSource;

/**
 * How the app reaches its VPN service: binds AFVpnService, sends it start and stop, asks it for
 * state, traffic, session and server, and hands what the service reports to the app's listeners on
 * its own executor.
 */
public class RemoteServer {
    public final Context context;
    public final EventTracker tracker = new EventTracker("RemoteServer");
    public final Executor executor = Executors.newSingleThreadExecutor();
    public final List<VpnEventListener> vpnEventListeners = new CopyOnWriteArrayList<>();
    public final List<SessionListener> sessionListeners = new CopyOnWriteArrayList<>();
    public final List<TrafficSink> trafficSinks = new CopyOnWriteArrayList<>();
    public final List<TypedVpnCallListener> callDispatchers = new CopyOnWriteArrayList<>();
    public final StateCallback statusListener = new StateCallback();
    public final MessageListener errorListener = new MessageListener();
    public final TrafficCallback connectionListener = new TrafficCallback();
    public final EventCallback eventListener = new EventCallback();
    public volatile VpnState state = VpnState.IDLE;
    public Task serviceTask;
    public ServiceConnection connection;

    public RemoteServer(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The bound control binder; binds the service the first time. */
    public synchronized Task bind() {
        if (serviceTask == null) {
            TaskCompletionSource source = new TaskCompletionSource();
            serviceTask = source.getTask();
            connection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder binder) {
                    VpnControlService service = new VpnControlService.Stub.Proxy(binder);
                    try {
                        new ServiceConfigSync(RemoteServer.this).accept(service);
                        source.trySetResult(service);
                    } catch (RemoteException e) {
                        source.trySetError(e);
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    synchronized (RemoteServer.this) {
                        serviceTask = null;
                    }
                    setState(VpnState.IDLE);
                }
            };
            if (!context.bindService(new Intent(context, AFVpnService.class), connection, Context.BIND_AUTO_CREATE)) {
                source.trySetError(new IllegalStateException("VPN service not bound"));
                serviceTask = null;
                return source.getTask();
            }
        }
        return serviceTask;
    }

    /** Takes the listeners off the service and lets it go. */
    public synchronized void unbind() {
        if (serviceTask != null && serviceTask.getResult() != null) {
            new ServiceSyncCallback(this).accept(serviceTask.getResult());
            context.unbindService(connection);
        }
        serviceTask = null;
    }

    public Task start(String location, String transportId, ConnectionParams params, Bundle extras, StopCallback callback) {
        return bind().onSuccessTask(new StartVpnTask(this, location, transportId, params, extras))
                .continueWith(new ResultDispatchTask(this, callback));
    }

    public Task stop(String reason, StopCallback callback) {
        return bind().onSuccess(ServiceStopTask.INSTANCE)
                .continueWithTask(task -> bind().onSuccessTask(new StopVpnTask(this, reason)))
                .continueWith(new ResultDispatchTask(this, callback));
    }

    public Task getState() {
        return bind().onSuccess(GetStateTask.INSTANCE);
    }

    public Task getTrafficStats() {
        return bind().onSuccess(GetTrafficStatsTask.INSTANCE);
    }

    public Task getSessionInfo() {
        return bind().onSuccess(GetSessionInfoTask.INSTANCE);
    }

    public Task getServerInfo() {
        return bind().onSuccess(GetServerInfoTask.INSTANCE);
    }

    public void releaseBinder(IBinder binder, IBinder.DeathRecipient recipient) {
        try {
            binder.unlinkToDeath(recipient, 0);
        } catch (Exception e) {
            tracker.error(e);
        }
    }

    public void setState(VpnState state) {
        this.state = state;
        executor.execute(new StateNotifier(this, state));
    }

    public void handleState(VpnState state) {
        setState(state);
    }

    /** The service's server messages. */
    public class MessageListener extends ServerMessageListener.Stub {
        @Override
        public void onServerMessage(String message) {
            executor.execute(new SessionNotifier(RemoteServer.this, message));
        }
    }

    /** The service's traffic counters. */
    public class TrafficCallback extends TrafficListener.Stub {
        @Override
        public void onTrafficUpdate(long txBytes, long rxBytes) {
            executor.execute(new ByteCountNotifier(RemoteServer.this, rxBytes, txBytes));
        }
    }

    /** The service's states and errors. */
    public class StateCallback extends VpnStateListener.Stub {
        @Override
        public void vpnStateChanged(VpnState state) {
            handleState(state);
        }

        @Override
        public void onVpnError(SerializableParcel error) {
            if (error != null) {
                executor.execute(new ErrorPoster(RemoteServer.this, error.error));
            }
        }
    }

    /** The service's events. */
    public class EventCallback extends EventListener.Stub {
        @Override
        public void onEvent(Parcelable event) {
            executor.execute(new ParcelableNotifier(RemoteServer.this, event));
        }
    }
}
