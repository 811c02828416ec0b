/*
 * Runnable carrying one transport status exception to the executor's delegate via onStatus, so
 * that callback runs on whatever thread executes this task.
 */
package app.vpn;

import app.exceptions.VpnTransportException;

public final class DispatchEventTask implements Runnable {
    public final CallbackExecutor service;
    public final VpnTransportException event;

    public DispatchEventTask(CallbackExecutor service, VpnTransportException event) {
        this.service = service;
        this.event = event;
    }

    @Override
    public void run() {
        service.delegate.onStatus(event);
    }
}
