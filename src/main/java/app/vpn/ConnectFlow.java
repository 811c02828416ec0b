package app.vpn;

import android.os.Bundle;

import java.util.concurrent.Executor;

import app.vpn.config.ConnectionParams;
import app.util.Preconditions;
import bolts.CancellationToken;
import bolts.Capture;
import bolts.Continuation;
import bolts.Task;
import app.vpn.callback.StopCallback;

/**
 * Builds the connect chain from the token produced by the previous task and stores the chain's
 * final task in the service's connectTask.
 */
public final class ConnectFlow implements Continuation {
    public final SessionManager core;
    public final Bundle extras;
    public final String location;
    public final StopCallback listener;
    public final ConnectionParams params;
    public final String transportId;

    @Override
    public final Object then(Task task) {
        // The previous task's result must be a non-null token; this same token is passed to every
        // step below.
        CancellationToken token = (CancellationToken) task.getResult();
        Preconditions.checkNotNull(token);
        token.register(new CancelCredentialsTask(core.credentials));
        // One instance is handed to both CaptureServerStep and SaveServerInfoStep, so both steps
        // share it.
        Capture server = new Capture<>();
        Task permissionTask = Task.forResult(core.stateHolder.getState()).continueWithTask(new RequestPermissionStep(core, token), core.executor, token);
        // Steps given inline run on the thread that completed the step before; the rest run on
        // the service executor.
        Executor inline = Runnable::run;
        Task connectTask = permissionTask.onSuccess(new ConnectingCredentialsCallback(core), inline, null)
                .onSuccessTask(new CancellationCheckStep(core, extras, token), inline, null)
                .onSuccessTask(new ConnectStep(core, location, transportId, params, extras, token), inline, null);
        // the next two steps run only when the previous step succeeded and the token is not cancelled
        Task captureTask = connectTask.onSuccessTask(new CaptureServerStep(core, server), core.executor, token);
        core.connectTask = captureTask.onSuccessTask(new StartTransportStep(core, token), core.executor, token)
                .continueWithTask(new StopForegroundHandler(core, listener), core.executor, null)
                .onSuccessTask(new PreloadCredentialsHandler(core, location, extras), inline, null)
                .continueWithTask(new SaveServerInfoStep(core, transportId, server), core.executor, null);
        return null;
    }

    public ConnectFlow(SessionManager core, Bundle extras, String location, String transportId, ConnectionParams params, StopCallback listener) {
        this.core = core;
        this.extras = extras;
        this.location = location;
        this.transportId = transportId;
        this.params = params;
        this.listener = listener;
    }
}
