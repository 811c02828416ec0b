package app.vpn.control;

import app.vpn.callback.TrafficSink;

public final class ByteCountNotifier implements Runnable {
    public final RemoteServer service;
    public final long rxBytes;
    public final long txBytes;

    public ByteCountNotifier(RemoteServer service, long rxBytes, long txBytes) {
        this.service = service;
        this.rxBytes = rxBytes;
        this.txBytes = txBytes;
    }

    @Override
    public final void run() {
        for (TrafficSink trafficSink : service.trafficSinks) {
            // Transmitted bytes come first and received bytes second; every sink gets the same
            // pair.
            trafficSink.onTrafficUpdate(txBytes, rxBytes);
        }
    }
}
