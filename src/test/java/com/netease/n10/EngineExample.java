/*
 * The start: does the game engine's part (not rebuilt) under Robolectric. With a Robolectric
 * Activity as the engine's Activity and the stand-ins from stubs/, it calls each job once as the
 * engine would and prints what came back. Run it with: mvn -B test -Dtest=EngineExample
 */
package com.netease.n10;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.netease.djs.single.wxapi.WXEntryActivity;
import com.netease.djs.single.yxapi.YXEntryActivity;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import perfsdkmon.PerfSdkMonDaemon;

/**
 * A runner rather than a real test: it asserts nothing and only prints each job's result, so it
 * fails only if a call throws.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineExample {
    private static void print(String job, Object result) {
        System.out.println("== " + job + ": " + result);
    }

    @Test
    public void run() throws Exception {
        // Sends Robolectric's Log output to stdout, so log lines interleave with the printed
        // results.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        // 3 GB is well above the 800 MB floor the memory test checks, so the device check depends
        // only on cores and NEON.
        mi.totalMem = 3072L * 1024 * 1024;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(mi);
        print("device compatible", DeviceCompatibilityCheck.getInstance().isDeviceCompatible(activity));

        HardwarePerfMgr mgr = HardwarePerfMgr.getInstance();
        // Starts the daemon under the name perfsdkmon, since the vivo backend does not initialize
        // without it; try-with-resources closes it after both vendors have run.
        try (PerfSdkMonDaemon daemon = PerfSdkMonDaemon.start("perfsdkmon")) {
            for (String vendor : new String[] {"oppo", "vivo"}) {
                // Each vendor is initialized on the same singleton manager and disposed at the end
                // of its turn, so only one backend exists at a time.
                mgr.initialize(vendor);
                HardwarePerfBase perf = mgr.getHardwarePerfInst();
                print(vendor + " initialized", mgr.isInitialized() + ", version " + perf.getVersion());
                perf.setHardwarePerfListener(info -> print(vendor + " update", info));
                perf.updateGameInfo("{\"scene\":\"battle\",\"fps\":60}");
                perf.applyHardwareResource("{\"cpu\":\"high\"}");
                // The vivo reply comes from a reader thread, so the sleep gives it time to reach
                // the listener before dispose.
                Thread.sleep(1500);
                mgr.dispose();
            }
        }

        CCMini mini = new CCMini(activity);
        mini.start();
        print("CCMini control", mini.control("{\"cmd\":\"join\",\"room\":\"r1\"}", 7));
        print("CCMini data", mini.getJsonData());
        mini.close();
        // Wrapped in quotes so that an empty answer after close shows as "".
        print("CCMini control after close", "\"" + mini.control("{}", 7) + "\"");

        // The server socket only has to exist for the connect; it is closed as soon as startDctool
        // returns.
        try (ServerSocket gameServer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Dctool(activity).startDctool("{\"OpenLog\":\"true\",\"ProductName\":\"n10\",\"ServerIP\":\"127.0.0.1\","
                    + "\"ServerPort\":" + gameServer.getLocalPort() + ",\"ChannelSDKInitial\":1,\"Scene\":2}");
        }

        HttpServer ruleServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Answers every path with one newline-terminated rule, badword.
        ruleServer.createContext("/", exchange -> {
            byte[] rules = "badword\n".getBytes();
            exchange.sendResponseHeaders(200, rules.length);
            exchange.getResponseBody().write(rules);
            exchange.close();
        });
        ruleServer.start();
        EnvSdk envSdk = new EnvSdk(activity);
        // initSdk returns before the rules arrive. The sleep gives the load time to finish;
        // otherwise the reviews would answer that the rules are not loaded.
        envSdk.initSdk("g1", "key", "http://127.0.0.1:" + ruleServer.getAddress().getPort() + "/");
        Thread.sleep(1000);
        print("review nickname goodname", envSdk.reviewNickname("goodname"));
        // "you badword" contains the rule, so this review is expected to fail and name badword.
        print("review words", envSdk.reviewWords("session", "room1", "you badword"));
        ruleServer.stop(0);

        // Launched without the exported and resolvable checks of ShareEntryActivityTest; each one
        // logs its share result and finishes.
        Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra("errCode", 0)).setup();
        Robolectric.buildActivity(YXEntryActivity.class, new Intent().putExtra("errCode", 0)).setup();
    }
}
