/*
 * Stand-in for the VPN backend (not reachable here): it answers the server locations and the
 * credentials of a location in process, from the small data file vpn_backend.json beside it.
 */
package vpnbackend;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class VpnBackend {
    private static JSONObject data;
    public static String baseUrl;
    public static String carrierId;

    /** The client's base URL and carrier id; the backend answers only a client with a carrier. */
    public static void configure(String baseUrl, String carrierId) {
        VpnBackend.baseUrl = baseUrl;
        VpnBackend.carrierId = carrierId;
    }

    public static synchronized JSONObject data() {
        if (data == null) {
            try (InputStream in = VpnBackend.class.getResourceAsStream("vpn_backend.json")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                data = new JSONObject(out.toString("UTF-8"));
            } catch (IOException | JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return data;
    }

    /** The server locations: country code, name, domain and address of each. */
    public static JSONArray locations() {
        if (carrierId == null || carrierId.isEmpty()) {
            throw new IllegalStateException("No carrier id configured for " + baseUrl);
        }
        return data().optJSONArray("locations");
    }

    /**
     * The credentials of a location's server for a transport (the default when null); a Bundle
     * with "error" when the location or transport is not known.
     */
    public static Bundle credentials(String location, String transport) {
        Bundle bundle = new Bundle();
        try {
            JSONObject transports = data().getJSONObject("transports");
            String id = transport != null ? transport : data().getString("defaultTransport");
            JSONArray locations = data().optJSONArray("locations");
            for (int i = 0; i < locations.length(); i++) {
                JSONObject l = locations.getJSONObject(i);
                if (location == null || location.equals(l.getString("country"))) {
                    if (!transports.has(id)) {
                        break;
                    }
                    bundle.putString("virtualLocation", l.getString("country"));
                    bundle.putString("domain", l.getString("domain"));
                    bundle.putString("ip", l.getString("ip"));
                    bundle.putString("country", l.getString("country"));
                    bundle.putString("transport", id);
                    bundle.putString("carrier", carrierId);
                    bundle.putInt("timeout", 10000);
                    bundle.putString("extra:transportid", new JSONObject().put("transportId", id)
                            .put("factoryClass", transports.getString(id)).toString());
                    return bundle;
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        bundle.putString("error", "No server for " + location + " over " + transport);
        return bundle;
    }
}
