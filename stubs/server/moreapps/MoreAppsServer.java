// Stand-in for the more-apps API (https://apps-api.example): serves the catalogue as JSON and its icons
// over HTTPS, with a certificate for apps-api.example made when it first starts, behind a CONNECT proxy
// on 127.0.0.1 that the JVM's https.proxyHost / https.proxyPort setting points at.
package moreapps;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class MoreAppsServer {
    private static final String HOST = "apps-api.example";
    private static final String BASE = "https://" + HOST;
    private static SSLContext tls;

    private final HttpsServer server;
    private final ServerSocket proxy;

    private MoreAppsServer(HttpsServer server, ServerSocket proxy) {
        this.server = server;
        this.proxy = proxy;
    }

    /** Starts the proxy on 127.0.0.1:port (0 = any free port); folder holds catalogue.tsv and icons/. */
    public static MoreAppsServer start(int port, Path folder) {
        final Path root = folder.toAbsolutePath().normalize();
        HttpsServer server;
        ServerSocket proxy;
        try {
            server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            proxy = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            throw new UncheckedIOException("cannot bind port " + port, e);
        }
        server.setHttpsConfigurator(new HttpsConfigurator(tls()));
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
        MoreAppsServer started = new MoreAppsServer(server, proxy);
        daemon(started::accept);
        return started;
    }

    public int port() {
        return proxy.getLocalPort();
    }

    public void stop() {
        try {
            proxy.close();
        } catch (IOException ignored) {
            // already closed
        }
        server.stop(0);
    }

    /** Points this JVM's HTTPS clients at the server: the proxy setting, and trust in its certificate. */
    public void useFromThisJvm() {
        HttpsURLConnection.setDefaultSSLSocketFactory(tls().getSocketFactory());
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(port()));
    }

    /** TLS with a self-signed certificate for apps-api.example, made once by the JDK's keytool. */
    private static synchronized SSLContext tls() {
        if (tls == null) {
            try {
                Path dir = Files.createTempDirectory("moreapps");
                Path store = dir.resolve("tls.p12");
                dir.toFile().deleteOnExit();
                store.toFile().deleteOnExit();
                Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                        "-genkeypair", "-keyalg", "RSA", "-alias", HOST, "-dname", "CN=" + HOST, "-ext", "SAN=dns:" + HOST,
                        "-validity", "2", "-storetype", "PKCS12", "-keystore", store.toString(), "-storepass", "moreapps")
                        .redirectErrorStream(true).start();
                String said = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                if (keytool.waitFor() != 0) {
                    throw new IOException("keytool: " + said);
                }
                char[] password = "moreapps".toCharArray();
                KeyStore keys = KeyStore.getInstance("PKCS12");
                try (InputStream in = Files.newInputStream(store)) {
                    keys.load(in, password);
                }
                KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keyManagers.init(keys, password);
                TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagers.init(keys);
                SSLContext context = SSLContext.getInstance("TLS");
                context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
                tls = context;
            } catch (IOException | GeneralSecurityException | InterruptedException e) {
                throw new IllegalStateException("cannot make the TLS certificate", e);
            }
        }
        return tls;
    }

    private void accept() {
        while (!proxy.isClosed()) {
            try {
                Socket client = proxy.accept();
                daemon(() -> tunnel(client));
            } catch (IOException e) {
                return; // stopped
            }
        }
    }

    // Takes CONNECT apps-api.example:443 alone; then the TLS bytes go both ways to the HTTPS server.
    private void tunnel(Socket client) {
        try (Socket in = client; Socket out = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort())) {
            StringBuilder request = new StringBuilder();
            while (!request.toString().endsWith("\r\n\r\n")) {
                int b = in.getInputStream().read();
                if (b < 0) {
                    return;
                }
                request.append((char) b);
            }
            boolean toApi = request.toString().startsWith("CONNECT " + HOST + ":443 ");
            in.getOutputStream().write((toApi ? "HTTP/1.1 200 Connection established\r\n\r\n"
                    : "HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            if (!toApi) {
                return;
            }
            daemon(() -> {
                try {
                    in.getInputStream().transferTo(out.getOutputStream());
                    out.shutdownOutput();
                } catch (IOException ignored) {
                    // either side closed
                }
            });
            out.getInputStream().transferTo(in.getOutputStream());
        } catch (IOException ignored) {
            // either side closed
        }
    }

    private static void daemon(Runnable task) {
        Thread thread = new Thread(task, "more-apps");
        thread.setDaemon(true);
        thread.start();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        System.out.println(start(port, Paths.get("stubs/server/moreapps")).port());
    }

    private static void handle(HttpExchange exchange, Path root) throws IOException {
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
