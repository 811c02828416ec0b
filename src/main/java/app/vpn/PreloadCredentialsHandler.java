/*
 * Continuation that, once the prior task finishes, asks the credentials provider to run
 * "preload_credentials" for a location and passes the prior task on unchanged.
 */
package app.vpn;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.anchorfree.vpnsdk.vpnservice.credentials.CredentialsContentProvider;

import app.core.CredentialsClient;
import bolts.Continuation;
import bolts.Task;

public final class PreloadCredentialsHandler implements Continuation {
    public final SessionManager core;
    public final String location;
    public final Bundle extras;

    public PreloadCredentialsHandler(SessionManager core, String location, Bundle extras) {
        this.core = core;
        this.location = location;
        this.extras = extras;
    }

    @Override
    public Task then(@NonNull Task task) {
        CredentialsClient credentials = core.credentials;
        // A new Bundle is built from extras so adding virtualLocation doesn't alter the caller's
        // Bundle; the location overrides any same-named entry in extras.
        Bundle bundle = new Bundle(extras);
        bundle.putString("virtualLocation", location);
        credentials.context.getContentResolver().call(CredentialsContentProvider.getUri(credentials.context), "preload_credentials", null, bundle);
        return task;
    }
}
