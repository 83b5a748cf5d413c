/*
 * Plain stand-in for the phone's perfsdkmon daemon (part of the device, not rebuilt). It listens
 * on loopback only, registered under a local socket name that ShadowLocalSocket looks up, and
 * echoes back whatever a connection sends, where the real daemon answers with status messages.
 */
package perfsdkmon;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PerfSdkMonDaemon implements AutoCloseable {
    private static final Map<String, Integer> PORTS = new ConcurrentHashMap<>();
    private final String name;
    private final ServerSocket server;

    private PerfSdkMonDaemon(String name) throws IOException {
        this.name = name;
        server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        PORTS.put(name, server.getLocalPort());
        new Thread(this::accept, "perfsdkmon").start();
    }

    /** Starts a daemon that local sockets reach under the given name. */
    public static PerfSdkMonDaemon start(String name) throws IOException {
        return new PerfSdkMonDaemon(name);
    }

    /** The loopback port of the daemon registered under name, or null when none listens. */
    static Integer portOf(String name) {
        return PORTS.get(name);
    }

    private void accept() {
        try {
            while (true) {
                Socket client = server.accept();
                new Thread(() -> echo(client), "perfsdkmon-echo").start();
            }
        } catch (IOException e) {
            // the server socket was closed
        }
    }

    private static void echo(Socket client) {
        try (Socket socket = client) {
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // the connection ended
        }
    }

    @Override
    public void close() throws IOException {
        PORTS.remove(name, server.getLocalPort());
        server.close();
    }
}
