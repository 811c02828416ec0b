/*
 * Stand-in for the promo-list ("more apps") backend, whose URLs the code keeps hidden: a local HTTP
 * server that answers /<name> with the file <name> of a folder (here splash.json and exit.json).
 * For a run: java stubs/promoserver/PromoServer.java <port> stubs/promoserver, and start the app with
 * -Dapp.splashListUrl=http://localhost:<port>/splash.json -Dapp.exitListUrl=http://localhost:<port>/exit.json
 */
package promoserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class PromoServer {

    /** Starts the server on the port (0 picks a free one); stop it with stop(0). */
    public static HttpServer start(int port, Path folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            boolean found = file.startsWith(folder) && Files.isRegularFile(file);
            byte[] body = found ? Files.readAllBytes(file) : new byte[0];
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Paths.get(args[1]).toAbsolutePath().normalize());
    }
}
