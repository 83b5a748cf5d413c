/*
 * Plain stand-in for the phone vendor's oiface system service (part of the device, not rebuilt).
 * It reports to the registered callback a status made from each game-info update or resource
 * request it is sent.
 */
package com.oppo.oiface;

import org.json.JSONObject;

public class OifaceManager {
    private static OifaceManager instance = null;
    private CallBack callBack = null;

    public static synchronized OifaceManager getInstance() {
        if (instance == null) {
            instance = new OifaceManager();
        }
        return instance;
    }

    public String getOifaceversion() {
        return "stand-in 1.0";
    }

    public void systemStatus(CallBack callBack) {
        this.callBack = callBack;
    }

    public void updateGameInfo(String info) {
        report("gameInfo", info);
    }

    public void applyHardwareResource(String request) {
        report("applied", request);
    }

    private void report(String key, String value) {
        if (callBack != null) {
            callBack.systemCallBack("{\"" + key + "\":" + JSONObject.quote(value) + "}");
        }
    }
}
