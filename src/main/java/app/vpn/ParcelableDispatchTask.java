/*
 * Runnable that hands one Parcelable to the executor's delegate through onData, deferring that
 * callback to the thread running this task.
 */
package app.vpn;

import android.os.Parcelable;

public final class ParcelableDispatchTask implements Runnable {
    public final CallbackExecutor service;
    public final Parcelable parcel;

    public ParcelableDispatchTask(CallbackExecutor service, Parcelable parcel) {
        this.service = service;
        this.parcel = parcel;
    }

    @Override
    public void run() {
        service.delegate.onData(parcel);
    }
}
