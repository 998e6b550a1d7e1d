/*
 * Stand-in for the app's data servers, for tests on machines that cannot reach them.
 *
 * It stands in for: radar.dezapp.example, radar.example, weather-data.example and
 * radar.weather.example (the app's own data servers), www.arso.gov.si (rivers) and
 * www.meteo.si / meteo.arso.gov.si (ARSO forecasts, warnings, snow, charts, webcams; https).
 * The files it serves are made-up samples, not copies of those servers' pages.
 *
 * Run: java stubs/StandInServer.java <wwwDir> <keystore.p12> <storepass>
 * Listens on 127.0.0.1:80 (http) and 127.0.0.1:443 (https, key alias "server" in the PKCS12
 * keystore) and answers GET/HEAD with <wwwDir>/<Host header without port>/<path>.
 * The query string is ignored, repeated slashes in the path count as one, missing files give 404.
 * Glider charts .../as_<yyyyMMdd>-1200_<kind>_<LOC>.png are answered for any day from
 * .../as_<kind>_<LOC>.png; other runs (e.g. -0000) give 404.
 * Stops when standard input closes, or when killed.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {

    static final Pattern GLIDER = Pattern.compile("as_\\d{8}-(\\d{4})_(.+\\.png)");

    static Path root;

    public static void main(String[] args) throws Exception {
        if (args.length != 3) {
            System.err.println("usage: java StandInServer.java <wwwDir> <keystore.p12> <storepass>");
            System.exit(2);
        }
        root = Paths.get(args[0]).toAbsolutePath().normalize();
        char[] pass = args[2].toCharArray();

        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(args[1])) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin");
            t.setDaemon(true);
            return t;
        });

        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
        http.createContext("/", StandInServer::handle);
        http.setExecutor(pool);

        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", StandInServer::handle);
        https.setExecutor(pool);

        http.start();
        https.start();
        System.out.println("StandInServer listening on 127.0.0.1:80 (http) and 127.0.0.1:443 (https), serving " + root);
        System.out.flush();

        // Runs until standard input reaches its end (the parent closed it or went away).
        InputStream in = System.in;
        byte[] buf = new byte[256];
        try {
            while (in.read(buf) >= 0) {
                // ignore input
            }
        } catch (IOException ignored) {
        }
        http.stop(0);
        https.stop(0);
        System.exit(0);
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            Path file = resolve(ex.getRequestHeaders().getFirst("Host"), pathOf(ex.getRequestURI().toString()));
            if (!"GET".equals(method) && !"HEAD".equals(method)) {
                send(ex, 405, "text/plain", "method not allowed\n".getBytes(StandardCharsets.UTF_8));
            } else if (file == null || !Files.isRegularFile(file)) {
                send(ex, 404, "text/plain", "not found\n".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, contentType(file.getFileName().toString()), Files.readAllBytes(file));
            }
        } finally {
            ex.close();
        }
    }

    /**
     * The path of the request target as sent, without query or fragment and percent-decoded.
     * (URI.getPath() would read a target such as "//data/x.txt" as authority "data".)
     */
    static String pathOf(String target) {
        int scheme = target.indexOf("://");
        if (scheme > 0 && target.indexOf('/') > scheme) {
            int slash = target.indexOf('/', scheme + 3);
            target = slash < 0 ? "/" : target.substring(slash);
        }
        int cut = target.indexOf('?');
        if (cut >= 0) target = target.substring(0, cut);
        cut = target.indexOf('#');
        if (cut >= 0) target = target.substring(0, cut);
        if (target.indexOf('%') < 0) return target;
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (int i = 0; i < target.length(); i++) {
            char c = target.charAt(i);
            if (c == '%' && i + 2 < target.length()) {
                try {
                    out.write(Integer.parseInt(target.substring(i + 1, i + 3), 16));
                    i += 2;
                    continue;
                } catch (NumberFormatException ignored) {
                }
            }
            out.write(c);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Maps host and path to a file under root, or null when it cannot be one. */
    static Path resolve(String host, String path) {
        if (host == null || path == null) return null;
        host = host.trim().toLowerCase(Locale.ROOT);
        int colon = host.indexOf(':');
        if (colon >= 0) host = host.substring(0, colon);
        if (host.isEmpty() || host.contains("/") || host.startsWith(".")) return null;

        path = path.replaceAll("/+", "/");
        if (path.startsWith("/")) path = path.substring(1);
        for (String part : path.split("/")) {
            if (part.equals("..")) return null;
        }

        int slash = path.lastIndexOf('/');
        String dir = path.substring(0, slash + 1);
        String name = path.substring(slash + 1);
        Matcher m = GLIDER.matcher(name);
        if (m.matches()) {
            if (!m.group(1).equals("1200")) return null;
            name = "as_" + m.group(2);
        }

        Path p = root.resolve(host).resolve(dir + name).normalize();
        return p.startsWith(root) ? p : null;
    }

    static String contentType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        // Images go out as octet-stream: a desktop JVM's URLConnection.getContent() would turn
        // image/* into an ImageProducer, and the app casts the result to InputStream.
        if (n.endsWith(".png") || n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".gif"))
            return "application/octet-stream";
        if (n.endsWith(".txt")) return "text/plain";
        if (n.endsWith(".html") || n.endsWith(".htm")) return "text/html";
        return "application/octet-stream";
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
