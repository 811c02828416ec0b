/*
 * Continuation that runs after the current VPN state has been read and decides how to stop. A
 * cancelled or faulted state task is passed on as is, and no stop step runs. Otherwise it stops
 * the connection monitor, marks the state as disconnecting or paused, and picks a path. The
 * permissions state runs StopAction right away, while every other state first builds a report task
 * and then chains StopContinuation onto it.
 */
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
    public final SessionManager core;
    public final boolean pauseOnly;
    public final Exception error;
    public final Task sessionTask;
    public final boolean forceRestart;
    public final String reason;

    @Override
    public final Object then(Task task) {
        EventTracker logger = core.tracker;
        VpnState state;
        VpnStateHolder vpnStateHolder;
        Task stopTask;
        EventTracker.delegate.debug(logger.tag, "stop step after getting state");
        if (task.isCancelled()) {
            stopTask = Task.cancelled();
        } else if (task.isFaulted()) {
            // The state lookup's error is passed on unchanged, so the monitor is not stopped on
            // this path.
            stopTask = Task.forError(task.getError());
        } else {
            state = (VpnState) task.getResult();
            Preconditions.checkNotNull(state);
            ConnectionManager connectionManager = core.connectionManager;
            // The monitor is stopped before the state changes, on both the pause and the full stop
            // path.
            connectionManager.monitor.stop();
            if (!pauseOnly) {
                core.changeState(VpnState.DISCONNECTING, true);
            } else {
                vpnStateHolder = core.stateHolder;
                // A pause writes PAUSED straight into the holder under its lock instead of going
                // through changeState.
                synchronized (vpnStateHolder) {
                    vpnStateHolder.state = VpnState.PAUSED;
                }
            }
            logger.info("Stop vpn called in service on state " + state + " exception " + error);
            // The session task's result is read here without checking whether it failed.
            ConnectionSession currentConnectionData = (ConnectionSession) sessionTask.getResult();
            logger.info("stopVpnBaseOnCurrentState(" + state + ", " + reason + ", " + core.lastStatus + ")");
            if (VpnState.CONNECTING_PERMISSIONS.equals(state)) {
                // Special case
                stopTask = Task.forResult(null)
                        .continueWith(new StopAction(core, pauseOnly));
            } else {
                // Disconnect the current connection
                Task reportTask;
                if (forceRestart) {
                    if (currentConnectionData != null) {
                        ConnectionReporter connectionReporter = connectionManager.reporter;
                        Preconditions.checkNotNull(connectionReporter);
                        reportTask = connectionReporter.report(currentConnectionData, reason, connectionManager.traffic.value, error);
                    } else {
                        // Without session data there is nothing to report, so the chain continues
                        // with a null result.
                        reportTask = Task.forResult(null);
                    }
                } else {
                    // Without forceRestart the report step is a plain failure and no report is
                    // sent.
                    reportTask = Task.forError(new RuntimeException());
                }
                // continueWithTask runs StopContinuation whether reporting succeeded or failed, so
                // the stop always proceeds.
                stopTask = reportTask.continueWithTask(new StopContinuation(core, pauseOnly));
            }
        }
        return stopTask;
    }

    public StopVpnTask(SessionManager core, boolean pauseOnly, Exception error, Task sessionTask, boolean forceRestart, String reason) {
        this.core = core;
        this.pauseOnly = pauseOnly;
        this.error = error;
        this.sessionTask = sessionTask;
        this.forceRestart = forceRestart;
        this.reason = reason;
    }
}
