package app.vpn;

import java.util.concurrent.Callable;

public final class ProviderCallable implements Callable {
    public final Component owner;

    public final Object call() {
        // Loads state on every call, unlike StateCallable, which returns cached lastState.
        return this.owner.dependencies.stateStore.loadState();
    }

    public ProviderCallable(Component component) {
        this.owner = component;
    }
}
