/*
 * Tests the vivo backend, which talks to a PerfSdkMonDaemon: game info sent through the backend
 * comes back as the daemon's answer on the listener. Answers arrive on another thread, so they are
 * collected in a blocking queue and taken with a timeout. readerRunning searches every live
 * thread's stack for a frame in HardwarePerfVivo.recv. This lets the tests check that the reader
 * thread stops after dispose.
 */
package com.netease.n10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import perfsdkmon.PerfSdkMonDaemon;

@RunWith(RobolectricTestRunner.class)
public class HardwarePerfVivoTest {
    private final HardwarePerfMgr mgr = HardwarePerfMgr.getInstance();
    private final BlockingQueue<String> messages = new LinkedBlockingQueue<>();
    private PerfSdkMonDaemon daemon = null;

    private HardwarePerfBase startVivo() throws Exception {
        // The daemon must be running before initialize; without it vivo does not initialize, as
        // the last test shows.
        daemon = PerfSdkMonDaemon.start("perfsdkmon");
        mgr.initialize("vivo");
        assertTrue(mgr.isInitialized());
        HardwarePerfBase vivo = mgr.getHardwarePerfInst();
        vivo.setHardwarePerfListener(messages::add);
        return vivo;
    }

    private String next() throws InterruptedException {
        // Waits five seconds, then returns null, so a missing answer fails the assertion instead
        // of hanging.
        return messages.poll(5, TimeUnit.SECONDS);
    }

    private static boolean readerRunning() {
        return Thread.getAllStackTraces().values().stream().anyMatch(stack -> {
            for (StackTraceElement frame : stack) {
                if (frame.getMethodName().equals("recv")
                        && frame.getClassName().equals(HardwarePerfVivo.class.getName())) {
                    return true;
                }
            }
            return false;
        });
    }

    @After
    public void stop() throws Exception {
        // The manager is a singleton and is disposed after every test; daemon stays null in the
        // test that never starts one.
        mgr.dispose();
        if (daemon != null) {
            daemon.close();
        }
    }

    @Test
    public void gameInfoReachesTheDaemonAndItsAnswerTheListenerUntilDisposed() throws Exception {
        HardwarePerfBase vivo = startVivo();
        assertEquals("vivo", vivo.getName());
        vivo.updateGameInfo("{\"scene\":\"battle\"}");
        // The daemon's reply is expected to be the same text that was sent.
        assertEquals("{\"scene\":\"battle\"}", next());
        assertTrue(readerRunning());

        mgr.dispose();
        long deadline = System.currentTimeMillis() + 5000;
        // The reader may take a while to notice dispose, so this polls for up to five seconds
        // before the final check.
        while (readerRunning() && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
        }
        assertFalse(readerRunning());
    }

    @Test
    public void recvDeliversEachBraceTerminatedMessageAndKeepsTheRest() throws Exception {
        HardwarePerfBase vivo = startVivo();
        // a non-ASCII character is fewer chars than bytes: no filler may reach the next message
        vivo.updateGameInfo("{\"a\":\"\u00e9\"}{\"b\"");
        assertEquals("{\"a\":\"\u00e9\"}", next());
        // {"b" has no closing brace yet, so nothing should arrive within 1.5 seconds; the partial
        // text stays buffered.
        assertNull(messages.poll(1500, TimeUnit.MILLISECONDS));
        vivo.updateGameInfo(":2}");
        // The buffered part and the new piece join into one message.
        assertEquals("{\"b\":2}", next());
    }

    @Test
    public void withNoDaemonVivoIsNotInitialized() {
        mgr.initialize("vivo");
        // Without a daemon the manager reports that it is not initialized, yet getHardwarePerfInst
        // still returns a backend.
        assertFalse(mgr.isInitialized());
        // the engine may still send game info to the kept backend: it is dropped, not a crash
        mgr.getHardwarePerfInst().updateGameInfo("{\"scene\":\"battle\"}");
    }
}
