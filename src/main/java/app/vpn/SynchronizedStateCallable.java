/*
 * Returns the state through stateHolder.getState() instead of reading its state field as
 * StateCallable does.
 */
package app.vpn;

import java.util.concurrent.Callable;

public final class SynchronizedStateCallable implements Callable {
    public final VpnControlServiceImpl owner;

    public final Object call() {
        return this.owner.core.stateHolder.getState();
    }

    public SynchronizedStateCallable(VpnControlServiceImpl component) {
        this.owner = component;
    }
}
