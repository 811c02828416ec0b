package connection.reporting;

import android.util.Pair;

import androidx.annotation.NonNull;

import t2.h_2;
import t2.j_2;
import app.vpn.ConnectionStatus;

public final class StatusPairContinuation implements h_2 {

    public final ConnectionStatus status;

    @Override
    public Pair<ConnectionSession, ConnectionStatus> a(
            @NonNull
            final j_2 task
    ) {
        // The preceding task must yield a ConnectionSession, or the cast throws; it is paired with
        // the status captured at construction.
        return new Pair<>((ConnectionSession) task.n(), status);
    }

    public StatusPairContinuation(
            @NonNull
            final ConnectionStatus status
    ) {
        this.status = status;
    }
}
