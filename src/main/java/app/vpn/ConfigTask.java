package app.vpn;

import java.util.concurrent.Callable;

public final class ConfigTask implements Callable {
    public final VpnControlServiceImpl owner;

    public ConfigTask(VpnControlServiceImpl owner) {
        this.owner = owner;
    }

    @Override
    public Object call() {
        // Reads the config at call time, not when the task was built.
        return owner.core.configBuilder.current;
    }
}
