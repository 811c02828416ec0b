package app.vpn;

import android.os.Bundle;

import java.util.concurrent.Executor;

import data.ConnectionParams;
import app.util.Preconditions;
import t2.d_2;
import t2.g_2;
import t2.h_2;
import t2.j_2;
import callbacks.StopCallback;
import notifier.Notifier;

/**
 * Builds the connect chain from the token produced by the previous task and stores the chain's
 * final task in the service's connectTask.
 */
public final class ConnectFlow implements h_2 {
    public final VpnServiceImpl owner;
    public final Bundle extras;
    public final String serverName;
    public final StopCallback listener;
    public final ConnectionParams request;
    public final String transportId;

    @Override
    public final Object a(j_2 task) {
        VpnServiceImpl vpnServiceImpl = this.owner;
        Bundle bundle = this.extras;
        String serverName = this.serverName;
        String transportId = this.transportId;
        ConnectionParams connectionParams = this.request;
        StopCallback stopCallback = this.listener;
        // The previous task's result must be a non-null token; this same token is passed to every
        // step below.
        d_2 token = (d_2) task.n();
        Preconditions.checkNotNull(token);
        Notifier notifier = vpnServiceImpl.notifier;
        CancelCredentialsTask cancelCredentialsTask = new CancelCredentialsTask(notifier);
        token.a.G(cancelCredentialsTask);
        // One instance is handed to both RefreshClickListener and ContextHolder, so both steps
        // share it.
        g_2 completionSource = new g_2<>();
        j_2 continueWith = j_2.l(vpnServiceImpl.configSource.current()).i(new VpnStartTask(vpnServiceImpl, token), vpnServiceImpl.executor, token);
        // Steps given background run on this executor, and the rest run on the service executor.
        Executor background = j_2.i;
        j_2 connectTask = continueWith.r(new ConnectingCredentialsCallback(vpnServiceImpl), background, null)
                .s(new ExtrasHandler(vpnServiceImpl, bundle, token), background, null)
                .s(new ConnectStep(vpnServiceImpl, serverName, transportId, connectionParams, bundle, token), background, null);
        // the next two steps run only when the previous step succeeded and the token is not cancelled
        j_2 refreshTask = connectTask.i(new j_2.d(connectTask, token, new RefreshClickListener(vpnServiceImpl, completionSource)), vpnServiceImpl.executor, null);
        vpnServiceImpl.connectTask = refreshTask.i(new j_2.d(refreshTask, token, new LeftMenuClickListener(vpnServiceImpl, token)), vpnServiceImpl.executor, null)
                .i(new StopForegroundHandler(vpnServiceImpl, stopCallback), vpnServiceImpl.executor, null)
                .s(new PreloadCredentialsHandler(vpnServiceImpl, serverName, bundle), background, null)
                .i(new ContextHolder(vpnServiceImpl, transportId, completionSource), vpnServiceImpl.executor, null);
        return null;
    }

    public ConnectFlow(VpnServiceImpl vpnServiceImpl, Bundle bundle, String serverName, String transportId, ConnectionParams connectionParams, StopCallback stopCallback) {
        this.owner = vpnServiceImpl;
        this.extras = bundle;
        this.serverName = serverName;
        this.transportId = transportId;
        this.request = connectionParams;
        this.listener = stopCallback;
    }
}
