/*
 * Checks that CCMini answers control commands and data requests while started, and that it gives
 * empty strings, not null, before start and after close.
 */
package com.netease.n10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CCMiniTest {
    private final CCMini mini = new CCMini(Robolectric.buildActivity(Activity.class).setup().get());
    private static final String COMMAND = "{\"cmd\":\"mute\"}";

    @Test
    public void controlIsAnsweredAndShownInTheJsonDataWhileStarted() {
        mini.start();
        String answer = mini.control(COMMAND, 7);
        assertTrue(answer, answer.contains("mute") && answer.contains("7"));
        String data = mini.getJsonData();
        // JSON object keys are always strings, so role hash 7 shows up as "7" only if the data
        // keys its commands by role.
        assertTrue(data, data.contains("mute") && data.contains("\"7\""));
        mini.close();
    }

    @Test
    public void nullResultsBecomeEmptyBeforeStartAndAfterClose() {
        // Before start, each call is expected to give "" rather than null.
        assertEquals("", mini.control(COMMAND, 7));
        assertEquals("", mini.getJsonData());
        mini.start();
        mini.close();
        assertEquals("", mini.control(COMMAND, 7));
        assertEquals("", mini.getJsonData());
    }
}
