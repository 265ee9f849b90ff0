/* Stand-in for the file host that the app downloads its list, pictures and mods from, which can't
 * be had here. It serves GET /uc?export=download&id=ID on this machine's loopback with the file
 * named ID from a folder, and answers 404 for an unknown id.
 * Run: java -cp target/classes filehost.FileHost PORT FOLDER */
package filehost;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Executors;

public class FileHost {

    /** Starts serving the folder on the loopback port (0 picks a free one). */
    public static HttpServer start(int port, File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/uc", exchange -> {
            String id = null;
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("id=")) {
                    id = URLDecoder.decode(pair.substring(3), StandardCharsets.UTF_8.name());
                }
            }
            File file = id == null ? null : new File(folder, id);
            if (file == null || id.contains("/") || !file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.sendResponseHeaders(200, file.length());
                try (OutputStream body = exchange.getResponseBody()) {
                    Files.copy(file.toPath(), body);
                }
            }
            exchange.close();
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("File host serving " + args[1] + " at http://127.0.0.1:"
                + server.getAddress().getPort() + "/");
    }
}
