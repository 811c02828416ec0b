package app.vpn;

import android.os.Bundle;
import android.os.Parcelable;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import app.config.ServerInfo;
import app.core.CredentialsClient;
import app.core.VpnStateHolder;
import app.exceptions.VpnTransportException;
import app.observers.ObserverRegistry;
import app.observers.StateObserver;
import app.session.ConnectionConfigBuilder;
import app.session.SessionInfo;
import app.vpn.callback.StopCallback;
import app.vpn.config.ConnectionParams;
import app.vpn.exception.VpnException;
import app.logging.EventTracker;
import bolts.CancellationTokenSource;
import bolts.Task;
import connection.reporting.ConnectionSession;
import control.ConnectionManager;
import app.vpn.control.ConnectionAttemptId;

import java.util.UUID;

/**
 * The VPN session's state machine in the service: start (permission, credentials, transport),
 * stop and pause, reconnect after a transport error, and the state, traffic and errors that it
 * hands to the service's listeners. Steps run on one executor, in order.
 */
public class SessionManager {
    public final AFVpnService service;
    public final EventTracker tracker = new EventTracker("SessionManager");
    public final VpnStateHolder stateHolder = new VpnStateHolder();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    public final SessionInfo sessionInfo = new SessionInfo();
    public final ErrorStore errorStore = new ErrorStore();
    public final ConnectionConfigBuilder configBuilder = new ConnectionConfigBuilder();
    public final Holder<Boolean> connectionFlag = new Holder<>(true);
    public final Holder<Boolean> secondaryFlag = new Holder<>(true);
    public final CredentialsClient credentials;
    public final ConnectionManager connectionManager;
    public final ObserverRegistry observerRegistry = new ObserverRegistry();
    public final StateObserver observer;
    public final TransportListener transportListener = new TransportListener();
    /** The transport's callbacks, added and removed as this one object, run on the executor. */
    public final CallbackExecutor transportEvents = new CallbackExecutor(transportListener, executor);
    public VpnTransport transport;

    public CancellationTokenSource startVpnTask;
    public Task connectTask;
    public Task stopTask;
    public Task pendingStop;
    public TimeoutHandle timeoutHandle;
    public ConnectionAttemptId attempt;
    public ServerInfo serverInfo;
    public TrafficStats traffic = new TrafficStats(0, 0);
    public ConnectionStatus lastStatus = ConnectionStatus.initial();

    public SessionManager(AFVpnService service, VpnTransport transport, CredentialsClient credentials, ConnectionManager connectionManager) {
        this.service = service;
        this.transport = transport;
        this.credentials = credentials;
        this.connectionManager = connectionManager;
        this.observer = state -> tracker.debug("State " + state);
        observerRegistry.observers.add(observer);
    }

    /** Starts a session; the listener hears whether it connected. */
    public Task start(String location, String transportId, ConnectionParams params, Bundle extras, StopCallback listener) {
        Task previous = stopTask != null ? stopTask : Task.forResult(null);
        return previous.continueWithTask(new ReconnectHandler(this, false, listener, location, transportId, params, extras), executor);
    }

    /** Stops (or, with moveToPause, pauses) the session; the callback hears how the stop ended. */
    public synchronized Task stop(String reason, StopCallback callback, Exception error, boolean moveToPause) {
        tracker.debug("Stop: " + reason);
        if (startVpnTask != null) {
            startVpnTask.cancel();
            startVpnTask = null;
        }
        // A stop asked while a pause is under way waits for it and then decides how to go on.
        if (pendingStop != null) {
            return pendingStop.continueWithTask(new PreviousStopCallback(this, moveToPause, reason, callback, error), executor);
        }
        Task previous = stopTask != null ? stopTask : Task.forResult(null);
        stopTask = previous.continueWith(new GetStateHandler(this), executor)
                .continueWithTask(new StopVpnTask(this, moveToPause, error, Task.forResult(connectionManager.session), true, reason), executor)
                .continueWith(new StopVpnCallback(this, moveToPause, callback), executor);
        return stopTask;
    }

