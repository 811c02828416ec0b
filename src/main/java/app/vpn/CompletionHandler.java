package app.vpn;

import errors.VpnException;
import t2.h_2;
import t2.j_2;

/**
 * The two checks are independent, so a task matching both gets onCancelled and then onError.
 */
public final class CompletionHandler implements h_2 {
    public final ConnectService owner;

    @Override
    public final Object a(j_2 task) {
        ConnectService connectService = this.owner;
        if (task.p()) {
            connectService.onCancelled();
        }
        if (task.q()) {
            connectService.onError(new SerializableParcel(VpnException.cast(task.m())));
        }
        // The result is always null, so callers chaining on this task get nothing back.
        return null;
    }

    public CompletionHandler(ConnectService connectService) {
        this.owner = connectService;
    }
}
