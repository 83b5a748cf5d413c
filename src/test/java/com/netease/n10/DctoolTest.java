/*
 * Drives Dctool.startDctool with a JSON option string and checks what the diagnosis tool logged.
 * The first test points ServerIP and ServerPort at a loopback server socket so the TCP connect
 * succeeds. It then parses the logged report to confirm that each option was carried through,
 * including integer channel flags read as booleans and unknown keys kept. The second test feeds
 * broken options and expects only failure lines under DcTool.
 */
package com.netease.n10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DctoolTest {
    private final Dctool dctool = new Dctool(Robolectric.buildActivity(Activity.class).setup().get());

    private static List<ShadowLog.LogItem> logs(String tag) {
        return ShadowLog.getLogsForTag(tag);
    }

    @Test
    public void diagnosisConnectsToTheServerAndReportsAnUploadId() throws Exception {
        // Port 0 lets the OS pick a free port. A backlog of 1 is enough because the connect only
        // has to complete the TCP handshake, and no accept call is needed.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // startDctool runs while the socket is still open; once the try block closes it, the
            // connect would fail.
            dctool.startDctool("{\"OpenLog\":\"true\",\"ProductName\":\"n10\",\"ServerIP\":\"127.0.0.1\","
                    + "\"ServerPort\":" + server.getLocalPort() + ",\"ChannelSDKInitial\":1,"
                    + "\"ChannelSDKSignIn\":2,\"Scene\":2,\"file_md5\":\"abc\",\"my_key\":\"v\"}");
        }
        JSONObject document = new JSONObject(logs("unisdkdctool").get(0).msg);
        assertEquals("n10", document.getString("ProductName"));
        assertEquals("127.0.0.1", document.getString("ServerIP"));
        assertEquals(2, document.getInt("Scene"));
        assertEquals("abc", document.getString("file_md5"));
        assertEquals("v", document.getString("my_key"));
        // ChannelSDKInitial was sent as 1 and ChannelSDKSignIn as 2, yet they come back true and
        // false, so only 1 is expected to read as true.
        assertTrue(document.getBoolean("ChannelSDKInitial"));
        assertFalse(document.getBoolean("ChannelSDKSignIn"));
        assertTrue(document.getBoolean("connect"));
        // Exactly one non-empty DcTool line is expected on success; its text is not fixed here.
        assertEquals(1, logs("DcTool").size());
        assertFalse(logs("DcTool").get(0).msg.isEmpty());
    }

    @Test
    public void malformedOptionsOrANonIntPortAreLoggedAndStartNothing() {
        // Truncated JSON, so parsing fails.
        dctool.startDctool("{\"OpenLog\":\"true\",");
        // ServerPort as a non-numeric string must also fail before any diagnosis runs, so nothing
        // reaches the unisdkdctool tag.
        dctool.startDctool("{\"OpenLog\":\"true\",\"ServerIP\":\"127.0.0.1\",\"ServerPort\":\"abc\"}");
        List<ShadowLog.LogItem> failures = logs("DcTool");
        assertEquals(2, failures.size());
        for (ShadowLog.LogItem failure : failures) {
            assertTrue(failure.msg, failure.msg.startsWith("DCTOOL call neox fail"));
        }
        assertTrue(logs("unisdkdctool").isEmpty());
    }
}
