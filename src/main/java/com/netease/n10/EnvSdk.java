/*
 * Forwards calls to EnvManager. Initialisation is posted to the UI thread of the Activity given at
 * construction. Logging and the nickname and word review calls run on the caller's thread and
 * return EnvManager's result unchanged.
 */
package com.netease.n10;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.netease.environment.EnvManager;

public class EnvSdk {
    
    private Context m_context = null;

    public EnvSdk(Context context)
    {
    	m_context = context;
    }

	public void initSdk(final String gameId, final String secretKey, final String host)
	{
		try{
			// A context that is not an Activity throws ClassCastException here, which the
			// Throwable catch logs.
			Activity act = (Activity) m_context;
			if(act == null)
			{
				Log.e("SdkMethod", "envInitSdk terminated cuz act is null");
				return;
			}

			act.runOnUiThread(new Runnable(){
				public void run(){
					EnvManager.initSDK(m_context, gameId, secretKey, host);
				}
			});
		}
		catch (Throwable t) {
            Log.e("SdkMethod", "invoke envInitSdk failed");
            t.printStackTrace();
        }
	}
	
	public void enableLog(boolean enable)
	{
		EnvManager.enableLog(enable);
	}
	
	public String reviewNickname(String content)
	{
		return EnvManager.reviewNicknameV2(content);
	}
	
	public String reviewWords(String gameSession, String roomId, String content)
	{
		return EnvManager.reviewWordsV2(gameSession, roomId, content);
	}
}
