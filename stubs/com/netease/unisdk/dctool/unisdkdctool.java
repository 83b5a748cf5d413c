/*
 * Small working replacement for the network diagnosis tool. The setters fill a diagnosis document
 * that ntResetDocument empties; ntStart connects over TCP to ServerIP:ServerPort and records
 * whether that worked and how long it took. The upload server cannot be had, so ntStart writes
 * the document to the log instead (when the log is open) and hands the listener an upload ID
 * computed from the document.
 */
package com.netease.unisdk.dctool;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class unisdkdctool {
    private static final String TAG = "unisdkdctool";
    private static final int CONNECT_TIMEOUT_MS = 3000;
    private static JSONObject document = new JSONObject();
    private static unisdkdctoolListener listener = null;
    private static boolean logOpen = false;

    public static synchronized void ntInitConfigOfdctool(Context context, unisdkdctoolListener l) {
        listener = l;
    }

    public static synchronized void ntResetDocument() {
        document = new JSONObject();
    }

    public static synchronized void ntSetLogOpen(boolean open) {
        logOpen = open;
    }

    public static void ntSetProduct(String v) { ntSetProp("ProductName", v); }
    public static void ntSetChannelName(String v) { ntSetProp("ChannelName", v); }
    public static void ntSetGroupId(String v) { ntSetProp("GroupId", v); }
    public static void ntSetUserName(String v) { ntSetProp("UserName", v); }
    public static void ntSetUserId(String v) { ntSetProp("UserId", v); }
    public static void ntSetServerName(String v) { ntSetProp("ServerName", v); }
    public static void ntSetServerIP(String v) { ntSetProp("ServerIP", v); }
    public static void ntSetServerPort(int v) { ntSetProp("ServerPort", v); }
    public static void ntSetServerListURL(String v) { ntSetProp("ServerListURL", v); }
    public static void ntSetPatchListURL(String v) { ntSetProp("PatchListURL", v); }
    public static void ntSetPatchURL(String v) { ntSetProp("PatchURL", v); }
    public static void ntSetStartType(String v) { ntSetProp("StartType", v); }
    public static void ntSetChannelSDKInitial(boolean v) { ntSetProp("ChannelSDKInitial", v); }
    public static void ntSetChannelSDKSignIn(boolean v) { ntSetProp("ChannelSDKSignIn", v); }
    public static void ntSetChannelSDKPayment(boolean v) { ntSetProp("ChannelSDKPayment", v); }
    public static void ntSetScene(int v) { ntSetProp("Scene", v); }
    public static void ntSetManualURL1(String v) { ntSetProp("ManualURL1", v); }
    public static void ntSetManualURL2(String v) { ntSetProp("ManualURL2", v); }
    public static void ntSetManualURL3(String v) { ntSetProp("ManualURL3", v); }

    public static void ntSetProp(String key, String value) {
        ntSetProp(key, (Object) value);
    }

    private static synchronized void ntSetProp(String key, Object value) {
        try {
            document.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Runs the diagnosis on what was set, then reports it. */
    public static synchronized void ntStart() {
        long begin = System.currentTimeMillis();
        boolean connected;
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(document.optString("ServerIP"),
                    document.optInt("ServerPort")), CONNECT_TIMEOUT_MS);
            connected = true;
        } catch (IOException | IllegalArgumentException e) {
            connected = false;
        }
        ntSetProp("connect", connected);
        ntSetProp("connect_ms", System.currentTimeMillis() - begin);

        String report = document.toString();
        if (logOpen) {
            Log.i(TAG, report);
        }
        if (listener != null) {
            listener.onUploadID(UUID.nameUUIDFromBytes(report.getBytes(StandardCharsets.UTF_8)).toString());
        }
    }
}
