/*
 * Checks the memory threshold of DeviceCompatibilityCheck by setting the total memory that
 * Robolectric's ActivityManager reports. checkWithMemory sets the value in megabytes, clears the
 * log and runs the full check; memoryFailLogged then tells whether the memory step is the one that
 * failed. Core count and NEON support come from the host machine, so the 800 MB case only expects
 * a pass when the host has at least two cores.
 */
package com.netease.n10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DeviceCompatibilityCheckTest {
    private static final String MEMORY_FAIL = "check fail, kernel's accessible memory";

    private static boolean checkWithMemory(Activity activity, long megabytes) {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        // Megabytes to bytes: 799 gives 837,812,224.
        mi.totalMem = megabytes * 1024 * 1024;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(mi);
        // Clearing here stops memoryFailLogged from seeing a line from an earlier call.
        ShadowLog.clear();
        return DeviceCompatibilityCheck.getInstance().isDeviceCompatible(activity);
    }

    private static boolean memoryFailLogged() {
        return ShadowLog.getLogsForTag("DeviceCompatibilityCheck").stream()
                .anyMatch(item -> item.msg.startsWith(MEMORY_FAIL));
    }

    @Test
    public void memoryBelow800MbFailsAnd800PassesToTheCoreAndNeonChecks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceCompatibilityCheck check = DeviceCompatibilityCheck.getInstance();

        assertFalse(checkWithMemory(activity, 799));
        // getTotalMemoryMB is expected to turn the bytes back into exactly 799.
        assertEquals(799, check.getTotalMemoryMB(activity));
        assertTrue(memoryFailLogged());

        // /proc/cpuinfo is the machine's: x86 has no Features line, 32-bit Arm names "neon" and
        // 64-bit Arm "asimd", so each machine that runs this has the vector unit.
        assertTrue(check.isSupportNeon());
        // NEON was asserted above, so at 800 MB the result depends only on the core count.
        boolean expected = check.getNumberOfCores() >= 2;
        assertEquals(expected, checkWithMemory(activity, 800));
        assertFalse(memoryFailLogged());
    }
}
