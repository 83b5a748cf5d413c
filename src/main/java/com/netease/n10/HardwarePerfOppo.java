/*
 * Adapts OifaceManager to HardwarePerfBase. initialize obtains the manager and registers a
 * callback that forwards system status text to the current listener. The other calls pass straight
 * through while a manager is held and do nothing once it is dropped.
 */
package com.netease.n10;

import android.util.Log;

import com.oppo.oiface.CallBack;
import com.oppo.oiface.OifaceManager;

public class HardwarePerfOppo implements HardwarePerfBase {
    private OifaceManager manager = null;
    private OnHardwarePerfListener listener = null;
    private static final String TAG = "HardwarePerfOppo";

    public void initialize() {
        if (manager == null) {
            manager = OifaceManager.getInstance();
        }
        manager.systemStatus(new CallBack(){
            @Override
            public void systemCallBack(String info) {
                // The listener is read each time the callback fires, so it may be set before or
                // after initialize.
                if (listener != null)
                    listener.onHardwarePerfUpdated(info);
            }
        });
    }

    public boolean isInitialized() {
        // Counts as initialised only once the manager reports a non-null version.
        return manager != null && manager.getOifaceversion() != null;
    }

    public void dispose(){
        // Only drops the reference; afterwards updates and requests are ignored and getVersion
        // returns an empty string.
        manager = null;
    }

    public String getName() {
        return "oppo";
    }

    public String getVersion() {
        if (manager == null) {
            return "";
        }
        String version = manager.getOifaceversion();
        return version == null ? "" : version;
    }

    public void updateGameInfo(String info) {
        Log.d(TAG, "updateGameInfo");
        if (manager != null) {
            manager.updateGameInfo(info);
        }
    }

    public void applyHardwareResource(String request) {
        Log.d(TAG, "applyHardwareResource");
        if (manager != null){
            manager.applyHardwareResource(request);
        }
    }

    public void setHardwarePerfListener(OnHardwarePerfListener listener) {
        Log.d(TAG, "setHardwarePerfListener");
        this.listener = listener;
    }
}
