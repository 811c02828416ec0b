/*
 * A VpnTransport that forwards each call to the concrete transport currently selected, building
 * transports on demand from the factory class named in a TransportEntry. connect reads a
 * serialized entry from the server info's "extra:transportid" extra, and restoreState looks up the
 * entry named by a saved bundle's session config; both go through switchTo, which finds or builds
 * the transport. Built transports are cached by id, and listeners registered here are kept in the
 * base list as well as on the selected transport. With nothing selected, queries return neutral
 * defaults such as initial status, 0, an empty string or an empty list, and commands do nothing.
 */
package app.vpn;

import android.os.Bundle;

import com.anchorfree.sdk.exceptions.InvalidTransportException;

import config.BundleParams;
import config.TransportEntry;
import config.TransportProvider;
import config.TransportSettings;
import config.TransportsLoader;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import serverinfo.SelectedServer;
import model.Sink;
import app.logging.EventTracker;
import app.config.ServerInfo;
import session.TransportSession;
import bolts.Task;
import factory.FactoryRegistry;
import factory.TransportFactory;
import app.exceptions.VpnTransportException;

public class SwitchableTransport extends VpnTransport {

    public static final EventTracker log = new EventTracker("SwitchableTransport");

    /**
     * Null until connect or restoreState selects a transport; every forwarding method checks it
     * first.
     */
    public VpnTransport selectedTransport = null;

    public final Sink eventSink;
    public final Sink errorSink;
    public final FactoryRegistry factory;
    
    public TransportProvider provider;
    public final TransportSession session;
    public final TransportSettings settings;
    /**
     * Cache of built transports keyed by transport id, filled only by switchTo.
     */
    public Map<String, VpnTransport> transports = new HashMap<>();

    public SwitchableTransport(FactoryRegistry factory, TransportProvider provider, TransportSettings transportSettings, TransportSession session, Sink eventSink, Sink errorSink) {
        this.factory = factory;
        this.provider = provider;
        this.session = session;
        this.settings = transportSettings;
        this.eventSink = eventSink;
        this.errorSink = errorSink;
    }

    @Override
    public void restoreState(Bundle state) {
        BundleParams params = null;
        try {
            // The params rebuilt from the bundle carry the session config whose transport id picks
            // the entry to restore.
            params = this.provider.fromBundle(state);

            // Loads the transport list on the settings executor and blocks this thread until it is
            // done; a failed load gives a null result, so nothing is restored.
            Task transportsTask = Task.call(new TransportsLoader(this.settings), this.settings.executor);
            transportsTask.waitForCompletion();
            List<TransportEntry> transports = (List<TransportEntry>) transportsTask.getResult();

            if (transports != null) {
                Iterator<TransportEntry> it = transports.iterator();
                while (it.hasNext()) {
					TransportEntry next = it.next();
                    // Only the first entry with a matching id is used, and the chosen transport
                    // restores from the same bundle; if nothing matches or building fails, nothing
                    // is restored.
                    if (next.getTransportId().equals(params.getSessionConfig().getTransport())) {
                        switchTo(next);
                        if (selectedTransport != null) {
                            selectedTransport.restoreState(state);
                            return;
                        }
                        return;
                    }
                }
            }
        } catch (Throwable th) {
            // Any exception or error is logged and not rethrown, so restoreState never fails its
            // caller.
            log.error(th);
        }
    }

    @Override
    public ConnectionStatus createSession() {
        if (selectedTransport != null) {
            return selectedTransport.createSession();
        }
        return ConnectionStatus.initial();
    }

    @Override
    public void connect(ServerInfo serverInfo, TransportCallback callback) throws InvalidTransportException, VpnTransportException {
        TransportEntry entry = provider.serializer.deserialize(serverInfo.extras.getString("extra:transportid"), TransportEntry.class);
        // Clearing first means a missing or unbuildable entry leaves nothing selected rather than
        // the previous transport, and the call then throws InvalidTransportException.
        selectedTransport = null;
        if (entry != null) {
            switchTo(entry);
        }
        if (selectedTransport == null) {
            throw new InvalidTransportException();
        }
        selectedTransport.connect(serverInfo, callback);
    }

