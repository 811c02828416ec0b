package config;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads transport entries ({"transportId": ..., "factoryClass": ...}) and session extras.
 */
public class TransportProvider {
    public final Serializer serializer = new Serializer();

    public BundleParams fromBundle(Bundle extras) {
        return new BundleParams(extras);
    }

    public static class Serializer {
        /** A transport entry from its JSON; null when the text is missing or not an entry. */
        public <T> T deserialize(String json, Class<T> type) {
            if (json == null || type != TransportEntry.class) {
                return null;
            }
            try {
                JSONObject o = new JSONObject(json);
                return type.cast(new TransportEntry(o.getString("transportId"), o.getString("factoryClass")));
            } catch (JSONException e) {
                return null;
            }
        }

        public String serialize(TransportEntry entry) {
            try {
                return new JSONObject().put("transportId", entry.getTransportId())
                        .put("factoryClass", entry.getConfig().getFactoryClass()).toString();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
