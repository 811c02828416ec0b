/*
 * Stand-in for the VPN tunnel (no TUN device here): the factory that SwitchableTransport loads
 * by class name for the backend's transports.
 */
package vpntunnel;

import android.content.Context;

import app.vpn.VpnTransport;
import factory.TransportFactory;
import model.Sink;
import session.TransportSession;

public class TunnelTransportFactory implements TransportFactory {
    @Override
    public VpnTransport create(Context context, TransportSession session, Sink eventSink, Sink errorSink) {
        return new TunnelTransport();
    }
}
