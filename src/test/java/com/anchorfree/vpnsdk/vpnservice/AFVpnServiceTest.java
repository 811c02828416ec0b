package com.anchorfree.vpnsdk.vpnservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import com.anchorfree.vpnsdk.vpnservice.credentials.CredentialsContentProvider;

import java.io.File;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.vpn.CommandCallback;
import app.vpn.SerializableParcel;
import app.vpn.VpnControlService;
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

    /** A client callback that records "complete" or the error's message. */
    static class Outcome extends CommandCallback.Stub {
        final BlockingQueue<String> results = new LinkedBlockingQueue<>();

        @Override
        public void onComplete() {
            results.add("complete");
        }

        @Override
        public void onError(SerializableParcel error) {
            results.add(error.error.getMessage());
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
