/*
 * Stand-in for the VPN tunnel (no TUN device here): connecting reaches the server at once, and
 * while connected the traffic counters grow every half second, as a real tunnel reports them.
 */
package vpntunnel;

import app.config.ServerInfo;
import app.vpn.ConnectionInfo;
import app.vpn.ConnectionStatus;
import app.vpn.TransportCallback;
import app.vpn.VpnTransport;
import serverinfo.SelectedServer;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class TunnelTransport extends VpnTransport {
    public final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
    public ScheduledFuture<?> counting;
    public ServerInfo server;
    public long tx;
    public long rx;

    @Override
    public synchronized void connect(ServerInfo serverInfo, TransportCallback callback) {
        server = serverInfo;
        tx = 0;
        rx = 0;
        callback.onConnected();
        counting = timer.scheduleAtFixedRate(() -> {
            synchronized (this) {
                tx += 1024;
                rx += 4096;
            }
            notifyProgress(tx, rx);
        }, 500, 500, TimeUnit.MILLISECONDS);
    }

    @Override
    public synchronized void disconnect() {
        if (counting != null) {
            counting.cancel(false);
            counting = null;
            server = null;
            notifyStopped();
        }
    }

    @Override
    public synchronized ConnectionStatus createSession() {
        if (server == null) {
            return ConnectionStatus.initial();
        }
        return new ConnectionStatus(Collections.singletonList(new ConnectionInfo(server.extras.getString("domain"),
                Collections.singletonList(server.extras.getString("ip")))));
    }

    @Override
    public synchronized List<SelectedServer> getServers() {
        if (server == null) {
            return Collections.emptyList();
        }
        return Collections.singletonList(new SelectedServer(server.extras.getString("ip"),
                server.extras.getString("domain"), server.extras.getString("country")));
    }

    @Override
    public void updateConfig(ServerInfo serverInfo) {
        server = serverInfo;
    }

    @Override
    public String getName() {
        return "tunnel";
    }
}
