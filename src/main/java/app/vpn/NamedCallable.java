package app.vpn;

import java.util.concurrent.Callable;

public final class NamedCallable implements Callable {
    public final VpnControlServiceImpl controller;
    public final String name;

    @Override
    public final Object call() {
        // The engine is read from the component when the task runs, not when the task is built.
        VpnControlServiceImpl c = this.controller;
        String name = this.name;
        return c.core.transport.getConfigValue(name);
    }

    public NamedCallable(VpnControlServiceImpl c, String name) {
        this.controller = c;
        this.name = name;
    }
}