    @Override
    public void disconnect() {
        if (selectedTransport != null) {
            selectedTransport.disconnect();
        }
    }

    @Override
    public void addListener(VpnTransportListener callbackListener) {
        // Kept in the base list so switchTo can copy it to transports built later; a transport
        // built earlier and selected again does not receive it.
        super.addListener(callbackListener);
        if (selectedTransport != null) {
            selectedTransport.addListener(callbackListener);
        }
    }

    @Override
    public void removeListener(VpnTransportListener callbackListener) {
        // Removed only from the current transport, so other cached transports that switchTo gave
        // this listener keep it.
        super.removeListener(callbackListener);
        if (selectedTransport != null) {
            selectedTransport.removeListener(callbackListener);
        }
    }

    @Override
    public void handleCommand(int what, Bundle extras) {
        if (selectedTransport != null) {
            selectedTransport.handleCommand(what, extras);
        }
    }

    @Override
    public int getProtocolVersion() {
        if (selectedTransport != null) {
            return selectedTransport.getProtocolVersion();
        }
        return 0;
    }

    @Override
    public String getName() {
        if (selectedTransport != null) {
            return selectedTransport.getName();
        }
        return "";
    }

    /**
     * Keeps one VpnTransport per transport id, so returning to an id reuses the earlier instance and its
     * state. A failed build leaves selectedTransport null and caches nothing, so the next call
     * retries.
     */
    public final void switchTo(TransportEntry entry) {
        selectedTransport = transports.get(entry.getTransportId());

        if(selectedTransport == null) {
            String factoryClass = entry.getConfig().getFactoryClass();
            VpnTransport created;
            // the entry names the factory class that builds its transport
            try {
                // Loads the class through this class's loader without initializing it; asSubclass
                // throws if it is not a TransportFactory, and its public no-argument constructor
                // is used.
                Class<? extends TransportFactory> factoryType = Class.forName(factoryClass, false, SwitchableTransport.class.getClassLoader()).asSubclass(TransportFactory.class);
                // Every transport built here gets the registry's context and the same session and
                // event and error sinks.
                created = factoryType.getConstructor().newInstance().create(factory.context, session, eventSink, errorSink);
            } catch (Throwable th) {
                // Any failure, from a missing class to an exception in create, is logged by the
                // registry's tracker and yields null.
                FactoryRegistry.log.error(th);
                created = null;
            }
            selectedTransport = created;
            if(selectedTransport != null) {
                transports.put(entry.getTransportId(), selectedTransport);
                // Listeners added before a transport was chosen hear the new one too.
                selectedTransport.listeners.addAll(listeners);
            }
        }
    }

    @Override
    public void reset() {
        if (selectedTransport != null) {
            selectedTransport.reset();
        }
    }

    @Override
    public List<SelectedServer> getServers() {
        if (selectedTransport != null) {
            return selectedTransport.getServers();
        }
        return Collections.emptyList();
    }

    @Override
    public void updateConfig(ServerInfo config) {
        if (selectedTransport != null) {
            selectedTransport.updateConfig(config);
        }
    }

    @Override
    public void onEvent(String event, String value) {
        if (selectedTransport != null) {
            selectedTransport.onEvent(event, value);
        }
    }

    @Override
    public int getConfigValue(String key) {
        if (selectedTransport != null) {
			return selectedTransport.getConfigValue(key);
		}
        return 0;
    }

    @Override
    public void resetSession() {
        // Like reset, this reaches only the selected transport, not the other cached ones.
        if (selectedTransport != null) {
            selectedTransport.resetSession();
        }
    }
}
