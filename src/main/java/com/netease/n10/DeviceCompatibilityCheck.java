/*
 * Decides whether a device passes fixed thresholds: API level 14 or higher, at least 800 MB total
 * memory, at least two CPU cores, and NEON support. isDeviceCompatible runs these checks in that
 * order through the helper methods and stops at the first failure, logging the reason. When a
 * helper cannot read the system, it falls back to a value that passes its check: 800 MB, two
 * cores, or NEON present. The instance is a lazily created singleton that holds no state.
 */
package com.netease.n10;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Pattern;

public class DeviceCompatibilityCheck {

    private static DeviceCompatibilityCheck instance = null;
    private DeviceCompatibilityCheck() {
    }

    public static DeviceCompatibilityCheck getInstance() {
        if (instance == null) {
            instance = new DeviceCompatibilityCheck();
        }
        return instance;
    }

    public boolean isDeviceCompatible(Context ctx) {
        boolean ret = false;
        Log.w(TAG, "begin check device compatibility ...");

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            Log.e(TAG, "check fail, SDK_INT:" +Build.VERSION.SDK_INT);
        }
        else {
            long memMB = getTotalMemoryMB(ctx);
            // 799 MB fails and 800 MB passes, so getTotalMemoryMB's fallback of 800 lets the check
            // continue.
            if (memMB < 800) {
                Log.e(TAG, "check fail, kernel's accessible memory:" + memMB + " MB, is less then 800 MB");
            }
            else {
                int numCores = getNumberOfCores();
                if (numCores < 2) {
                    Log.e(TAG, "check fail, numberOfCores:" + numCores);
                }
                else {
                    if (!isSupportNeon()) {
                        Log.e(TAG, "check fail, cpu not support neon");
                    }
                    else {
                        ret = true;
                        Log.w(TAG, "finish check device compatibility ...");
                    }
                }
            }
        }

        return ret;
    }

    // 获取总内存大小, 单位 MB
    public long getTotalMemoryMB(Context ctx) {
        long memorySize = 800;

        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            am.getMemoryInfo(mi);
            // Bytes are converted to whole megabytes by truncating division: 3,221,225,472 bytes /
            // 1,048,576 gives 3072.
            memorySize = mi.totalMem / (1024 * 1024);
        }
        else {
            Log.w(TAG, "getTotalMemoryMB fail");
        }

        return memorySize;
    }

    // 获取cpu核数
    public int getNumberOfCores() {
        // API 17 and later use the runtime's processor count; older releases count cpuN entries in
        // sysfs.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? Runtime.getRuntime()
                .availableProcessors() : getNumCoresOldPhones();
    }

    // 判断 CPU 是否支持 neon 指令集
    public boolean isSupportNeon() {
        try {
            InputStream is = new FileInputStream("/proc/cpuinfo");
            InputStreamReader ir = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(ir);

            try {
                String line;
                while ((line = br.readLine()) != null) {
                    // A line such as "Features : half thumb neon" splits into two parts. Lines
                    // with no colon, or with more than one colon, are skipped.
                    String[] pairs = line.split(":");
                    if (pairs.length != 2) {
                        continue;
                    }

                    String key = pairs[0].trim();
                    String val = pairs[1].trim();
                    if (key.compareToIgnoreCase("Features") == 0) {
                        // The answer comes from the first Features line found; later lines are not
                        // read. 64-bit ARM names NEON "asimd".
                        return val.contains("neon") || val.contains("asimd");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                br.close();
                ir.close();
                is.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.w(TAG, "isSupportNeon fail");
        // Reached when no Features line exists or reading failed; it reports NEON as present, so
        // this check passes.
        return true;
    }

    private int getNumCoresOldPhones() {
        int cores;
        try {
            // If listFiles returns null, reading length throws, and the catch falls back to two
            // cores.
            cores = new File("/sys/devices/system/cpu/").listFiles(new CpuFilter()).length;
        } catch (Exception e) {
            cores = 2;

            Log.w(TAG, "getNumCoresOldPhones fail");
        }

        return cores;
    }

    class CpuFilter implements FileFilter {
        @Override
        public boolean accept(File file) {
            // Matches names such as cpu0 or cpu12, but not cpufreq or cpuidle.
            return Pattern.matches("cpu[0-9]+", file.getName());
        }
    }

    private static String TAG = "DeviceCompatibilityCheck";
}
