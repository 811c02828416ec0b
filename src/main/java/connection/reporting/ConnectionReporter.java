package connection.reporting;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.logging.EventTracker;
import app.vpn.ConnectionStatus;
import app.vpn.TrafficStats;
import app.vpn.control.ConnectionAttemptId;
import bolts.Task;
import bolts.TaskCompletionSource;
import network.NetworkState;
import serverinfo.SelectedServer;

/**
 * Reports connections: a start report when a session connects or a connect fails (its details
 * follow once the status settled, with the servers for a failed one) and an end report with
 * details when it stops. The tracker takes each report, and the app's event dispatcher gets it.
 */
public class ConnectionReporter {
    public final EventTracker logger = new EventTracker("ConnectionReporter");
    public final NetworkMonitor networkMonitor;
    public final Tracker tracker;
    public final ServerListProvider serverListProvider;
    public final Executor executor;
    public final Object vpnService;
    public final ConnectionReportingConfig config = ConnectionReportingConfig.DEFAULT;
    /** Ends the wait before a start's details are reported. */
    public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    public ConnectionReporter(Context context, Tracker tracker, ServerListProvider serverListProvider, Executor executor, Object vpnService) {
        this.networkMonitor = new NetworkMonitor(context);
        this.tracker = event -> {
            tracker.track(event);
            EventDispatcher.instance.dispatchEvent(event);
        };
        this.serverListProvider = serverListProvider;
        this.executor = executor;
        this.vpnService = vpnService;
    }

    /** Where the reports go. */
    public interface Tracker {
        void track(ConnectionEvent event);
    }

    /** The servers of the current session. */
    public interface ServerListProvider {
        Task requestServers();
    }

    /** Reads the device's network for the reports, when a report asks. */
    public static class NetworkMonitor {
        public final Context context;

        public NetworkMonitor(Context context) {
            this.context = context;
        }

        /** Nothing runs between reports, so a stop has nothing to end. */
        public void stop() {
        }

        public NetworkState getNetworkState() {
            return NetworkState.of(context);
        }

        public String getNetworkInfo() {
            return getNetworkState().name().toLowerCase();
        }
    }

    /** The servers a task found, or none when it failed. */
    public List<SelectedServer> getServers(Task task) {
        if (task == null || task.isFaulted() || task.isCancelled() || task.getResult() == null) {
            return Collections.emptyList();
        }
        return (List<SelectedServer>) task.getResult();
    }

    /**
     * The start report of a session that connected, or of a connect that failed with the error;
     * the task gives the session.
     */
    public Task reportStart(String tag, ConnectionAttemptId attempt, Bundle extras, Exception error) {
        return Task.forResult(null)
                .continueWith(new ServiceStateContinuation(this), executor)
                .continueWithTask(new ConnectionStartReportContinuation(this, tag, attempt, extras, error), executor)
                .onSuccess(task -> {
                    Pair<ConnectionSession, ConnectionStatus> pair = (Pair<ConnectionSession, ConnectionStatus>) task.getResult();
                    TaskCompletionSource delay = new TaskCompletionSource();
                    scheduler.schedule(new TaskSourceCompleter(delay), config.connectionStartDetailsDelay, TimeUnit.MILLISECONDS);
                    Task fresh = delay.getTask().continueWith(new ServiceStatusContinuation(this), executor);
                    if (error == null) {
                        fresh.continueWithTask(new ConnectionStartReportTask(this, pair.first, attempt, pair.second, extras), executor);
                    } else {
                        fresh.continueWithTask(status -> serverListProvider.requestServers(), executor)
                                .continueWithTask(new ConnectionStopReportContinuation(this, pair.first, attempt, pair.second, extras, fresh, error), executor);
                    }
                    return pair.first;
                }, executor);
    }

    public Task reportStartDetails(ConnectionSession session, List<SelectedServer> servers, ConnectionAttemptId attempt,
                                   ConnectionStatus status, Bundle extras, ConnectionStatus fresh, Exception error) {
        return Task.call(new ConnectionStartDetailsTask(this, error, servers, status, fresh, session, attempt, extras), executor);
    }

    /** The end report of a session, then its details. */
    public Task report(ConnectionSession session, String reason, TrafficStats traffic, Exception error) {
        return Task.call(new ConnectionEndTask(this, session, traffic, error, reason), executor)
                .continueWithTask(new ConnectionEndNotifyContinuation(this, error), executor);
    }
}
