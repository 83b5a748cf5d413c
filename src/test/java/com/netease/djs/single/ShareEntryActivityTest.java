/*
 * Checks that the WeChat and Yixin callback activities can be started by explicit component and
 * that each one logs its share result under the ShareEntry tag and finishes at once. The launch
 * helper first asks the package manager whether the activity is exported and resolvable. It then
 * builds the activity with the caller's extras and returns the first logged line.
 */
package com.netease.djs.single;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.netease.djs.single.wxapi.WXEntryActivity;
import com.netease.djs.single.yxapi.YXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ShareEntryActivityTest {

    /** Launches the activity as the other app does, by component; returns what it logged. */
    private static <T extends Activity> String launch(Class<T> activityClass, Intent intent) throws Exception {
        // The package name is hard-coded, so getActivityInfo throws NameNotFoundException if the
        // activity is not registered under it, and the test fails.
        ComponentName component = new ComponentName("com.netease.djs.single", activityClass.getName());
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ActivityInfo info = pm.getActivityInfo(component, 0);
        assertTrue(info.exported);
        assertNotNull(pm.resolveActivity(new Intent().setComponent(component), 0));

        // Clearing the log first makes index 0 of the ShareEntry tag this launch's line. This
        // matters when launch runs twice in one test, as in the Yixin case.
        ShadowLog.clear();
        // setup() runs onCreate through onResume. setComponent also changes the caller's intent,
        // because it returns that same object.
        T activity = Robolectric.buildActivity(activityClass, intent.setComponent(component)).setup().get();
        // The activity must have called finish() during setup.
        assertTrue(activity.isFinishing());
        return ShadowLog.getLogsForTag("ShareEntry").get(0).msg;
    }

    @Test
    public void weChatLaunchLogsTheShareResultAndFinishes() throws Exception {
        String logged = launch(WXEntryActivity.class, new Intent().putExtra("errCode", 0));
        // errCode=0 is the only extra, so it is the whole suffix after the colon and its one
        // space.
        assertEquals("WeChat share result: errCode=0", logged);
    }

    @Test
    public void yixinLaunchLogsTheShareResultAndFinishesWithOrWithoutExtras() throws Exception {
        String logged = launch(YXEntryActivity.class, new Intent().putExtra("errCode", -2));
        assertEquals("Yixin share result: errCode=-2", logged);
        // With no extras the expected text ends right after the colon, with no key=value pairs and
        // no trailing space.
        assertEquals("Yixin share result:", launch(YXEntryActivity.class, new Intent()));
    }
}
