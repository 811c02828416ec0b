/*
 * Forwards lifecycle events to AppOpenManager, reacting only to ON_START by calling onStart. Calls
 * flagged onAny are ignored. When a MethodCallsLogger is supplied, onStart runs only if
 * approveCall allows it.
 */
package com.quarotia.vpndownloader.allvideodownloader.freedownloader.SplashExit;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    public final AppOpenManager mReceiver;

    public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
        mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) return;
        if (event == Lifecycle.Event.ON_START) {
            if (hasLogger) {
                // The name and the type flag 1 passed here identify this method to the logger.
                if (logger.approveCall("onStart", 1)) mReceiver.onStart();
            } else mReceiver.onStart();
        }
    }
}