    /** Pauses the session and starts it again with its saved configuration. */
    public void reconnect(String reason, StopCallback callback, VpnException error, boolean allowRetry) {
        app.session.ConnectionConfig config = sessionInfo.getConfig();
        if (config == null) {
            callback.onError(VpnException.vpnConnectCanceled());
            return;
        }
        pendingStop = stop(reason, new StopCallback() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(VpnException e) {
            }
        }, error, true);
        pendingStop.continueWithTask(new ReconnectHandler(this, true, callback, config.location, config.transport, config.params, config.extras), executor);
    }

    /** The transport is up: the session is CONNECTED and its start is reported. */
    public void onConnected() {
        changeState(VpnState.CONNECTED, false);
        connectionManager.reporter.reportStart("connect", attempt, reportExtras(), null)
                .onSuccess(task -> connectionManager.session = (ConnectionSession) task.getResult());
    }

    /** The current connect's extras with its location and transport, for its start report. */
    public Bundle reportExtras() {
        app.session.ConnectionConfig config = configBuilder.current;
        Bundle reportExtras = new Bundle(config.extras);
        reportExtras.putString("virtualLocation", config.location);
        reportExtras.putString("transport", config.transport);
        return reportExtras;
    }

    /** A connect starts: its chain is attached and its attempt stamped. */
    public void attachTask(CancellationTokenSource task) {
        this.startVpnTask = task;
        this.attempt = new ConnectionAttemptId(UUID.randomUUID().toString(), System.currentTimeMillis());
    }

    public void setPendingStop(Task stop) {
        this.pendingStop = stop;
    }

    /** Sets the state and tells the service's state listeners. */
    public void changeState(VpnState state, boolean force) {
        synchronized (stateHolder) {
            if (!force && stateHolder.state == state) {
                return;
            }
            stateHolder.state = state;
            if (state != VpnState.CONNECTING_PERMISSIONS && state != VpnState.CONNECTING_CREDENTIALS) {
                stateHolder.starting = false;
            }
        }
        for (StateObserver o : observerRegistry.observers) {
            o.onStateChanged(state);
        }
        // the service is in the foreground while the VPN is up
        if (state == VpnState.CONNECTED) {
            service.showNotification();
        } else if (state == VpnState.IDLE) {
            service.stopForeground(true);
        }
        service.listeners.broadcastState(state);
    }

    /**
     * A failed start or a transport error: the error listeners hear it and the session settles;
     * a connect that failed is reported with its error.
     */
    public void handleError(VpnException error) {
        synchronized (errorStore) {
            errorStore.errors.add(error);
        }
        service.listeners.broadcastError(error);
        if (stateHolder.getState() != VpnState.CONNECTED) {
            sessionInfo.reset();
            changeState(VpnState.IDLE, false);
            connectionManager.reporter.reportStart("connect", attempt, reportExtras(), error);
        }
    }

    /** What the transport reports: its connect result, traffic, errors and events. */
    public class TransportListener implements TransportCallback, VpnTransportListener {
        @Override
        public void onConnected() {
            if (timeoutHandle != null) {
                timeoutHandle.complete();
            }
        }

        @Override
        public void onConnectFailed(VpnException error) {
            if (timeoutHandle != null) {
                timeoutHandle.fail(error);
            }
        }

        @Override
        public void onData(Parcelable parcel) {
            service.listeners.broadcastEvent(parcel);
        }

        @Override
        public void onProgress(long sent, long received) {
            traffic = new TrafficStats(sent, received);
            connectionManager.traffic.value = traffic;
            service.listeners.broadcastTraffic(sent, received);
        }

        /** A transport error while connected is reported and the session reconnects. */
        @Override
        public void onStatus(VpnTransportException event) {
            handleError(event);
            if (stateHolder.getState() == VpnState.CONNECTED && sessionInfo.retryEnabled) {
                executor.execute(new ReconnectRunnable(SessionManager.this, null, "transport error", event));
            }
        }

        @Override
        public void onStopped() {
            tracker.debug("Transport stopped");
        }
    }
}
