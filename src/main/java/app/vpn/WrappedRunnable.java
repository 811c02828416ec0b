package app.vpn;

/**
 * Runs a command of the executor; what it throws is logged instead of ending the thread.
 */
public class WrappedRunnable implements Runnable {
    public final ScheduledExecutorWrapper owner;
    public final Runnable command;

    public WrappedRunnable(ScheduledExecutorWrapper owner, Runnable command) {
        this.owner = owner;
        this.command = command;
    }

    @Override
    public void run() {
        try {
            command.run();
        } catch (Throwable t) {
            owner.logger.error(t);
        }
    }
}
