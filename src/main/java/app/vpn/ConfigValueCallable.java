package app.vpn;

import java.util.concurrent.Callable;

public final class ConfigValueCallable implements Callable {
    public final VpnControlServiceImpl owner;
    public final String name;

    @Override
    public final Object call() {
        // The transport is read from the owner when the task runs, not when the task is built.
        return owner.core.transport.getConfigValue(name);
    }

    public ConfigValueCallable(VpnControlServiceImpl owner, String name) {
        this.owner = owner;
        this.name = name;
    }
}
