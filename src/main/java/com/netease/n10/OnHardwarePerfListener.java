/*
 * Receives the status text that a vendor hardware-performance backend reports. The engine hands
 * one in through HardwarePerfBase.setHardwarePerfListener.
 */
package com.netease.n10;

public interface OnHardwarePerfListener {
    public void onHardwarePerfUpdated(String info);
}
