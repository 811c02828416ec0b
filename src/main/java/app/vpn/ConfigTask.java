package app.vpn;

import java.util.concurrent.Callable;

public final class ConfigTask implements Callable {
    public final Component owner;

    public ConfigTask(Component owner) {
        this.owner = owner;
    }

    @Override
    public Object call() {
        // Reads the config at call time, not when the task was built.
        return owner.core.configStore.current;
    }
}
