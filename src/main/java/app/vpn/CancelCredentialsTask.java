/*
 * Runnable that asks the credentials content provider, through the client context's resolver, to
 * run its "cancel_credentials" method with no argument and an empty extras bundle.
 */
package app.vpn;

import android.os.Bundle;

import com.anchorfree.vpnsdk.vpnservice.credentials.CredentialsContentProvider;

import app.core.CredentialsClient;

public final class CancelCredentialsTask implements Runnable {
    public final CredentialsClient owner;

    public CancelCredentialsTask(CredentialsClient owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.context.getContentResolver().call(CredentialsContentProvider.getUri(owner.context), "cancel_credentials", null, Bundle.EMPTY);
    }
}
