/*
 * Common contract for vendor hardware-performance backends, created and disposed through
 * HardwarePerfMgr and reporting updates to OnHardwarePerfListener.
 */
package com.netease.n10;

public interface HardwarePerfBase {
    public void initialize();
    public boolean isInitialized();
    public void dispose();
    public String getName();
    public String getVersion();
    public void updateGameInfo(final String info);
    public void applyHardwareResource(final String request);
    public void setHardwarePerfListener(OnHardwarePerfListener listener);
}
