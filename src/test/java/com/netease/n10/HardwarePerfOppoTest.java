/*
 * Checks the oppo backend through HardwarePerfMgr: initializing it by name, reporting each update
 * and resource call to the listener, and cutting it off on dispose. The manager is a singleton, so
 * the After method disposes it to keep one test's backend out of the next.
 */
package com.netease.n10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HardwarePerfOppoTest {
    private final HardwarePerfMgr mgr = HardwarePerfMgr.getInstance();

    @After
    public void dispose() {
        mgr.dispose();
    }

    @Test
    public void oppoBackendReportsStatusToTheListenerUntilDisposed() {
        mgr.initialize("oppo");
        assertTrue(mgr.isInitialized());
        HardwarePerfBase oppo = mgr.getHardwarePerfInst();
        assertEquals("oppo", oppo.getName());
        assertNotEquals("", oppo.getVersion());

        List<String> updates = new ArrayList<>();
        // updates::add fits the listener's single method and collects each status text in order.
        oppo.setHardwarePerfListener(updates::add);
        oppo.updateGameInfo("{\"fps\":60}");
        oppo.applyHardwareResource("cpu=high");
        // Two calls are expected to give two updates at once, with no waiting, so the oppo backend
        // reports on the caller's thread.
        assertEquals(2, updates.size());
        assertTrue(updates.get(0), updates.get(0).contains("fps"));
        assertTrue(updates.get(1), updates.get(1).contains("cpu=high"));

        mgr.dispose();
        assertNull(mgr.getHardwarePerfInst());
        assertFalse(mgr.isInitialized());
        // The old object can still be called after dispose; it is expected to report nothing and
        // give an empty version.
        oppo.updateGameInfo("after dispose");
        assertEquals(2, updates.size());
        assertEquals("", oppo.getVersion());
    }

    @Test
    public void unknownNameLeavesNoBackendAndInitializeReplacesTheOldOne() {
        mgr.initialize("oppo");
        HardwarePerfBase first = mgr.getHardwarePerfInst();
        mgr.initialize("oppo");
        // A second initialize with the same name is expected to create a new backend and dispose
        // the first.
        assertNotEquals(first, mgr.getHardwarePerfInst());
        assertEquals("", first.getVersion()); // the first backend was disposed

        // A name with no backend clears the manager rather than keeping the oppo one.
        mgr.initialize("huawei");
        assertNull(mgr.getHardwarePerfInst());
        assertFalse(mgr.isInitialized());
    }
}
