/*
 * Stand-in for the ad-config server (an ad service, not rebuilt): a small HTTP server on this
 * machine that answers GET requests on the path of the app's config_url setting with a JSON body.
 */
package host;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public final class AdConfigServer {

    /** The JSON file served at start: {"message":[{...each ad key...}]}. */
    public static Path configFile() {
        return Path.of(System.getProperty("basedir", "."), "stubs", "adconfig.json");
    }

    /** Serves body at the setting's host, port and path until the returned server is stopped. */
    public static HttpServer start(String url, String body) throws IOException {
        URI uri = URI.create(url);
        HttpServer server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        server.createContext(uri.getPath(), exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    /** Serves the JSON file kept in stubs/. */
    public static HttpServer start(String url) throws IOException {
        return start(url, Files.readString(configFile()));
    }
}
