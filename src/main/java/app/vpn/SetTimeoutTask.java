/*
 * Runnable that fails a pending TaskCompletionSource with a timeout error when run; trySetError
 * leaves an already completed source as it is.
 */
package app.vpn;

import java.util.concurrent.TimeUnit;

import app.exceptions.VpnTimeoutException;
import bolts.TaskCompletionSource;

public final class SetTimeoutTask implements Runnable {
    public final TaskCompletionSource target;
    public final int timeoutMillis;

    public SetTimeoutTask(TaskCompletionSource target, int timeoutMillis) {
        this.target = target;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public void run() {
        // The timeout is reported in whole seconds, truncated: 2500 ms becomes 2.
        target.trySetError(new VpnTimeoutException(TimeUnit.MILLISECONDS.toSeconds(timeoutMillis)));
    }
}
