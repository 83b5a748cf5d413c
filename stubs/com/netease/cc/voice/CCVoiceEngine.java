/*
 * Plain stand-in for the CC voice engine (a native voice engine with its own servers, not
 * rebuilt). It keeps whether the mini engine is started and, per role id hash, the control
 * commands it was given; while started it answers from that state, otherwise with a null result.
 */
package com.netease.cc.voice;

import android.app.Activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CCVoiceEngine {
    private static JSONObject controls = null;

    public static synchronized void StartCCMini(Activity activity, boolean debug) {
        if (controls == null) {
            controls = new JSONObject();
        }
    }

    public static synchronized void CloseCCMini() {
        controls = null;
    }

    public static synchronized JNIRetObject ControlMini(String json, int roleIdHash) {
        JNIRetObject ret = new JNIRetObject();
        if (controls != null) {
            try {
                String role = String.valueOf(roleIdHash);
                JSONArray commands = controls.optJSONArray(role);
                if (commands == null) {
                    commands = new JSONArray();
                    controls.put(role, commands);
                }
                commands.put(json);
                ret.result = new JSONObject().put("roleIdHash", roleIdHash).put("accepted", json)
                        .put("count", commands.length()).toString();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return ret;
    }

    public static synchronized JNIRetObject GetJsonData() {
        JNIRetObject ret = new JNIRetObject();
        if (controls != null) {
            ret.result = "{\"started\":true,\"controls\":" + controls + "}";
        }
        return ret;
    }
}
