package connection.reporting;

import androidx.annotation.NonNull;

import t2.l_2;

public final class TaskSourceCompleter implements Runnable {

    public final l_2 source;

    @Override
    public void run() {
        // Always passes null to source.f; no value is carried.
        source.f(null);
    }

    public TaskSourceCompleter(
            @NonNull
            final l_2 source
    ) {
        this.source = source;
    }
}
