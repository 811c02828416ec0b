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
import app.core.CredentialsClient;

/**
 * Builds the connect chain from the token produced by the previous task and stores the chain's
 * final task in the service's connectTask.
 */
public final class ConnectFlow implements Continuation {
    public final SessionManager owner;
    public final Bundle extras;
    public final String serverName;
    public final StopCallback listener;
    public final ConnectionParams request;
    public final String transportId;

    @Override
    public final Object then(Task task) {
        SessionManager vpnServiceImpl = this.owner;
        Bundle bundle = this.extras;
        String serverName = this.serverName;
        String transportId = this.transportId;
        ConnectionParams connectionParams = this.request;
        StopCallback stopCallback = this.listener;
        // The previous task's result must be a non-null token; this same token is passed to every
        // step below.
        CancellationToken token = (CancellationToken) task.getResult();
        Preconditions.checkNotNull(token);
        CredentialsClient notifier = vpnServiceImpl.credentials;
        CancelCredentialsTask cancelCredentialsTask = new CancelCredentialsTask(notifier);
        token.register(cancelCredentialsTask);
        // One instance is handed to both RefreshClickListener and ContextHolder, so both steps
        // share it.
        Capture completionSource = new Capture<>();
        Task continueWith = Task.forResult(vpnServiceImpl.stateHolder.getState()).continueWithTask(new VpnStartTask(vpnServiceImpl, token), vpnServiceImpl.executor, token);
        // Steps given inline run on the thread that completed the step before; the rest run on
        // the service executor.
        Executor inline = Runnable::run;
        Task connectTask = continueWith.onSuccess(new ConnectingCredentialsCallback(vpnServiceImpl), inline, null)
                .onSuccessTask(new ExtrasHandler(vpnServiceImpl, bundle, token), inline, null)
                .onSuccessTask(new ConnectStep(vpnServiceImpl, serverName, transportId, connectionParams, bundle, token), inline, null);
        // the next two steps run only when the previous step succeeded and the token is not cancelled
        Task refreshTask = connectTask.onSuccessTask(new RefreshClickListener(vpnServiceImpl, completionSource), vpnServiceImpl.executor, token);
        vpnServiceImpl.connectTask = refreshTask.onSuccessTask(new LeftMenuClickListener(vpnServiceImpl, token), vpnServiceImpl.executor, token)
                .continueWithTask(new StopForegroundHandler(vpnServiceImpl, stopCallback), vpnServiceImpl.executor, null)
                .onSuccessTask(new PreloadCredentialsHandler(vpnServiceImpl, serverName, bundle), inline, null)
                .continueWithTask(new ContextHolder(vpnServiceImpl, transportId, completionSource), vpnServiceImpl.executor, null);
        return null;
    }

    public ConnectFlow(SessionManager vpnServiceImpl, Bundle bundle, String serverName, String transportId, ConnectionParams connectionParams, StopCallback stopCallback) {
        this.owner = vpnServiceImpl;
        this.extras = bundle;
        this.serverName = serverName;
        this.transportId = transportId;
        this.request = connectionParams;
        this.listener = stopCallback;
    }
}
