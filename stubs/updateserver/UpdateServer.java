/*
 * Stand-in for the app's settings backend (a plain URL that cannot be reached here): a local HTTP
 * server that answers the update check with the latest version's code and name. For a run:
 * java stubs/updateserver/UpdateServer.java <port> <versionCode> <versionName>, and start the app
 * with -Dapp.updateUrl=http://localhost:<port>/HDV_Settings.php
 */
package updateserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class UpdateServer {

    /** Starts the server on the port (0 picks a free one); stop it with stop(0). */
    public static HttpServer start(int port, int versionCode, String versionName) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/HDV_Settings.php", exchange -> {
            byte[] body = String.format("{\"success\":1,\"data\":[{\"Version_Code\":%d,\"Version_Name\":\"%s\"}]}",
                    versionCode, versionName.replace("\\", "\\\\").replace("\"", "\\\"")).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Integer.parseInt(args[1]), args[2]);
    }
}
