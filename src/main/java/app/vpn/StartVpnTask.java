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
    public final SessionManager core;
    public final String location;
    public final String transportId;
    public final ConnectionParams params;
    public final Bundle extras;

    public StartVpnTask(SessionManager core, String location, String transportId, ConnectionParams params, Bundle extras) {
        this.core = core;
        this.location = location;
        this.transportId = transportId;
        this.params = params;
        this.extras = extras;
    }

    @Override
    public Object call() throws VpnStateException {
        EventTracker.delegate.debug(core.tracker.tag, "Start vpn call");
        // Only one start at a time: a second call while starting or started fails instead of
        // restarting.
        if (!core.stateHolder.isStarting() && !core.stateHolder.isStarted()) {
            CancellationTokenSource tasks = new CancellationTokenSource();
            // The new chain is attached and any pending stop dropped before the state is marked
            // starting.
            core.attachTask(tasks);
            core.setPendingStop(null);
            core.stateHolder.markStarting();
            // startSequence is read after markStarting, so the config gets the value current for
            // this start.
            ConnectionConfig connectionConfig = core.configBuilder.build(location, transportId, params, extras, core.stateHolder.startSequence);
            // Both flags are the inverse of the config's disable switches.
            core.connectionFlag.value = !connectionConfig.disableConnectionFlag;
            core.secondaryFlag.value = !connectionConfig.disableSecondaryFlag;

            core.configBuilder.save(connectionConfig);

            AFVpnService vpnService = core.service;
            SessionInfo sessionInfo = vpnService.sessionInfo;
            Preconditions.checkNotNull(sessionInfo);
            boolean active = sessionInfo.isActive();
            // An active session with a survivable config keeps its tunnel; an active one without
            // it is torn down below.
            boolean doSoftRestart = active && connectionConfig.isSurvivable();
            if (doSoftRestart) {
                EventTracker.delegate.info(vpnService.tracker.tag, "tunnel will survive on reconnect");
            }

            // an active session that cannot survive the reconnect is torn down first
            if (active && !doSoftRestart) {
                SessionInfo currentSession = vpnService.sessionInfo;
                Preconditions.checkNotNull(currentSession);
                vpnService.tearDown(currentSession.getConfig());
                vpnService.forgetSession();
            }

            ErrorStore errorStore = core.errorStore;
            // Errors from earlier runs are cleared under the store's own lock before the new
            // session is saved.
            synchronized (errorStore) {
                EventTracker.delegate.debug(ErrorStore.logger.tag, "clear errors");
                errorStore.errors.clear();
            }

            sessionInfo = core.sessionInfo;
            Preconditions.checkNotNull(sessionInfo);
            sessionInfo.save(connectionConfig);

            EventTracker.delegate.debug(core.tracker.tag, "Initiate start VPN commands sequence");
            VpnTransport transport = core.transport;
            Preconditions.checkNotNull(transport);
            // The transport restores its state from the same extras the config was built from.
            transport.restoreState(extras);

            return tasks.getToken();
        } else {
            // Logs why the start was refused before throwing.
            core.tracker.log(StringUtils.newBuilder("Fail to start VPN. startVpnTaskRef ").append(core.startVpnTask == null ? "is null" : "is not null")
                    .append(", isStarting: ").append(core.stateHolder.isStarting()).append(", isStarted: ").append(core.stateHolder.isStarted()).toString());
            throw new VpnStateException("Wrong state to call start");
        }
    }

}
