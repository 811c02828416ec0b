/*
 * Continuation that pairs the finished task's result, cast to ConnectionSession, with a status
 * fixed at construction and returns them as an Android Pair. A null result is not checked and
 * becomes the pair's first element.
 */
package connection.reporting;

import android.util.Pair;

import androidx.annotation.NonNull;

import bolts.Continuation;
import bolts.Task;
import app.vpn.ConnectionStatus;

public final class StatusPairContinuation implements Continuation {

    public final ConnectionStatus status;

    @Override
    public Pair<ConnectionSession, ConnectionStatus> then(
            @NonNull
            final Task task
    ) {
        return new Pair<>((ConnectionSession) task.getResult(), status);
    }

    public StatusPairContinuation(
            @NonNull
            final ConnectionStatus status
    ) {
        this.status = status;
    }
}
