/*
 * ServiceListener that forwards each command, connection event and server message to a wrapped
 * listener, but first wraps the call in a task and hands it to the given Executor. The delegate
 * therefore runs on the executor's threads rather than inline on the caller's thread, and the
 * order calls reach it is whatever order the executor runs its tasks.
 */
package app.vpn;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import app.commands.CommandEvent;
import app.config.ServerMessageEvent;
import app.data.CommandResult;
import app.listeners.ServiceListener;

public class ExecutorCallbackWrapper implements ServiceListener {

    @NonNull
    public final Executor executor;
    @NonNull
    public final ServiceListener delegate;

    public ExecutorCallbackWrapper(@NonNull Executor executor, @NonNull ServiceListener delegate) {
        this.executor = executor;
        this.delegate = delegate;
    }

    @Override
    public void onCommand(@NonNull CommandEvent commandEvent, CommandResult stopReason) {
        executor.execute(new TaskRunnable(this, commandEvent, stopReason));
    }

    @Override
    public void onConnectionEvent(@androidx.annotation.Nullable app.session.ConnectionEvent connectionEvent) {
        executor.execute(new ConnectionEventTask(this, connectionEvent));
    }

    @Override
    public void onServerMessage(@NonNull ServerMessageEvent serverMessageEvent) {
        executor.execute(new ServerMessageTask(this, serverMessageEvent));
    }
}
