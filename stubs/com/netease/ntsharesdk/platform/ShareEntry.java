/*
 * Plain stand-in for the share SDK's callback activities (the SDK is not rebuilt): when the
 * platform's app launches one, it logs the result carried by the intent's extras as that
 * platform's share result and finishes, showing nothing.
 */
package com.netease.ntsharesdk.platform;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public abstract class ShareEntry extends Activity {
    private final String platform;

    protected ShareEntry(String platform) {
        this.platform = platform;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder result = new StringBuilder();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                result.append(' ').append(key).append('=').append(extras.get(key));
            }
        }
        Log.i("ShareEntry", platform + " share result:" + result);
        finish();
    }
}
