package com.quarotia.vpndownloader.allvideodownloader.freedownloader.Add_Vpn.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.CompletableCallback;
import com.anchorfree.sdk.UnifiedSDKConfig;
import com.anchorfree.vpnsdk.vpnservice.AFVpnService;
import com.anchorfree.vpnsdk.vpnservice.StartVPNServiceShadowActivity;
import com.anchorfree.vpnsdk.vpnservice.credentials.CredentialsContentProvider;
import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.vpn.VpnState;
import app.vpn.exception.VpnException;
import connection.reporting.AnalyticsForwarder;
import connection.reporting.EventDispatcher;
import com.anchorfree.sdk.TransportConfig;
import com.anchorfree.sdk.UnifiedSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVpnService;

@RunWith(RobolectricTestRunner.class)
public class VpnScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AFVpnService service;

    /** What the app does when it starts: the SDK's provider, the client and its transport. */
    @Before
    public void startTheVpnClient() {
        ShadowVpnService.setPrepareResult(null);
        Robolectric.setupContentProvider(CredentialsContentProvider.class, app.getPackageName() + ".vpn.credentials");
        UnifiedSDK.instance = null;
        UnifiedSDK.getInstance(ClientInfo.newBuilder().baseUrl("https://vpn-backend.example").carrierId("YOUR_CARRIER_ID").build(), UnifiedSDKConfig.newBuilder().build());
        UnifiedSDK.setTransports(Collections.singletonList(TransportConfig.hydra()), CompletableCallback.EMPTY);
        service = Robolectric.buildService(AFVpnService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AFVpnService.class), service.onBind(new Intent()));
    }

    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void theServerListShowsTheLocationsAndATapChoosesOne() throws Exception {
        T_FreeServerListActivity list = Robolectric.buildActivity(T_FreeServerListActivity.class).setup().get();
        until(() -> list.serverAdapter.getItemCount() == 4);
        assertEquals(View.GONE, list.animationLayout.getVisibility());
        list.regionList.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.regionList.layout(0, 0, 480, 800);
        list.regionList.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals("jp", shadowOf(list).getResultIntent().getStringExtra("country"));

        // a list that cannot be had ends the loading and shows the no-data image
        UnifiedSDK.instance = null;
        UnifiedSDK.getInstance(ClientInfo.newBuilder().baseUrl("https://vpn-backend.example").carrierId("").build(), UnifiedSDKConfig.newBuilder().build());
        T_FreeServerListActivity failed = Robolectric.buildActivity(T_FreeServerListActivity.class).setup().get();
        until(() -> failed.noDataImage.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, failed.animationLayout.getVisibility());
    }

    @Test
    public void choosingALocationAndConnectingReachesConnectedThenDisconnects() throws Exception {
        T_MainActivity screen = Robolectric.buildActivity(T_MainActivity.class).setup().get();
        screen.findViewById(R.id.btn_location).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(T_FreeServerListActivity.class.getName(), chooser.getComponent().getClassName());
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("country", "jp"));
        assertEquals("jp", screen.locationText.getText().toString());

        screen.connectButton.performClick();
        until(() -> "CONNECTED".equals(screen.stateText.getText().toString()));
        until(() -> screen.trafficText.getText().length() > 0);
        assertEquals(screen.getString(R.string.disconnect), screen.connectButton.getText().toString());
        assertEquals(app.getString(R.string.app_name),
                shadowOf(service).getLastForegroundNotification().extras.getString(Notification.EXTRA_TITLE));
        // an error the session recovered from is not shown with the next IDLE
        screen.showError(new VpnException("link lost"));
        screen.showState(VpnState.CONNECTED);

        screen.connectButton.performClick();
        until(() -> "IDLE".equals(screen.stateText.getText().toString()));
        assertTrue(shadowOf(service).isForegroundStopped());
        assertNull(shadowOf(service).getLastForegroundNotification());
    }

    @Test
    public void theServiceEventsAndStatesReachTheClientThroughTheDispatchersAndAreReported() throws Exception {
        List<String> reported = new CopyOnWriteArrayList<>();
        List<Parcelable> events = new CopyOnWriteArrayList<>();
        EventDispatcher.instance.listener = (name, bundle) -> reported.add(name);
        try {
            T_MainActivity screen = Robolectric.buildActivity(T_MainActivity.class).setup().get();
            UnifiedSDK.getInstance().callListeners.add(events::add);
            until(() -> UnifiedSDK.getInstance().remote().serviceTask.isCompleted());
            service.listeners.broadcastEvent(new Bundle());
            service.core.changeState(VpnState.PAUSED, false);
            until(() -> events.size() == 1 && screen.state == VpnState.PAUSED && reported.contains("vpn_state"));
        } finally {
            EventDispatcher.instance.listener = AnalyticsForwarder.INSTANCE;
        }
    }

    @Test
    public void aRefusedConsentStaysShownWithTheIdleState() throws Exception {
        ShadowVpnService.setPrepareResult(new Intent());
        T_MainActivity screen = Robolectric.buildActivity(T_MainActivity.class).setup().get();
        screen.connectButton.performClick();
        until(() -> StartVPNServiceShadowActivity.pending != null);
        Robolectric.buildActivity(StartVPNServiceShadowActivity.class).setup().get().answer(false);
        until(() -> screen.state == VpnState.IDLE && screen.lastError != null);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("IDLE: VPN permission denied", screen.stateText.getText().toString());
    }
}
