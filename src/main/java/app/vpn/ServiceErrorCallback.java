package app.vpn;

import bolts.Continuation;
import bolts.Task;

import app.vpn.exception.VpnException;

/**
 * Reports a faulted task to the service, then rethrows the same error so the chain stays faulted.
 */
public final class ServiceErrorCallback implements Continuation {
    public final CommandCallback service;

    public ServiceErrorCallback(CommandCallback service) {
        this.service = service;
    }

    @Override
    public Object then(Task task) throws Exception {
        if (task.isFaulted()) {
            VpnException vpnException = VpnException.cast(task.getError());
            service.onError(new SerializableParcel(vpnException));
            throw task.getError();
        }
        // A task that did not fault is passed through unchanged.
        return task;
    }

}
