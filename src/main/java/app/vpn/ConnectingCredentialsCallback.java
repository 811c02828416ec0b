package app.vpn;

import bolts.Continuation;

import bolts.Task;

public final class ConnectingCredentialsCallback implements Continuation {
    public final SessionManager service;

    public ConnectingCredentialsCallback(SessionManager service) {
        this.service = service;
    }

    /**
     * Ignores the task's outcome: the state becomes CONNECTING_CREDENTIALS whether credentials
     * succeeded or failed.
     */
    @Override
    public Object then(Task credentialsTask) {
        service.changeState(VpnState.CONNECTING_CREDENTIALS, false);
        return null;
    }
}
