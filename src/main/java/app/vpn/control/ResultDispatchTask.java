package app.vpn.control;

import app.vpn.callback.StopCallback;
import app.vpn.exception.VpnException;
import t2.h_2;
import t2.j_2;

/**
 * Reports the finished task to listener, which may be null. Every path returns null.
 */
public final class ResultDispatchTask implements h_2 {
    public final RemoteServer service;
    public final StopCallback listener;

    public ResultDispatchTask(RemoteServer service, StopCallback listener) {
        this.service = service;
        this.listener = listener;
    }

    @Override
    public final Object a(j_2 task) {
        // Checked in order. The o() path reports a connect-cancel exception through onResult; only
        // the last path calls onCancel.
        if (task.q()) {
            if (listener != null) {
                listener.onResult(VpnException.cast(task.m()));
            }
            return null;
        }

        if (task.o()) {
            if (listener != null) {
                listener.onResult(VpnException.vpnConnectCanceled());
            }
            return null;
        }

        if (listener != null) {
            listener.onCancel();
        }
        return null;
    }
}
