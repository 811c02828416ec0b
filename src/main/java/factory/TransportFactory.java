package factory;

import android.content.Context;

import app.vpn.VpnTransport;
import model.Sink;
import session.TransportSession;

/**
 * Makes a transport; SwitchableTransport loads factories by class name.
 */
public interface TransportFactory {
    VpnTransport create(Context context, TransportSession session, Sink eventSink, Sink errorSink);
}
