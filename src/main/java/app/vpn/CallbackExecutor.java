/*
 * Passes each transport listener callback to the executor instead of running it on the calling
 * thread, so the executor decides which thread reaches the delegate and when. Data, status and
 * progress are wrapped in dispatch task objects that receive this wrapper and the arguments.
 * onStopped submits a method reference to the delegate's own onStopped.
 */
package app.vpn;

import android.os.Parcelable;

import java.util.concurrent.Executor;

import app.exceptions.VpnTransportException;

/*
 * A wrapper of any VpnTransportListener that calls all the callbacks with the specified executor.
 */
public class CallbackExecutor implements VpnTransportListener {
    public final VpnTransportListener delegate;
    public final Executor executor;

    public CallbackExecutor(VpnTransportListener delegate, Executor executor) {
        super();
        this.delegate = delegate;
        this.executor = executor;
    }

    @Override
    public void onData(Parcelable data) {
        executor.execute(new ParcelableDispatchTask(this, data));
    }

    @Override
    public void onStatus(VpnTransportException status) {
        executor.execute(new DispatchEventTask(this, status));
    }

    @Override
    public void onStopped() {
        executor.execute(delegate::onStopped);
    }

    @Override
    public void onProgress(long sent, long received) {
        executor.execute(new ProgressDispatchTask(this, sent, received));
    }
}
