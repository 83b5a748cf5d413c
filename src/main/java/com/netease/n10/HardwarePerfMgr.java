/*
 * Holds at most one vendor backend, chosen by name, in a static field shared by all callers.
 * initialize disposes any previous backend before creating the new one.
 */
package com.netease.n10;

public class HardwarePerfMgr {
    public static final String TAG = "HardwarePerfMgr";
    private static HardwarePerfMgr instance = null;
    private static HardwarePerfBase hardwarePerfBase = null;

    public static HardwarePerfMgr getInstance() {
        if (instance == null) {
            instance = new HardwarePerfMgr();
        }
        return instance;
    }

    public void initialize(final String name) {
        if (hardwarePerfBase != null)
            dispose();

        // Only "vivo" and "oppo" select a backend. Any other name, or null, leaves none, and
        // isInitialized then returns false.
        if ("vivo".equals(name))
            hardwarePerfBase = new HardwarePerfVivo();
        else if ("oppo".equals(name))
            hardwarePerfBase = new HardwarePerfOppo();

        if (hardwarePerfBase != null)
            hardwarePerfBase.initialize();
    }

    public boolean isInitialized() {
        return hardwarePerfBase != null ? hardwarePerfBase.isInitialized() : false;
    }

    public HardwarePerfBase getHardwarePerfInst() {
        return hardwarePerfBase;
    }

    public void dispose() {
        if (hardwarePerfBase != null)
            hardwarePerfBase.dispose();
        // Cleared even when already null, so getHardwarePerfInst returns null after dispose.
        hardwarePerfBase = null;
    }
}
