/*
 * Delivers one Parcelable to each TypedVpnCallListener in service.callDispatchers whose type
 * accepts it through isInstance, so a dispatcher sees only values of its declared class or a
 * subclass and is skipped otherwise.
 */
package app.vpn.control;

import android.os.Parcelable;

import app.vpn.callback.TypedVpnCallListener;

public final class ParcelableNotifier implements Runnable {
    public final RemoteServer service;
    public final Parcelable parcelable;

    public ParcelableNotifier(RemoteServer service, Parcelable parcelable) {
        this.service = service;
        this.parcelable = parcelable;
    }

    @Override
    public final void run() {
        for (TypedVpnCallListener dispatcher : service.callDispatchers) {
            if (dispatcher.type.isInstance(parcelable)) {
                //noinspection unchecked
                dispatcher.onVpnCall(parcelable);
            }
        }
    }
}
