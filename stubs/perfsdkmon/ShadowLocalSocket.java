/*
 * Robolectric shadow of android.net.LocalSocket, which cannot open a socket under Robolectric.
 * connect reaches the PerfSdkMonDaemon stand-in registered under the address's name over loopback
 * TCP; the streams and close are those of that connection.
 */
package perfsdkmon;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(LocalSocket.class)
public class ShadowLocalSocket {
    private Socket socket = null;

    @Implementation
    protected void connect(LocalSocketAddress endpoint) throws IOException {
        Integer port = PerfSdkMonDaemon.portOf(endpoint.getName());
        if (port == null) {
            throw new IOException("no daemon listens on " + endpoint.getName());
        }
        socket = new Socket(InetAddress.getLoopbackAddress(), port);
    }

    @Implementation
    protected InputStream getInputStream() throws IOException {
        return connection().getInputStream();
    }

    @Implementation
    protected OutputStream getOutputStream() throws IOException {
        return connection().getOutputStream();
    }

    @Implementation
    protected void close() throws IOException {
        if (socket != null) {
            socket.close();
        }
    }

    private Socket connection() throws IOException {
        if (socket == null) {
            throw new IOException("not connected");
        }
        return socket;
    }
}
