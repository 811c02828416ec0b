package app.vpn.callback;

/**
 * Hears the VPN's traffic counters: bytes sent (tx) and received (rx) so far.
 */
public interface TrafficSink {
    void onTrafficUpdate(long txBytes, long rxBytes);
}
