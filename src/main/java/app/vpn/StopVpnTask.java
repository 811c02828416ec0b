package app.vpn;

import connection.reporting.ConnectionReporter;
import connection.reporting.ConnectionSession;

import app.logging.EventTracker;

import app.util.Preconditions;

import bolts.Continuation;
import bolts.Task;

import control.ConnectionManager;
import app.core.VpnStateHolder;

/*
 * Continuation that stops the vpn based on its current state.
 */
public final class StopVpnTask implements Continuation {
    public final SessionManager service;
    public final boolean pauseOnly;
    public final Exception error;
    public final Task future;
    public final boolean forceRestart;
    public final String reason;

    @Override
    public final Object then(Task task) {
        SessionManager service = this.service;
        boolean pauseOnly = this.pauseOnly;
        Exception error = this.error;
        Task future = this.future;
        boolean forceRestart = this.forceRestart;
        String reason = this.reason;
        EventTracker logger = service.tracker;
        VpnState state;
        VpnStateHolder vpnStateHolder;
        Task task2;
        EventTracker.delegate.debug(logger.tag, "stop step after getting state");
        // A cancelled or faulted state lookup passes straight through without stopping monitoring
        // or changing state.
        if (task.isCancelled()) {
            task2 = Task.cancelled();
        } else if (task.isFaulted()) {
            task2 = Task.forError(task.getError());
        } else {
            state = (VpnState) task.getResult();
            Preconditions.checkNotNull(state);
            ConnectionManager connectionManager = service.connectionManager;
            connectionManager.monitor.stop();
            if (!pauseOnly) {
                service.changeState(VpnState.DISCONNECTING, true);
            } else {
                // A pause sets PAUSED directly under the holder's lock and skips changeState with
                // DISCONNECTING.
                vpnStateHolder = service.stateHolder;
                VpnState pausedState = VpnState.PAUSED;
                synchronized (vpnStateHolder) {
                    vpnStateHolder.state = pausedState;
                }
            }
            logger.info("Stop vpn called in service on state " + state + " exception " + error);
            // A null session result skips the report below.
            ConnectionSession currentConnectionData = (ConnectionSession) future.getResult();
            logger.info("stopVpnBaseOnCurrentState(" + state + ", " + reason + ", " + service.lastStatus + ")");
            // Stopping while still asking for permission skips the report and goes straight to
            // StopAction.
            if (VpnState.CONNECTING_PERMISSIONS.equals(state)) {
                // Special case
                task2 = Task.forResult(null)
                        .continueWith(new StopAction(service, pauseOnly));
            } else {
                // Disconnect the current connection
                Task task3;
                if (forceRestart) {
                    if (currentConnectionData != null) {
                        ConnectionReporter connectionReporter = connectionManager.reporter;
                        // With forceRestart and a session present, the reporter must already be
                        // set.
                        Preconditions.checkNotNull(connectionReporter);
                        task3 = connectionReporter.report(currentConnectionData, reason, connectionManager.config.value, error);
                    } else {
                        task3 = Task.forResult(null);
                    }
                } else {
                    // Without forceRestart, StopContinuation always receives a faulted task, so it
                    // has to handle a failed input as the normal case.
                    task3 = Task.forError(new RuntimeException());
                }
                task2 = task3.continueWithTask(new StopContinuation(service, pauseOnly));
            }
        }
        return task2;
    }

    public StopVpnTask(SessionManager sessionManagerService, boolean pauseOnly, Exception error, Task n, boolean forceRestart, String reason) {
        this.service = sessionManagerService;
        this.pauseOnly = pauseOnly;
        this.error = error;
        this.future = n;
        this.forceRestart = forceRestart;
        this.reason = reason;
    }
}
