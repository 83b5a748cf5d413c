/*
 * Runs EnvSdk against a local HTTP server that serves two review rules, badword and ch[e3]at. The
 * serve latch holds back every response until it is counted down, which lets one test see the
 * not-loaded answer before the rules arrive. reviewOnceLoaded polls for up to five seconds until
 * the answer changes. The After method releases the latch and stops the server, so no handler
 * stays blocked.
 */
package com.netease.n10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class EnvSdkTest {
    private static final String NOT_LOADED = "{\"pass\":false,\"error\":\"rules not loaded\"}";
    private final EnvSdk envSdk = new EnvSdk(Robolectric.buildActivity(Activity.class).setup().get());
    /**
     * A count of one means a single countDown releases every waiting request; later countDowns do
     * nothing.
     */
    private final CountDownLatch serve = new CountDownLatch(1);
    private HttpServer server = null;

    /** Serves the rules once serve is counted down; returns the rule server's URL. */
    private String ruleServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            try {
                // Blocks the server's handler thread, not the test thread, until the test counts
                // down.
                serve.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag, then goes on to serve the rules anyway.
                Thread.currentThread().interrupt();
            }
            // ch[e3]at is a regular expression that matches both cheat and ch3at.
            byte[] rules = "badword\nch[e3]at\n".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, rules.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(rules);
            }
        });
        server.start();
        // The URL uses the port actually bound, since port 0 above lets the OS choose.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private String reviewOnceLoaded(String nickname) throws InterruptedException {
        // The five-second cap turns a rule load that never finishes into a failed assertion rather
        // than a hung test.
        long deadline = System.currentTimeMillis() + 5000;
        String answer = envSdk.reviewNickname(nickname);
        // Compares against the exact not-loaded text; any other answer, pass or reject, means the
        // rules are in.
        while (answer.equals(NOT_LOADED) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            answer = envSdk.reviewNickname(nickname);
        }
        return answer;
    }

    @After
    public void stop() {
        // Counted down again in case a test left the handler waiting, so that handler thread is
        // released before the server stops.
        serve.countDown();
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void reviewsPassCleanTextAndRejectRuledWordsNamingTheRule() throws Exception {
        // Released before initSdk, so the rules are served as soon as they are requested.
        serve.countDown();
        envSdk.enableLog(true);
        envSdk.initSdk("g1", "key", ruleServer());
        assertTrue(new JSONObject(reviewOnceLoaded("goodname")).getBoolean("pass"));

        // The rule matches anywhere inside the text, not only as a whole word.
        JSONObject nickname = new JSONObject(envSdk.reviewNickname("the_badword_king"));
        assertFalse(nickname.getBoolean("pass"));
        assertEquals("badword", nickname.getString("rule"));
        // ch3ating hits the second rule, and the answer names the pattern as written.
        JSONObject words = new JSONObject(envSdk.reviewWords("session", "room1", "no ch3ating"));
        assertFalse(words.getBoolean("pass"));
        assertEquals("ch[e3]at", words.getString("rule"));
    }

    @Test
    public void reviewSaysTheRulesAreNotLoadedUntilTheyArrive() throws Exception {
        envSdk.initSdk("g1", "key", ruleServer());
        // Checked before the latch is released, so the rules cannot have arrived yet, even though
        // this nickname would be rejected.
        assertEquals(NOT_LOADED, envSdk.reviewNickname("the_badword_king"));
        serve.countDown();
        assertTrue(reviewOnceLoaded("the_badword_king").contains("badword"));
    }

    @Test
    public void initOnAContextThatIsNotAnActivityIsLogged() {
        // Built on the Application rather than an Activity; initSdk is expected to log the failure
        // under SdkMethod instead of throwing.
        new EnvSdk(RuntimeEnvironment.getApplication()).initSdk("g1", "key", "http://127.0.0.1:1/");
        assertEquals("invoke envInitSdk failed", ShadowLog.getLogsForTag("SdkMethod").get(0).msg);
    }
}
