// Stand-in for the more-apps API (apps-api.example): serves the catalogue as JSON and its icons.
package moreapps;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

public final class MoreAppsServer {
    private static final String BASE = "http://apps-api.example";

    private MoreAppsServer() {
    }

    /** Starts the server on 127.0.0.1:port (0 = any free port); folder holds catalogue.tsv and icons/. */
    public static HttpServer start(int port, Path folder) {
        final Path root = folder.toAbsolutePath().normalize();
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot bind port " + port, e);
        }
        server.createContext("/", exchange -> {
            try {
                handle(exchange, root);
            } catch (IOException | RuntimeException e) {
                send(exchange, 500, "text/plain; charset=utf-8",
                        ("error: " + e).getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        HttpServer server = start(port, Paths.get("stubs/server/moreapps"));
        System.out.println(server.getAddress().getPort());
    }

    private static void handle(HttpExchange exchange, Path root) throws IOException {
        // Through an HTTP proxy the request line carries an absolute URI; route on its path only.
        URI uri = exchange.getRequestURI();
        String path = uri.getPath() == null ? "" : uri.getPath();
        String method = exchange.getRequestMethod();
        if (!"GET".equals(method) && !"HEAD".equals(method)) {
            send(exchange, 405, "text/plain; charset=utf-8", "method not allowed".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (path.equals("/api/list.php")) {
            byte[] body = listJson(root.resolve("catalogue.tsv")).getBytes(StandardCharsets.UTF_8);
            send(exchange, 200, "application/json; charset=utf-8", body);
            return;
        }
        if (path.startsWith("/icons/")) {
            String name = path.substring("/icons/".length());
            Path icons = root.resolve("icons");
            Path file = icons.resolve(name).normalize();
            if (!name.isEmpty() && !name.contains("/") && name.endsWith(".png")
                    && file.getParent().equals(icons) && Files.isRegularFile(file)) {
                send(exchange, 200, "image/png", Files.readAllBytes(file));
                return;
            }
        }
        send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private static String listJson(Path catalogue) throws IOException {
        List<String> lines = Files.readAllLines(catalogue, StandardCharsets.UTF_8);
        StringBuilder json = new StringBuilder("{\"apicall\":[");
        boolean first = true;
        for (String line : lines) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] fields = line.split("\t", -1);
            if (fields.length < 3) {
                continue;
            }
            if (!first) {
                json.append(',');
            }
            first = false;
            json.append("{\"apiname\":").append(quote(fields[0].trim()))
                    .append(",\"apiimg\":").append(quote(BASE + "/icons/" + fields[1].trim()))
                    .append(",\"apilink\":").append(quote(fields[2].trim()))
                    .append('}');
        }
        return json.append("]}").toString();
    }

    private static String quote(String s) {
        StringBuilder out = new StringBuilder("\"");
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': out.append("\\\""); break;
                case '\\': out.append("\\\\"); break;
                case '\b': out.append("\\b"); break;
                case '\f': out.append("\\f"); break;
                case '\n': out.append("\\n"); break;
                case '\r': out.append("\\r"); break;
                case '\t': out.append("\\t"); break;
                default:
                    if (c < 0x20 || c == '\u2028' || c == '\u2029') {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
            }
        }
        return out.append('"').toString();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        }
    }
}
