package ales.veluscek.dez;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

/**
 * Starts stubs/StandInServer.java (the stand-in for the app's data servers) in its own JVM, once
 * per test JVM, and stops it when the test JVM exits. Needs the system properties stubs.dir and
 * stubs.keystore (set by surefire). If port 80 already answers, that server is reused.
 */
final class StandIn {

    private static Process server;
    private static boolean ready;

    private StandIn() {
    }

    static synchronized void start() {
        if (ready) return;
        if (!accepts(80)) launch();
        waitFor(80);
        waitFor(443);
        ready = true;
    }

    private static void launch() {
        String dir = System.getProperty("stubs.dir");
        String keystore = System.getProperty("stubs.keystore");
        if (dir == null || keystore == null)
            throw new IllegalStateException("system properties stubs.dir and stubs.keystore are needed");
        File log = new File(new File(keystore).getAbsoluteFile().getParentFile(), "standin-server.log");
        ProcessBuilder pb = new ProcessBuilder(
                System.getProperty("java.home") + "/bin/java",
                dir + "/StandInServer.java", dir + "/www", keystore, "standin");
        pb.redirectErrorStream(true);
        pb.redirectOutput(log);
        // stdin stays a pipe: the server ends when it closes, i.e. when this JVM is gone.
        try {
            server = pb.start();
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stand-in server", e);
        }
        final Process p = server;
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            p.destroy();
            try {
                if (!p.waitFor(5, TimeUnit.SECONDS)) p.destroyForcibly();
            } catch (InterruptedException ignored) {
            }
        }, "stand-in-stop"));
    }

    private static void waitFor(int port) {
        long end = System.currentTimeMillis() + 60_000;
        while (!accepts(port)) {
            if (server != null && !server.isAlive())
                throw new IllegalStateException("the stand-in server exited; see standin-server.log next to "
                        + System.getProperty("stubs.keystore"));
            if (System.currentTimeMillis() > end)
                throw new IllegalStateException("the stand-in server does not answer on port " + port);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
    }

    private static boolean accepts(int port) {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress("127.0.0.1", port), 500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
