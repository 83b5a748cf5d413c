/*
 * Talks to a local socket named perfsdkmon. initialize connects and, on success, starts a thread
 * that polls the socket and hands each '}'-terminated chunk to the listener. updateGameInfo writes
 * raw text to the same socket. The field readerThread is both the reader thread and its run flag,
 * so close clears it to end the loop after closing the streams.
 */
package com.netease.n10;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class HardwarePerfVivo implements HardwarePerfBase {
    private static final String TAG = "HardwarePerfVivo";
    private static final String socketName = "perfsdkmon";
    private OnHardwarePerfListener listener = null;
    private LocalSocket localSocketClient = null;

    /**
     * Non-null while reading should go on; recv checks it before each poll.
     */
    private volatile Thread readerThread = null;
    InputStream is = null;
    BufferedReader reader = null;

    public void initialize() {
        connect();
        // No thread starts if connect failed, so isInitialized stays false.
        if (localSocketClient != null) {
            readerThread = new Thread(new Runnable() {
                public void run() {
                    recv();
                }
            });
            readerThread.start();
        }
    }

    public boolean isInitialized() {
        return localSocketClient != null && readerThread != null;
    }

    public void dispose() {
        close();
    }

    public String getName() {
        return "vivo";
    }

    public String getVersion() {
        return "1.0";
    }

    public void updateGameInfo(final String data) {
        Log.d(TAG, "updateGameInfo: " + data);
        send(data);
    }

    public void applyHardwareResource(String request) {
        Log.d(TAG, "applyHardwareResource not support");
    }

    public void setHardwarePerfListener(OnHardwarePerfListener listener) {
        Log.d(TAG, "setHardwarePerfListener");
        this.listener = listener;
    }

    private void connect() {
        Log.d(TAG, "connect");
        try {
            localSocketClient = new LocalSocket();
            localSocketClient.connect(new LocalSocketAddress(socketName));
        } catch (IOException e) {
            // A failed connect closes the socket and leaves the client null, which initialize
            // checks to skip the reader thread.
            try {
                localSocketClient.close();
            } catch (IOException ignored) {
            }
            localSocketClient = null;
            e.printStackTrace();
        }
    }

    private void send(final String data) {
        Log.d(TAG, "send");
        // Not connected: the data is dropped.
        if (localSocketClient == null)
            return;
        try {
            // Text is sent as bytes in the platform default charset, with no delimiter added.
            localSocketClient.getOutputStream().write(data.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Reads from the socket and reports each message terminated by '}' to the listener
    private void recv() {
        Log.d(TAG, "recv");
        try {
            is = localSocketClient.getInputStream();
            reader = new BufferedReader(new InputStreamReader(localSocketClient.getInputStream()));
            StringBuilder sb = new StringBuilder("");

            // Loops until close sets readerThread to null. With no data pending it sleeps one
            // second, so stopping can take up to that long.
            while (readerThread != null) {
                int numByte = is.available();
                if (numByte > 0) {
                    char[] chars = new char[numByte];
                    int num = reader.read(chars, 0, numByte);
                    if (num > 0) {
                        sb.append(chars, 0, num);
                        String temp = sb.toString();
                        // Example: if the buffer holds {"a":1}{"b" the first pass delivers {"a":1}
                        // and keeps {"b" until a later read completes it.
                        int pos = temp.indexOf('}');
                        while (pos >= 0) {
                            String message = temp.substring(0, pos + 1);
                            if (listener != null)
                                listener.onHardwarePerfUpdated(message);
                            temp = temp.substring(pos + 1);
                            sb = new StringBuilder(temp);
                            pos = temp.indexOf('}');
                        }
                    }
                }
                else {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (IOException e) {
            // A read error clears the streams and ends the reader thread.
            is = null;
            reader = null;
            e.printStackTrace();
        }
    }

    /**
     * Closes the streams and then the socket. If one close throws, the closes after it are
     * skipped, but readerThread and the streams are still cleared.
     */
    private void close() {
        Log.d(TAG, "close");
        try {
            if (is != null)
                is.close();
            if (reader != null)
                reader.close();
            if (localSocketClient != null)
                localSocketClient.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        readerThread = null;
        is = null;
        reader = null;
    }
}
