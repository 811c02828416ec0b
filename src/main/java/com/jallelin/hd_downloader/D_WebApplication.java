/*
 * Sets up app-wide state once, when the process starts. onCreate stores the application in a
 * static field read through getInstance, builds the preferences helper, configures the VPN client,
 * saves default download settings if none are stored, initializes the file downloader and creates
 * the app-open manager. An exception anywhere in that sequence is swallowed and skips the steps
 * after it. A failure inside initVpnSdk is caught on its own, so the later steps still run.
 * serviceConnection keeps a direct reference to the bound download service in downloadService.
 */
package com.jallelin.hd_downloader;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.anchorfree.partner.api.ClientInfo;
import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;
import com.anchorfree.sdk.NotificationConfig;
import com.anchorfree.sdk.UnifiedSDKConfig;
import com.quarotia.vpndownloader.allvideodownloader.freedownloader.SplashExit.AppOpenManager;
import com.jallelin.hd_downloader.D_services.D_DownloadService;

import androidx.multidex.MultiDexApplication;

import com.anchorfree.sdk.TransportConfig;
import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.sdk.VpnClient;

import app.util.ConfigManager;

import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.List;

import com.liulishuo.filedownloader.FileDownloader;

import app.model.DownloadSettings;

import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;

import com.anchorfree.sdk.CompletableCallback;

/**
 * Application class responsible for managing the VPN client and other
 * application-wide initializations
 */
public class D_WebApplication extends MultiDexApplication {

    public VpnClient vpnClient;
    public static D_WebApplication instance;
    public D_DownloadService downloadService;
    public final ServiceConnection serviceConnection = new ServiceConnection() {

        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast works only when the binder comes from D_DownloadService running in this
            // same process.
            D_DownloadService.LocalBinder binder = (D_DownloadService.LocalBinder) service;
            downloadService = binder.getService();
        }

        public void onServiceDisconnected(ComponentName name) {
            // downloadService keeps pointing at the last bound service; with false, the service
            // leaves the foreground but its notification stays.
            downloadService.stopForeground(false);
        }
    };

    /**
     * Configures the VPN client, its transports and its notification.
     */
    public void initVpnSdk() {
        String baseurl = "https://vpn-backend.example";
        String carrierid = "YOUR_CARRIER_ID";

        ClientInfo.Builder clientInfoBuilder = ClientInfo.newBuilder();
        clientInfoBuilder.baseUrl(baseurl);
        clientInfoBuilder.carrierId(carrierid);
        ClientInfo clientInfo = clientInfoBuilder.build();

        final NotificationConfig notificationConfig = NotificationConfig.newBuilder()
                .title(getResources().getString(R.string.app_name)).build();

        List<TransportConfig> vpn_transports = new ArrayList<>();
        vpn_transports.add(TransportConfig.hydra());
        UnifiedSDK.setTransports(vpn_transports, CompletableCallback.EMPTY);

        final UnifiedSDKConfig.Builder unifiedSDKConfig = UnifiedSDKConfig.newBuilder();

        // vpnClient stays null if any earlier step throws, since onCreate catches that exception
        // and moves on.
        vpnClient = UnifiedSDK.getInstance(clientInfo, unifiedSDKConfig.build());
        UnifiedSDK.setNotificationConfig(notificationConfig);
        UnifiedSDK.setLoggingLevel(2);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        try {
            instance = this;

            // default shared preferences used by the preferences helper
            String packageName = getPackageName();
            // Both branches produce the package name followed by _preferences, so a package named
            // com.example.app reads and writes com.example.app_preferences in private mode.
            new Prefs.Builder().setContext(this).setMode(Context.MODE_PRIVATE).setPrefsName((TextUtils.isEmpty(packageName)) ? getPackageName() + "_preferences" :
                    packageName + "_preferences").build();

            try {
                initVpnSdk();
            } catch (Exception e) {
                // VPN setup failures are ignored
            }

            // A null result means nothing is stored yet, so a fresh DownloadSettings is saved.
            // Later readers, such as the download service's settings.getSettings() calls, then get
            // defaults instead of null.
            ConfigManager settings = new ConfigManager(instance.getApplicationContext());

            if (settings.getSettings() == null) {
                new ConfigManager(instance.getApplicationContext()).setSettings(new DownloadSettings());
            }

            // The anonymous InitCustomMaker overrides nothing, so the downloader starts with its
            // default components.
            FileDownloader.init(getApplicationContext(), new DownloadMgrInitialParams.InitCustomMaker() {
            });

            new AppOpenManager(this);

        } catch (Exception e) {
            // initialization failures are ignored
        }

    }

    /**
     * The static synchronized method already holds the class lock, so the inner block re-enters
     * the same lock; it returns null until onCreate has run.
     */
    public static synchronized D_WebApplication getInstance() {
        synchronized (D_WebApplication.class) {
            return instance;
        }
    }

    public Intent launchIntent = null;

}
