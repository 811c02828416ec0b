package app.vpn;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The servers a session reached (domain and ips of each), as the transport reports them.
 */
public class ConnectionStatus implements Parcelable {
    public final List<ConnectionInfo> connections = new ArrayList<>();

    public ConnectionStatus(List<ConnectionInfo> connections) {
        this.connections.addAll(connections);
    }

    public ConnectionStatus(Parcel in) {
        in.readTypedList(connections, ConnectionInfo.CREATOR);
    }

    /** No server reached yet. */
    public static ConnectionStatus initial() {
        return new ConnectionStatus(new ArrayList<>());
    }

    /** This status's servers followed by those of other that it lacks. */
    public ConnectionStatus merge(ConnectionStatus other) {
        ConnectionStatus merged = new ConnectionStatus(connections);
        for (ConnectionInfo info : other.connections) {
            if (!merged.connections.contains(info)) {
                merged.connections.add(info);
            }
        }
        return merged;
    }

    /** [{"domain": ..., "ips": [...]}, ...] */
    public JSONArray toJsonArray() {
        JSONArray array = new JSONArray();
        try {
            for (ConnectionInfo info : connections) {
                array.put(new JSONObject().put("domain", info.domain).put("ips", new JSONArray(info.ips)));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return array;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(connections);
    }

    public static final Creator<ConnectionStatus> CREATOR = new Creator<ConnectionStatus>() {
        @Override
        public ConnectionStatus createFromParcel(Parcel in) {
            return new ConnectionStatus(in);
        }

        @Override
        public ConnectionStatus[] newArray(int size) {
            return new ConnectionStatus[size];
        }
    };
}
