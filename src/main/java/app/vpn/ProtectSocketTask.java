/*
 * Callable that asks the VPN service to protect a socket's file descriptor, then closes the
 * descriptor and returns the protect result.
 */
package app.vpn;

import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class ProtectSocketTask implements Callable<Boolean> {
    public final VpnControlServiceImpl owner;
    public final ParcelFileDescriptor descriptor;

    public ProtectSocketTask(VpnControlServiceImpl owner, ParcelFileDescriptor descriptor) {
        this.owner = owner;
        this.descriptor = descriptor;
    }

    @Override
    public Boolean call() throws IOException {
        boolean result = owner.service.protect(descriptor.getFd());
        // Closing comes after protect, since protect needs the fd still open.
        descriptor.close();
        return result;
    }
}
