package app.vpn;

import java.util.concurrent.Callable;

public final class StateCallable implements Callable {
    public final VpnControlServiceImpl owner;

    public final Object call() {
        // Returns the cached lastState without loading, unlike SynchronizedStateCallable.
        return this.owner.core.stateHolder.state;
    }

    public StateCallable(VpnControlServiceImpl component) {
        this.owner = component;
    }
}
