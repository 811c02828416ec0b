/*
 * Resolves, when called, an absolute log directory path derived from the owning service's cache
 * directory, returning an empty string in place of a null directory so callers get a non-null
 * value.
 */
package app.vpn;

import androidx.annotation.NonNull;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import java.io.File;
import java.util.concurrent.Callable;

import app.logging.EventTracker;

public final class CacheDirPathCallable implements Callable<String> {
    public final VpnControlServiceImpl owner;

    public CacheDirPathCallable(VpnControlServiceImpl owner) {
        this.owner = owner;
    }

    @NonNull
    @Override
    public String call() {
        AFVpnService service = owner.service;
        File cacheDir = EventTracker.delegate.getLogDir(service.getCacheDir());
        return cacheDir != null ? cacheDir.getAbsolutePath() : "";
    }
}
