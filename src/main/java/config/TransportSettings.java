package config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * The transports the service knows, and the executor they are loaded on.
 */
public class TransportSettings {
    public final Executor executor;
    public final List<TransportEntry> transports = new CopyOnWriteArrayList<>();

    public TransportSettings(Executor executor) {
        this.executor = executor;
    }
}
