package com.quarotia.vpndownloader.allvideodownloader.freedownloader.SplashExit;

import z0.d_2;
import z0.e_2;
import z0.i_2;
import z0.n_2;

public class AppOpenManager_LifecycleAdapter implements d_2 {
    public final AppOpenManager mReceiver;

    public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
        mReceiver = receiver;
    }

    @Override
    public void a(i_2 owner, e_2.a event, boolean onAny, n_2 logger) {
        boolean hasLogger = logger != null;
        // Catch-all events are ignored; only ON_START reaches the receiver.
        if (onAny) return;
        if (event == e_2.a.ON_START) {
            if (hasLogger) {
                Integer version = logger.a.get("onStart");
                int callVersion = version != null ? version : 0;
                // Bit 1 of the "onStart" entry marks the call as done, so with a logger onStart
                // runs once even if the event is delivered twice.
                boolean alreadyCalled = (callVersion & 1) != 0;
                logger.a.put("onStart", callVersion | 1);
                if (!alreadyCalled) mReceiver.onStart();
            } else mReceiver.onStart();
        }
    }
}
