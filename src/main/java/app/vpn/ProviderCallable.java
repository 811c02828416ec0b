package app.vpn;

import java.util.concurrent.Callable;

public final class ProviderCallable implements Callable {
    public final VpnControlServiceImpl owner;

    public final Object call() {
        // Loads state on every call, unlike StateCallable, which returns cached lastState.
        return this.owner.core.stateHolder.getState();
    }

    public ProviderCallable(VpnControlServiceImpl component) {
        this.owner = component;
    }
}
