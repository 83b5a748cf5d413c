/*
 * Wraps CCVoiceEngine's static calls for the Activity given at construction: start and close open
 * and shut the mini engine, while control and getJsonData return the result string carried by a
 * JNIRetObject.
 */
package com.netease.n10;

import android.app.Activity;

import com.netease.cc.voice.CCVoiceEngine;
import com.netease.cc.voice.JNIRetObject;

public class CCMini {
    private Activity m_context = null;
    
    public CCMini(Activity context)
    {
        m_context = context;
    }

    public void start() {
        CCVoiceEngine.StartCCMini(m_context, false);
    }

    public void close() {
        CCVoiceEngine.CloseCCMini();
    }

    public String control(String json, int roleIdHash) {
        JNIRetObject jniRet = CCVoiceEngine.ControlMini(json, roleIdHash);
        String ret = jniRet.result;
        // A null result becomes an empty string, so callers never get null from control or
        // getJsonData.
        if (ret == null)
        {
            ret = "";
        }
        return ret;
    }

    public String getJsonData() {
        JNIRetObject jniRet = CCVoiceEngine.GetJsonData();
        String ret = jniRet.result;
        if (ret == null)
        {
            ret = "";
        }
        return ret;
    }
}
