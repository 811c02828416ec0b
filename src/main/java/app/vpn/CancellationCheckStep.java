package app.vpn;

import android.os.Bundle;

import bolts.CancellationToken;
import bolts.Continuation;
import bolts.Task;

/**
 * Connect step: a connect cancelled before credentials are asked for stops here.
 */
public final class CancellationCheckStep implements Continuation {
    public final SessionManager core;
    public final Bundle extras;
    public final CancellationToken token;

    public CancellationCheckStep(SessionManager core, Bundle extras, CancellationToken token) {
        this.core = core;
        this.extras = extras;
        this.token = token;
    }

    @Override
    public Task then(Task task) {
        if (token.isCancellationRequested()) {
            return Task.cancelled();
        }
        return Task.forResult(null);
    }
}
