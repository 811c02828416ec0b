package app.vpn;

/**
 * Captures the rx and tx counts at construction and passes them to onProgress in that order when
 * run.
 */
public final class UpdateRunnable implements Runnable {
    public final CallbackExecutor owner;
    public final long bytesRx;
    public final long bytesTx;

    public final void run() {
        CallbackExecutor callbackExecutor = this.owner;
        long bytesRx = this.bytesRx;
        long bytesTx = this.bytesTx;
        callbackExecutor.delegate.onProgress(bytesRx, bytesTx);
    }

    public UpdateRunnable(CallbackExecutor callbackExecutor, long bytesRx, long bytesTx) {
        this.owner = callbackExecutor;
        this.bytesRx = bytesRx;
        this.bytesTx = bytesTx;
    }
}
