package app.vpn;

import java.util.concurrent.Callable;

public final class StateCallable implements Callable {
    public final Component owner;

    public final Object call() {
        // Returns the cached lastState without loading, unlike ProviderCallable.
        return this.owner.dependencies.stateStore.lastState;
    }

    public StateCallable(Component component) {
        this.owner = component;
    }
}
