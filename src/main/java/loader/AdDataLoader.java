package loader;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import config.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import models.AppItem;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads a promo list ("more apps") from its URL on a background thread, keeps the reply in
 * preferences ("splash_json" for the splash list, "exit_json" for the exit list) for offline use, takes its
 * links into AppConfig and hands the list to the screen on the main thread (null when the load fails).
 * The system properties app.splashListUrl and app.exitListUrl, when set, replace the given URL.
 */
public class AdDataLoader {

    public interface DataLoadCallback {
        void onAppsLoaded(ArrayList<AppItem> items, boolean exitList);
    }

    public <T extends Activity & DataLoadCallback> void loadData(T activity, String url, boolean exitList) {
        Context context = activity.getApplicationContext();
        String target = System.getProperty(exitList ? "app.exitListUrl" : "app.splashListUrl", url);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ArrayList<AppItem> items = null;
            try {
                String reply = fetch(target);
                JSONObject object = new JSONObject(reply);
                if (object.getBoolean("status")) {
                    items = parseApps(object.getJSONArray("data"));
                    context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit()
                            .putString(exitList ? "exit_json" : "splash_json", reply).apply();
                    if (!TextUtils.isEmpty(object.optString("ac_link"))) {
                        AppConfig.acLink = object.optString("ac_link");
                    }
                    if (!TextUtils.isEmpty(object.optString("privacy_link"))) {
                        AppConfig.privacyLink = object.optString("privacy_link");
                    }
                }
            } catch (Exception e) {
                Log.i("AdDataLoader", "load failed: " + e);
            }
            ArrayList<AppItem> result = items;
            main.post(() -> activity.onAppsLoaded(result, exitList));
        }).start();
    }

    public ArrayList<AppItem> parseApps(JSONArray array) {
        ArrayList<AppItem> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object == null) {
                continue;
            }
            AppItem item = new AppItem();
            item.appName = object.optString("app_name");
            item.appLink = object.optString("app_link");
            item.iconUrl = object.optString("app_icon");
            item.rating = object.optString("rating", "0");
            item.detail = object.optString("detail");
            items.add(item);
        }
        return items;
    }

    private static String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}
