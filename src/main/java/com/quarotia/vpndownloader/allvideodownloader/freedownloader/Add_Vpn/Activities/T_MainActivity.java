package com.quarotia.vpndownloader.allvideodownloader.freedownloader.Add_Vpn.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.anchorfree.sdk.CompletableCallback;
import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;

import app.common.StringUtils;
import app.util.FormatUtils;
import app.vpn.VpnState;
import app.vpn.callback.TrafficSink;
import app.vpn.callback.VpnEventListener;
import app.vpn.exception.VpnException;
import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.sdk.VpnClient;

/**
 * The VPN screen: choose a location, connect and disconnect, and follow the state and traffic.
 */
public class T_MainActivity extends AppCompatActivity implements VpnEventListener, TrafficSink {
    public static final int REQUEST_LOCATION = 1;
    public final Handler main = new Handler(Looper.getMainLooper());
    public VpnClient client;
    public String location;
    public VpnState state = VpnState.IDLE;
    /** The last error, shown with the IDLE state until the next connect or until the session connects. */
    public String lastError;
    public TextView locationText;
    public TextView stateText;
    public TextView trafficText;
    public Button connectButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t_activity_vpn);
        locationText = findViewById(R.id.tv_location);
        stateText = findViewById(R.id.tv_state);
        trafficText = findViewById(R.id.tv_traffic);
        connectButton = findViewById(R.id.btn_connect);
        findViewById(R.id.btn_location).setOnClickListener(v ->
                startActivityForResult(new Intent(this, T_FreeServerListActivity.class), REQUEST_LOCATION));
        connectButton.setOnClickListener(v -> {
            if (state == VpnState.IDLE) {
                lastError = null;
                client.start(location, answer());
            } else {
                client.stop(answer());
            }
        });
        client = UnifiedSDK.getInstance();
        client.vpnListeners.add(this);
        client.trafficListeners.add(this);
        showState(client.remote().state);
        // binding relays the service's current state
        client.remote().bind();
    }

    @Override
    protected void onDestroy() {
        client.vpnListeners.remove(this);
        client.trafficListeners.remove(this);
        client.remote().unbind();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOCATION && resultCode == RESULT_OK && data != null) {
            location = data.getStringExtra("country");
            locationText.setText(location);
        }
    }

    public CompletableCallback answer() {
        return new CompletableCallback() {
            @Override
            public void complete() {
            }

            @Override
            public void error(VpnException e) {
                showError(e);
            }
        };
    }

    public void showState(VpnState newState) {
        state = newState;
        if (newState == VpnState.CONNECTED) {
            lastError = null;
        }
        stateText.setText(newState == VpnState.IDLE && lastError != null
                ? StringUtils.concat(newState.name() + ": ", lastError) : newState.name());
        connectButton.setText(newState == VpnState.IDLE ? R.string.connect : R.string.disconnect);
    }

    @Override
    public void vpnStateChanged(VpnState newState) {
        main.post(() -> showState(newState));
    }

    @Override
    public void vpnError(VpnException error) {
        main.post(() -> showError(error));
    }

    public void showError(VpnException error) {
        lastError = error.getMessage();
        if (state == VpnState.IDLE) {
            showState(state);
        } else {
            stateText.setText(lastError);
        }
    }

    @Override
    public void onTrafficUpdate(long txBytes, long rxBytes) {
        main.post(() -> trafficText.setText(StringUtils.concat(FormatUtils.formatSize(txBytes, false) + " up, ",
                FormatUtils.formatSize(rxBytes, false) + " down")));
    }
}
