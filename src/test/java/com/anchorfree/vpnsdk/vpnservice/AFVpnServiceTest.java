package com.anchorfree.vpnsdk.vpnservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import com.anchorfree.vpnsdk.vpnservice.credentials.CredentialsContentProvider;

import java.io.File;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.exceptions.VpnTransportException;
import app.vpn.ConnectService;
import app.vpn.SerializableParcel;
import app.vpn.SwitchableTransport;
import app.vpn.TrafficListener;
import app.vpn.VpnControlService;
import app.vpn.VpnState;
import app.vpn.VpnStateListener;
import app.vpn.config.ConnectionParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVpnService;

@RunWith(RobolectricTestRunner.class)
public class AFVpnServiceTest {
    private AFVpnService service;
    private VpnControlService control;
    private final List<VpnState> states = new CopyOnWriteArrayList<>();
    private final BlockingQueue<String> errors = new LinkedBlockingQueue<>();

    /** A client callback that records "complete" or the error's message. */
    static class Outcome extends ConnectService.Stub {
        final BlockingQueue<String> results = new LinkedBlockingQueue<>();

        @Override
        public void onComplete() {
            results.add("complete");
        }

        @Override
        public void onError(SerializableParcel error) {
            results.add(error.profile.getMessage());
        }

        String next() throws InterruptedException {
            String result = results.poll(10, TimeUnit.SECONDS);
            assertNotNull("no answer", result);
            return result;
        }
    }

    @Before
    public void bind() throws Exception {
        // the user has granted the VPN permission
        ShadowVpnService.setPrepareResult(null);
        Robolectric.setupContentProvider(CredentialsContentProvider.class,
                RuntimeEnvironment.getApplication().getPackageName() + ".vpn.credentials");
        service = Robolectric.buildService(AFVpnService.class).create().get();
        control = new VpnControlService.Stub.Proxy(service.onBind(new Intent()));
        control.addStatusListener(new VpnStateListener.Stub() {
            @Override
            public void vpnStateChanged(VpnState state) {
                states.add(state);
            }

            @Override
            public void onVpnError(SerializableParcel error) {
                errors.add(error.profile.getMessage());
            }
        });
    }

    private void connect() throws Exception {
        Outcome connected = new Outcome();
        control.connect("us", "hydra", new ConnectionParams(), new Bundle(), connected);
        assertEquals("complete", connected.next());
    }

    private void waitFor(VpnState state) throws InterruptedException {
        for (int i = 0; i < 100 && control.getState() != state; i++) {
            Thread.sleep(50);
        }
        assertEquals(state, control.getState());
    }

    @Test
    public void connectReachesConnectedAndQueriesAnswer() throws Exception {
        connect();
        waitFor(VpnState.CONNECTED);
        assertEquals(List.of(VpnState.CONNECTING_PERMISSIONS, VpnState.CONNECTING_CREDENTIALS, VpnState.CONNECTED), states);
        assertEquals("us1.vpn.test", control.getSessionInfo().connections.get(0).domain);
        for (int i = 0; i < 100 && control.getServerInfo() == null; i++) {
            Thread.sleep(50);
        }
        assertEquals("us", control.getServerInfo().extras.getString("country"));
        final long[] traffic = new long[2];
        control.addConnectionListener(new TrafficListener.Stub() {
            @Override
            public void onTrafficUpdate(long tx, long rx) {
                traffic[0] = tx;
                traffic[1] = rx;
            }
        });
        Thread.sleep(1200);
        assertTrue(control.getTrafficStats().bytesRx > 0);
        assertEquals(control.getTrafficStats().bytesRx, traffic[1], 4096);
        assertTrue(traffic[0] > 0);
    }

    @Test
    public void stopReturnsToIdleAndItsCallbackFiresOnce() throws Exception {
        connect();
        waitFor(VpnState.CONNECTED);
        control.stopVpn();
        Outcome stopped = new Outcome();
        control.attachCallback("client", stopped);
        assertEquals("complete", stopped.next());
        waitFor(VpnState.IDLE);
        assertTrue(states.contains(VpnState.DISCONNECTING));
        Thread.sleep(300);
        assertTrue(stopped.results.isEmpty());
    }

    @Test
    public void aTransportErrorReachesTheErrorListenerAndReconnects() throws Exception {
        connect();
        waitFor(VpnState.CONNECTED);
        ((SwitchableTransport) service.n).selectedTransport.notifyStatus(new VpnTransportException(7, "tunnel broke"));
        assertEquals("tunnel broke", errors.poll(10, TimeUnit.SECONDS));
        for (int i = 0; i < 100 && !(states.contains(VpnState.PAUSED) && control.getState() == VpnState.CONNECTED); i++) {
            Thread.sleep(50);
        }
        assertTrue(states.contains(VpnState.PAUSED));
        assertEquals(VpnState.CONNECTED, control.getState());
    }

    @Test
    public void secondConnectWhileStartingIsRefusedAndSocketsAreProtected() throws Exception {
        Outcome first = new Outcome();
        Outcome second = new Outcome();
        control.connect("us", "hydra", new ConnectionParams(), new Bundle(), first);
        control.connect("de", "hydra", new ConnectionParams(), new Bundle(), second);
        assertEquals("Wrong state to call start", second.next());
        assertEquals("complete", first.next());

        assertFalse(control.protectSocket(null));
        File file = File.createTempFile("socket", ".fd");
        service.binder.protectSocket(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
    }
}
