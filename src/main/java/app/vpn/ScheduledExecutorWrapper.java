/*
 * Implements ScheduledExecutorService by forwarding every call to the delegate it was built with.
 * execute is the only method that changes the task: it wraps the command in a WrappedRunnable
 * together with this wrapper. submit, schedule and the invoke methods hand tasks to the delegate
 * unwrapped. Shutdown and termination calls act on the delegate itself, so this wrapper has no
 * lifecycle of its own.
 */
package app.vpn;

import android.annotation.SuppressLint;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.logging.EventTracker;

/*
 * Class that wraps a scheduler executor service by using an underlying delegate worker.
 * All the tasks submitted using the executor will be done by the specified delegate.
 */
@SuppressLint("LambdaLast")
public class ScheduledExecutorWrapper implements ScheduledExecutorService {
    public final EventTracker logger;
    public final ScheduledExecutorService delegate;

    public ScheduledExecutorWrapper(ScheduledExecutorService delegate, EventTracker logger) {
        this.delegate = delegate;
        this.logger = logger;
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return delegate.awaitTermination(timeout, unit);
    }

    @Override
    public void execute(Runnable command) {
        // Only this path wraps the task; the WrappedRunnable receives both this wrapper and the
        // original command.
        delegate.execute(new WrappedRunnable(this, command));
    }

    @Override
    public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks)
            throws InterruptedException {
        // The callables reach the delegate unwrapped, unlike commands passed to execute.
        return delegate.invokeAll(tasks);
    }

    @Override
    public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks,
                                         long timeout, TimeUnit unit) throws InterruptedException {
        return delegate.invokeAll(tasks, timeout, unit);
    }

    @Override
    public <T> T invokeAny(Collection<? extends Callable<T>> tasks)
            throws InterruptedException, ExecutionException {
        return delegate.invokeAny(tasks);
    }

    @Override
    public <T> T invokeAny(Collection<? extends Callable<T>> tasks,
                           long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.invokeAny(tasks, timeout, unit);
    }

    @Override
    public boolean isShutdown() {
        return delegate.isShutdown();
    }

    @Override
    public boolean isTerminated() {
        return delegate.isTerminated();
    }

    @Override
    public ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
        // Scheduled commands bypass WrappedRunnable; only execute adds the wrapping.
        return delegate.schedule(command, delay, unit);
    }

    @Override
    public <V> ScheduledFuture<V> schedule(Callable<V> callable, long delay, TimeUnit unit) {
        return delegate.schedule(callable, delay, unit);
    }

    @Override
    public ScheduledFuture<?> scheduleAtFixedRate(Runnable command, long initialDelay, long period,
                                                  TimeUnit unit) {
        // Periodic tasks also go straight to the delegate, so each run is not wrapped.
        return delegate.scheduleAtFixedRate(command, initialDelay, period, unit);
    }

    @Override
    public ScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay,
                                                     TimeUnit unit) {
        return delegate.scheduleWithFixedDelay(command, initialDelay, delay, unit);
    }

    @Override
    public void shutdown() {
        // Shuts down the delegate itself, which also affects any other code that submits tasks to
        // the same delegate.
        delegate.shutdown();
    }

    @Override
    public List<Runnable> shutdownNow() {
        return delegate.shutdownNow();
    }

    @Override
    public Future<?> submit(Runnable task) {
        // Returns the delegate's future directly; the task is not wrapped here.
        return delegate.submit(task);
    }

    @Override
    public <T> Future<T> submit(Runnable task, T result) {
        return delegate.submit(task, result);
    }

    @Override
    public <T> Future<T> submit(Callable<T> task) {
        // Callables submitted here are not wrapped either.
        return delegate.submit(task);
    }
}
