package config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Loads the list of known transports.
 */
public class TransportsLoader implements Callable<List<TransportEntry>> {
    public final TransportSettings settings;

    public TransportsLoader(TransportSettings settings) {
        this.settings = settings;
    }

    @Override
    public List<TransportEntry> call() {
        return new ArrayList<>(settings.transports);
    }
}
