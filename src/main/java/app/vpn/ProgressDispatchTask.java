package app.vpn;

/**
 * Captures the sent and received counts at construction and passes them to onProgress in that
 * order when run.
 */
public final class ProgressDispatchTask implements Runnable {
    public final CallbackExecutor owner;
    public final long sent;
    public final long received;

    public final void run() {
        owner.delegate.onProgress(sent, received);
    }

    public ProgressDispatchTask(CallbackExecutor owner, long sent, long received) {
        this.owner = owner;
        this.sent = sent;
        this.received = received;
    }
}
