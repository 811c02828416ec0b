package com.anchorfree.sdk;

import android.content.Context;

import com.anchorfree.partner.api.ClientInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's entry to its VPN: the transports, the client (made once, then returned), the
 * notification and the log level. The SDK's provider keeps the app's context here when the app
 * starts.
 */
public class UnifiedSDK {
    public static Context context;
    public static final List<TransportConfig> transports = new CopyOnWriteArrayList<>();
    public static NotificationConfig notificationConfig;
    public static int loggingLevel;
    public static VpnClient instance;

    public static void setTransports(List<TransportConfig> transportConfigs, CompletableCallback callback) {
        transports.clear();
        transports.addAll(transportConfigs);
        callback.complete();
    }

    public static synchronized VpnClient getInstance(ClientInfo clientInfo, UnifiedSDKConfig config) {
        if (instance == null) {
            instance = new VpnClient(clientInfo, config);
        }
        return instance;
    }

    public static VpnClient getInstance() {
        return instance;
    }

    public static void setNotificationConfig(NotificationConfig config) {
        notificationConfig = config;
    }

    public static void setLoggingLevel(int level) {
        loggingLevel = level;
    }
}
