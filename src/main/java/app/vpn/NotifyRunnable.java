/*
 * Carries one SessionInfo to an ExecutorCallbackWrapper's delegate: run calls onSessionInfo with
 * it on whichever thread executes the runnable.
 */
package app.vpn;

import app.session.SessionInfo;

public final class NotifyRunnable implements Runnable {
    public final ExecutorCallbackWrapper owner;
    public final SessionInfo info;

    public final void run() {
        ExecutorCallbackWrapper executorCallbackWrapper = this.owner;
        SessionInfo sessionInfo = this.info;
        // delegate is read when run executes, not when the runnable is built.
        executorCallbackWrapper.delegate.onSessionInfo(sessionInfo);
    }

    public NotifyRunnable(ExecutorCallbackWrapper executorCallbackWrapper, SessionInfo sessionInfo) {
        this.owner = executorCallbackWrapper;
        this.info = sessionInfo;
    }
}
