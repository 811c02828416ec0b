package com.anchorfree.sdk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.anchorfree.partner.api.ClientInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.logging.EventTracker;
import app.vpn.callback.StopCallback;
import app.vpn.callback.TrafficSink;
import app.vpn.callback.VpnEventListener;
import app.vpn.config.ConnectionParams;
import app.vpn.control.RemoteServer;
import app.vpn.exception.VpnException;
import bolts.Task;
import callbacks.VpnCallListener;
import connection.reporting.EventDispatcher;
import vpn.events.TrafficDispatcher;
import vpn.events.VpnCallDispatcher;
import vpn.events.VpnEventDispatcher;
import vpnbackend.VpnBackend;
import com.anchorfree.partner.api.AvailableLocations;
import com.anchorfree.partner.api.Location;

/**
 * The VPN client: the backend's server locations (backend().locations), and start, stop and state of the VPN
 * through RemoteServer and the VPN service. Answers come on the main thread.
 */
public class VpnClient {
    public final ClientInfo clientInfo;
    public final UnifiedSDKConfig config;
    public final Handler main = new Handler(Looper.getMainLooper());
    public RemoteServer remote;
    /** The app's listeners, reached on the main thread through the dispatchers, which report states and errors. */
    public final List<VpnEventListener> vpnListeners = new CopyOnWriteArrayList<>();
    public final List<TrafficSink> trafficListeners = new CopyOnWriteArrayList<>();
    public final List<VpnCallListener> callListeners = new CopyOnWriteArrayList<>();
    public final EventTracker tracker = new EventTracker("VpnClient");
    public final VpnEventDispatcher vpnEvents = new VpnEventDispatcher(vpnListeners, EventDispatcher.instance, tracker, Task.UI_THREAD_EXECUTOR);
    public final TrafficDispatcher traffic = new TrafficDispatcher(trafficListeners, tracker, Task.UI_THREAD_EXECUTOR);
    public final VpnCallDispatcher calls = new VpnCallDispatcher(callListeners, tracker, Task.UI_THREAD_EXECUTOR);

    public VpnClient(ClientInfo clientInfo, UnifiedSDKConfig config) {
        this.clientInfo = clientInfo;
        this.config = config;
        VpnBackend.configure(clientInfo.baseUrl, clientInfo.carrierId);
    }

    public synchronized RemoteServer remote() {
        if (remote == null) {
            remote = new RemoteServer(UnifiedSDK.context);
            remote.vpnEventListeners.add(vpnEvents);
            remote.trafficSinks.add(traffic);
            remote.callDispatchers.add(calls);
        }
        return remote;
    }

    public Backend backend() {
        return new Backend();
    }

    /** The backend's side of the client. */
    public class Backend {
        /** The server locations, as an AvailableLocations. */
        public void locations(Callback callback) {
            Task.callInBackground(() -> {
                JSONArray locations = VpnBackend.locations();
                List<Location> list = new ArrayList<>();
                for (int i = 0; i < locations.length(); i++) {
                    JSONObject l = locations.getJSONObject(i);
                    list.add(new Location(l.getString("country"), l.getString("name")));
                }
                return new AvailableLocations(list);
            }).continueWith(task -> {
                main.post(() -> {
                    if (task.isFaulted()) {
                        callback.failure(VpnException.cast(task.getError()));
                    } else {
                        callback.success(task.getResult());
                    }
                });
                return null;
            });
        }
    }

    /** Connects to the location over the first configured transport. */
    public void start(String location, CompletableCallback callback) {
        String transport = UnifiedSDK.transports.isEmpty() ? null : UnifiedSDK.transports.get(0).transportId;
        remote().start(location, transport, new ConnectionParams(), new Bundle(), answer(callback));
    }

    public void stop(CompletableCallback callback) {
        remote().stop("user", answer(callback));
    }

    public StopCallback answer(CompletableCallback callback) {
        return new StopCallback() {
            @Override
            public void onComplete() {
                main.post(callback::complete);
            }

            @Override
            public void onError(VpnException error) {
                main.post(() -> callback.error(error));
            }
        };
    }
}
