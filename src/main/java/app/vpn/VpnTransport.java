/*
 * Base class for VPN transports: subclasses must implement connect, disconnect, createSession and
 * getName, and several optional operations throw UnsupportedOperationException unless overridden.
 * Registered VpnTransportListener objects receive stopped, status, progress and data
 * notifications, fanned out by the notify methods to each listener in registration order.
 */
package app.vpn;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anchorfree.sdk.exceptions.InvalidTransportException;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.config.ServerInfo;
import serverinfo.SelectedServer;
import app.exceptions.VpnTransportException;

public abstract class VpnTransport {

    /**
     * CopyOnWriteArrayList lets listeners be added or removed while a notify loop iterates; each
     * loop walks the snapshot taken when it started, so a listener removed mid-dispatch may still
     * get that one call.
     */
    public List<VpnTransportListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Default is an empty immutable list, for transports with no server list.
     */
    public List<SelectedServer> getServers() {
        return Collections.emptyList();
    }

    public abstract void connect(@NonNull ServerInfo connectionParams, @NonNull TransportCallback callback) throws InvalidTransportException, VpnTransportException;

    public abstract void disconnect();

    public void addListener(VpnTransportListener listener) {
        this.listeners.add(listener);
    }

    /**
     * Removes only the first equal entry; a listener added twice stays registered once.
     */
    public void removeListener(VpnTransportListener listener) {
        this.listeners.remove(listener);
    }

    public void resetSession() {
        throw new UnsupportedOperationException();
    }

    @Nullable
    public abstract ConnectionStatus createSession();

    public void updateConfig(ServerInfo serverInfo) {
        throw new UnsupportedOperationException();
    }

    public abstract String getName();

    public void restoreState(Bundle extras) {

    }

    public int getProtocolVersion() {
        throw new UnsupportedOperationException();
    }

    public int getConfigValue(String key) {
        throw new UnsupportedOperationException();
    }

    public void handleCommand(int what, Bundle extras) {
        throw new UnsupportedOperationException();
    }

    /**
     * Not final, unlike the other notify methods, so a subclass may change how a stop is reported.
     */
    public void notifyStopped() {
        for (VpnTransportListener listener : listeners) {
            listener.onStopped();
        }
    }
    public final void notifyStatus(final VpnTransportException event) {
        for (VpnTransportListener listener : listeners) {
            listener.onStatus(event);
        }
    }

    public final void notifyProgress(long sent, long received) {
        for (VpnTransportListener listener : listeners) {
            listener.onProgress(sent, received);
        }
    }

    public final void notifyData(final Parcelable parcel) {

        for (VpnTransportListener listener : listeners) {
            listener.onData(parcel);
        }
    }

    public void reset() {
    }

    public void onEvent(String event, String reason) {

    }
}
