package app.core;

import android.content.Context;
import android.os.Bundle;

import com.anchorfree.vpnsdk.vpnservice.credentials.CredentialsContentProvider;

import app.config.ServerInfo;
import app.session.ConnectionConfig;
import app.vpn.config.ConnectionParams;
import bolts.CancellationToken;
import bolts.Task;

/**
 * Asks the credentials provider for the server of a location and transport.
 */
public class CredentialsClient {
    public final Context context;

    public CredentialsClient(Context context) {
        this.context = context;
    }

    /** The server to connect to, as a ServerInfo; fails when the provider has none. */
    public Task startConnection(Context caller, String location, String transport, ConnectionConfig current,
                                ConnectionParams params, Bundle extras, boolean reconnect, CancellationToken token) {
        return Task.call(() -> {
            Bundle args = new Bundle(extras == null ? Bundle.EMPTY : extras);
            args.putString("virtualLocation", location);
            args.putString("transport", transport);
            Bundle credentials = context.getContentResolver().call(CredentialsContentProvider.getUri(context),
                    "get_credentials", null, args);
            if (credentials == null || credentials.containsKey("error")) {
                throw new app.vpn.exception.VpnException(credentials == null ? "No credentials" : credentials.getString("error"));
            }
            return new ServerInfo(credentials.getInt("timeout", 10000), credentials);
        }, Task.BACKGROUND_EXECUTOR, token);
    }
}
