package app.vpn.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;
import com.anchorfree.vpnsdk.vpnservice.StartVPNServiceShadowActivity;
import com.anchorfree.vpnsdk.vpnservice.credentials.CredentialsContentProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.config.ServerInfo;
import app.exceptions.VpnTransportException;
import app.vpn.ConnectionStatus;
import app.vpn.SwitchableTransport;
import app.vpn.TrafficListener;
import app.vpn.TrafficStats;
import app.vpn.VpnState;
import app.vpn.callback.StopCallback;
import app.vpn.callback.VpnEventListener;
import app.vpn.config.ConnectionParams;
import app.vpn.exception.VpnException;
import bolts.Task;
import connection.reporting.ConnectionDetailsEvent;
import connection.reporting.ConnectionEvent;
import vpnbackend.ReportStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVpnService;

@RunWith(RobolectricTestRunner.class)
public class RemoteServerTest {
    private AFVpnService service;
    private RemoteServer remote;
    private final List<VpnState> states = new CopyOnWriteArrayList<>();
    private final BlockingQueue<String> errors = new LinkedBlockingQueue<>();
    private final long[] traffic = new long[2];

    @Before
    public void bindTheService() {
        ShadowVpnService.setPrepareResult(null);
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(CredentialsContentProvider.class, app.getPackageName() + ".vpn.credentials");
        service = Robolectric.buildService(AFVpnService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AFVpnService.class), service.onBind(new Intent()));
        remote = new RemoteServer(app);
        remote.vpnEventListeners.add(new VpnEventListener() {
            @Override
            public void vpnStateChanged(VpnState state) {
                states.add(state);
            }

            @Override
            public void vpnError(VpnException error) {
                errors.add(error.getMessage());
            }
        });
        remote.trafficSinks.add((tx, rx) -> {
            traffic[0] = tx;
            traffic[1] = rx;
        });
        ReportStore.INSTANCE.events.clear();
    }

    /** Waits for a task, letting the main thread deliver the service connection meanwhile. */
    private Object await(Task task) throws Exception {
        for (int i = 0; i < 200 && !task.isCompleted(); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("task did not end", task.isCompleted());
        if (task.isFaulted()) {
            throw task.getError();
        }
        return task.getResult();
    }

    private static class Outcome implements StopCallback {
        final BlockingQueue<String> results = new LinkedBlockingQueue<>();

        @Override
        public void onComplete() {
            results.add("complete");
        }

        @Override
        public void onError(VpnException error) {
            results.add(error.getMessage());
        }
    }

    private ConnectionDetailsEvent report(String name, String reason) {
        for (ConnectionEvent e : ReportStore.INSTANCE.events) {
            if (e.eventName.equals(name) && (reason == null || reason.equals(((ConnectionDetailsEvent) e).reason))) {
                return (ConnectionDetailsEvent) e;
            }
        }
        return null;
    }

    @Test
    public void startQueriesListenersStopAndReports() throws Exception {
        // the user takes half a second on the consent screen
        ShadowVpnService.setPrepareResult(new Intent());
        Outcome started = new Outcome();
        Task starting = remote.start("de", "hydra", new ConnectionParams(), new Bundle(), started);
        for (int i = 0; i < 100 && StartVPNServiceShadowActivity.pending == null; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        Thread.sleep(500);
        ShadowVpnService.setPrepareResult(null);
        Robolectric.buildActivity(StartVPNServiceShadowActivity.class).setup().get().answer(true);
        await(starting);
        assertEquals("complete", started.results.poll(10, TimeUnit.SECONDS));
        for (int i = 0; i < 100 && remote.state != VpnState.CONNECTED; i++) {
            Thread.sleep(50);
        }
        assertEquals(VpnState.CONNECTED, await(remote.getState()));
        assertTrue(states.contains(VpnState.CONNECTED));
        assertEquals("de1.vpn.test", ((ConnectionStatus) await(remote.getSessionInfo())).connections.get(0).domain);
        Thread.sleep(1200);
        assertTrue(((TrafficStats) await(remote.getTrafficStats())).bytesTx > 0);
        // the tunnel's traffic reaches the service's listeners on the session's executor
        Thread[] heard = new Thread[1];
        service.listeners.trafficListeners.register(new TrafficListener.Stub() {
            @Override
            public void onTrafficUpdate(long tx, long rx) {
                heard[0] = Thread.currentThread();
            }
        });
        Thread.sleep(700);
        assertEquals(service.core.executor.submit(Thread::currentThread).get(), heard[0]);
        assertTrue(traffic[1] > traffic[0] && traffic[0] > 0);
        for (int i = 0; i < 100 && await(remote.getServerInfo()) == null; i++) {
            Thread.sleep(50);
        }
        assertEquals("de", ((ServerInfo) await(remote.getServerInfo())).extras.getString("country"));

        ((SwitchableTransport) service.transport).selectedTransport.notifyStatus(new VpnTransportException(3, "link lost"));
        assertEquals("link lost", errors.poll(10, TimeUnit.SECONDS));
        for (int i = 0; i < 100 && !(states.contains(VpnState.PAUSED) && service.core.stateHolder.getState() == VpnState.CONNECTED); i++) {
            Thread.sleep(50);
        }

        ConnectionDetailsEvent start = null;
        for (int i = 0; i < 100 && (start = report("connection_start", null)) == null; i++) {
            Thread.sleep(50);
        }
        assertNotNull(start);
        assertEquals("de", start.location);
        assertEquals("hydra", start.transport);
        assertTrue(start.connectDuration >= 500);

        Outcome stopped = new Outcome();
        await(remote.stop("user", stopped));
        assertEquals("complete", stopped.results.poll(10, TimeUnit.SECONDS));
        for (int i = 0; i < 100 && remote.state != VpnState.IDLE; i++) {
            Thread.sleep(50);
        }
        assertEquals(VpnState.IDLE, remote.state);
        ConnectionDetailsEvent end = null;
        for (int i = 0; i < 100 && (end = report("connection_end", "client stop")) == null; i++) {
            Thread.sleep(50);
        }
        assertNotNull(end);
        assertEquals("de", end.location);
        assertEquals(start.location, end.location);
        assertTrue(end.bytesRx > 0);
    }

    @Test
    public void aConnectThatFailsIsReportedWithItsErrorAndItsDetailsFollow() throws Exception {
        ShadowVpnService.setPrepareResult(new Intent());
        remote.start("jp", "hydra", new ConnectionParams(), new Bundle(), new Outcome());
        for (int i = 0; i < 100 && StartVPNServiceShadowActivity.pending == null; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        Robolectric.buildActivity(StartVPNServiceShadowActivity.class).setup().get().answer(false);
        // the details follow once the status settled, half a minute later
        List<String> reported = new ArrayList<>();
        for (int i = 0; i < 800 && reported.size() < 2; i++) {
            Thread.sleep(50);
            reported.clear();
            for (ConnectionEvent e : ReportStore.INSTANCE.events) {
                if ("jp".equals(((ConnectionDetailsEvent) e).location)) {
                    reported.add(e.eventName + " " + ((ConnectionDetailsEvent) e).error);
                }
            }
        }
        assertEquals(Arrays.asList("connection_start VpnException: VPN permission denied",
                "connection_start_details VpnException: VPN permission denied"), reported);
    }
}
