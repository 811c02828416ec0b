package app.vpn;

import java.util.concurrent.TimeUnit;

import app.exceptions.VpnTimeoutException;
import t2.l_2;

public final class SetTimeoutTask implements Runnable {
    public final l_2 target;
    public final int timeoutMillis;

    public SetTimeoutTask(l_2 target, int timeoutMillis) {
        this.target = target;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public void run() {
        // Milliseconds are reported as whole seconds, rounded down: 2500 ms gives 2, 999 gives 0.
        target.e(new VpnTimeoutException(TimeUnit.MILLISECONDS.toSeconds(timeoutMillis)));
    }
}
