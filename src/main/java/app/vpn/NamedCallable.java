package app.vpn;

import java.util.concurrent.Callable;

public final class NamedCallable implements Callable {
    public final Component controller;
    public final String name;

    @Override
    public final Object call() {
        // The engine is read from the component when the task runs, not when the task is built.
        Component c = this.controller;
        String name = this.name;
        return c.engine.handle(name);
    }

    public NamedCallable(Component c, String name) {
        this.controller = c;
        this.name = name;
    }
}
