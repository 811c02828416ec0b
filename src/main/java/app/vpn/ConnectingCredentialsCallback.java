package app.vpn;

import bolts.Continuation;

import bolts.Task;

public final class ConnectingCredentialsCallback implements Continuation {
    public final SessionManager core;

    public ConnectingCredentialsCallback(SessionManager core) {
        this.core = core;
    }

    /**
     * Ignores the task's outcome: the state becomes CONNECTING_CREDENTIALS whether credentials
     * succeeded or failed.
     */
    @Override
    public Object then(Task credentialsTask) {
        core.changeState(VpnState.CONNECTING_CREDENTIALS, false);
        return null;
    }
}
