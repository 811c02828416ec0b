package g3;

import android.content.Context;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.CompletableCallback;
import com.anchorfree.sdk.NotificationConfig;
import com.anchorfree.sdk.UnifiedSDKConfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's entry to its VPN: g sets the transports, c makes the client (b returns it), f sets the
 * notification and e the log level. The SDK's provider keeps the app's context here when the app
 * starts.
 */
public class m5_2 {
    public static Context context;
    public static final List<l5_2> transports = new CopyOnWriteArrayList<>();
    public static NotificationConfig notificationConfig;
    public static int loggingLevel;
    public static o5_2 instance;

    public static void g(List<l5_2> transportConfigs, CompletableCallback callback) {
        transports.clear();
        transports.addAll(transportConfigs);
        callback.complete();
    }

    public static synchronized o5_2 c(ClientInfo clientInfo, UnifiedSDKConfig config) {
        if (instance == null) {
            instance = new o5_2(clientInfo, config);
        }
        return instance;
    }

    public static o5_2 b() {
        return instance;
    }

    public static void f(NotificationConfig config) {
        notificationConfig = config;
    }

    public static void e(int level) {
        loggingLevel = level;
    }
}
