package app.vpn;

import android.os.Bundle;

import app.util.Preconditions;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import app.vpn.exception.VpnStateException;

import java.util.concurrent.Callable;

import app.logging.EventTracker;

import app.vpn.config.ConnectionParams;

import app.session.ConnectionConfig;
import app.session.SessionInfo;

import bolts.CancellationTokenSource;

import app.common.StringUtils;

/**
 * Starts a session; returns the built CancellationTokenSource, or throws VpnStateException if a start is under
 * way or done.
 */
public final class StartVpnTask implements Callable {
    public final SessionManager service;
    public final String sessionId;
    public final String sessionToken;
    public final ConnectionParams config;
    public final Bundle extras;

    public StartVpnTask(SessionManager service, String sessionId, String sessionToken, ConnectionParams config, Bundle extras) {
        this.service = service;
        this.sessionId = sessionId;
        this.sessionToken = sessionToken;
        this.config = config;
        this.extras = extras;
    }

    @Override
    public Object call() throws VpnStateException {
        SessionManager service = this.service;
        String sessionId = this.sessionId;
        String sessionToken = this.sessionToken;
        ConnectionParams config = this.config;
        Bundle extras = this.extras;
        EventTracker.delegate.debug(service.tracker.tag, "Start vpn call");
        // Only one start at a time: a second call while starting or started fails instead of
        // restarting.
        if (!service.stateHolder.isStarting() && !service.stateHolder.isStarted()) {
            CancellationTokenSource tasks = new CancellationTokenSource();
            // The new chain is attached and any pending stop dropped before the state is marked
            // starting.
            service.attachTask(tasks);
            service.setPendingStop(null);
            service.stateHolder.markStarting();
            // startSequence is read after markStarting, so the config gets the value current for
            // this start.
            ConnectionConfig connectionConfig = service.configBuilder.build(sessionId, sessionToken, config, extras, service.stateHolder.startSequence);
            // Both flags are the inverse of the config's disable switches.
            service.connectionFlag.value = !connectionConfig.disableConnectionFlag;
            service.secondaryFlag.value = !connectionConfig.disableSecondaryFlag;

            service.configBuilder.save(connectionConfig);

            AFVpnService vpnService1 = service.service;
            SessionInfo sessionInfo = vpnService1.m;
            Preconditions.checkNotNull(sessionInfo);
            boolean active = sessionInfo.isActive();
            // An active session with a survivable config keeps its tunnel; an active one without
            // it is torn down below.
            boolean doSoftRestart = active && connectionConfig.isSurvivable();
            if (doSoftRestart) {
                EventTracker.delegate.info(vpnService1.b.tag, "tunnel will survive on reconnect");
            }

            // an active session that cannot survive the reconnect is torn down first
            if (active && !doSoftRestart) {
                SessionInfo currentSession = vpnService1.m;
                Preconditions.checkNotNull(currentSession);
                vpnService1.A(currentSession.getSession());
                vpnService1.g();
            }

            ErrorStore errorStore = service.errorStore;
            // Errors from earlier runs are cleared under the store's own lock before the new
            // session is saved.
            synchronized (errorStore) {
                EventTracker.delegate.debug(ErrorStore.logger.tag, "clear errors");
                errorStore.errors.clear();
            }

            sessionInfo = service.sessionInfo;
            Preconditions.checkNotNull(sessionInfo);
            sessionInfo.save(connectionConfig);

            EventTracker.delegate.debug(service.tracker.tag, "Initiate start VPN commands sequence");
            VpnTransport transport = service.transport;
            Preconditions.checkNotNull(transport);
            // The transport restores its state from the same extras the config was built from.
            transport.restoreState(extras);

            return tasks.getToken();
        } else {
            // Logs why the start was refused before throwing.
            service.tracker.log(StringUtils.newBuilder("Fail to start VPN. startVpnTaskRef ").append(service.startVpnTask == null ? "is null" : "is not null")
                    .append(", isStarting: ").append(service.stateHolder.isStarting()).append(", isStarted: ").append(service.stateHolder.isStarted()).toString());
            throw new VpnStateException("Wrong state to call start");
        }
    }

}
