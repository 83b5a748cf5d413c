/*
 * Configures and starts the unisdkdctool tool from a JSON options string. startDctool registers
 * this object as the tool's listener, resets the tool's document, and then walks every key of the
 * object. Each recognised key goes to its matching setter, and any other key is stored as a
 * generic property. Only after all keys are applied does it call ntStart. An exception while
 * parsing or applying values stops the walk and skips ntStart, so keys handled before the failure
 * stay set but the tool is not started. onUploadID is the listener callback and only logs what it
 * receives.
 */
package com.netease.n10;

import android.content.Context;
import android.util.Log;

import com.netease.unisdk.dctool.unisdkdctool;
import com.netease.unisdk.dctool.unisdkdctoolListener;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class Dctool implements unisdkdctoolListener{
    
    /**
     * Context passed to ntInitConfigOfdctool on every startDctool call; it is set once by the
     * constructor and never changed.
     */
    private Context m_context = null;

    public Dctool(Context context)
    {
        m_context = context;
    }


    /**
     * Expects a JSON object text such as {"ProductName":"x","ServerPort":8080}. Keys are applied
     * in whatever order JSONObject's iterator yields them, so no key may rely on another being set
     * first.
     */
    public void startDctool(String options)
    {
        // Runs before any setter on every call, handing the tool the context and this object as
        // its listener.
        unisdkdctool.ntInitConfigOfdctool(m_context, this);
        // Also runs on every call before the setters, so a reset always comes ahead of the new
        // values.
        unisdkdctool.ntResetDocument();

        try
        {
            // A malformed string throws JSONException here, which is logged below, and ntStart is
            // never reached.
            JSONObject jsonOptions = new JSONObject(options);
            Iterator<String> iter = jsonOptions.keys();
            while (iter.hasNext())
            {
                String key = iter.next();
                if (key.equals("OpenLog"))
                {
                    // The value's text must equal "true" exactly; "TRUE", "1" or "yes" all turn
                    // logging off.
                    unisdkdctool.ntSetLogOpen("true".equals(jsonOptions.getString("OpenLog")));
                }
                else if (key.equals("ProductName"))
                {
                    unisdkdctool.ntSetProduct(jsonOptions.getString("ProductName"));
                }
                else if (key.equals("ChannelName"))
                {
                    unisdkdctool.ntSetChannelName(jsonOptions.getString("ChannelName"));
                }
                else if (key.equals("GroupId"))
                {
                    unisdkdctool.ntSetGroupId(jsonOptions.getString("GroupId"));
                }
                else if (key.equals("UserName"))
                {
                    unisdkdctool.ntSetUserName(jsonOptions.getString("UserName"));
                }
                else if (key.equals("UserId"))
                {
                    unisdkdctool.ntSetUserId(jsonOptions.getString("UserId"));
                }
                else if (key.equals("ServerName"))
                {
                    unisdkdctool.ntSetServerName(jsonOptions.getString("ServerName"));
                }
                else if (key.equals("ServerIP"))
                {
                    unisdkdctool.ntSetServerIP(jsonOptions.getString("ServerIP"));
                }
                else if (key.equals("ServerPort"))
                {
                    // Read as an int; a value such as "abc" throws JSONException and skips every
                    // key not yet handled.
                    unisdkdctool.ntSetServerPort(jsonOptions.getInt("ServerPort"));
                }
                else if (key.equals("ServerListURL"))
                {
                    unisdkdctool.ntSetServerListURL(jsonOptions.getString("ServerListURL"));
                }
                else if (key.equals("PatchListURL"))
                {
                    unisdkdctool.ntSetPatchListURL(jsonOptions.getString("PatchListURL"));
                }
                else if (key.equals("PatchURL"))
                {
                    unisdkdctool.ntSetPatchURL(jsonOptions.getString("PatchURL"));
                }
                else if (key.equals("StartType"))
                {
                    unisdkdctool.ntSetStartType(jsonOptions.getString("StartType"));
                }
                else if (key.equals("ChannelSDKInitial"))
                {
                    // Only the number 1 means enabled; 0, 2 or -1 all pass false. The sign-in and
                    // payment flags below follow the same rule.
                    unisdkdctool.ntSetChannelSDKInitial(1 == jsonOptions.getInt("ChannelSDKInitial"));
                }
                else if (key.equals("ChannelSDKSignIn"))
                {
                    unisdkdctool.ntSetChannelSDKSignIn(1 == jsonOptions.getInt("ChannelSDKSignIn"));
                }
                else if (key.equals("ChannelSDKPayment"))
                {
                    unisdkdctool.ntSetChannelSDKPayment(1 == jsonOptions.getInt("ChannelSDKPayment"));
                }
                else if (key.equals("Scene"))
                {
                    // Scene is forwarded as an int, unlike the string-valued keys around it.
                    unisdkdctool.ntSetScene(jsonOptions.getInt("Scene"));
                }
                else if (key.equals("customize_host1"))
                {
                    // The three customize_host keys map to ntSetManualURL1, 2 and 3 by their
                    // numeric suffix.
                    unisdkdctool.ntSetManualURL1(jsonOptions.getString("customize_host1"));
                }
                else if (key.equals("customize_host2"))
                {
                    unisdkdctool.ntSetManualURL2(jsonOptions.getString("customize_host2"));
                }
                else if (key.equals("customize_host3"))
                {
                    unisdkdctool.ntSetManualURL3(jsonOptions.getString("customize_host3"));
                }
                else if (key.equals("urs_result"))
                {
                    // From here each listed key reaches ntSetProp under its own name with its
                    // value read as a string. This is the same call the final else makes for any
                    // key not named.
                    unisdkdctool.ntSetProp("urs_result", jsonOptions.getString("urs_result"));
                }
                else if (key.equals("gas_result"))
                {
                    unisdkdctool.ntSetProp("gas_result", jsonOptions.getString("gas_result"));
                }
                else if (key.equals("loginserver_result"))
                {
                    unisdkdctool.ntSetProp("loginserver_result", jsonOptions.getString("loginserver_result"));
                }
                else if (key.equals("gameserver_result"))
                {
                    unisdkdctool.ntSetProp("gameserver_result", jsonOptions.getString("gameserver_result"));
                }
                else if (key.equals("time_cost"))
                {
                    unisdkdctool.ntSetProp("time_cost", jsonOptions.getString("time_cost"));
                }
                else if (key.equals("error_log"))
                {
                    unisdkdctool.ntSetProp("error_log", jsonOptions.getString("error_log"));
                }
                else  if (key.equals("file_size"))
                {
                    unisdkdctool.ntSetProp("file_size", jsonOptions.getString("file_size"));
                }
                else if (key.equals("dl_speed"))
                {
                    unisdkdctool.ntSetProp("dl_speed", jsonOptions.getString("dl_speed"));
                }
                else if (key.equals("file_md5"))
                {
                    unisdkdctool.ntSetProp("file_md5", jsonOptions.getString("file_md5"));
                }
                else if (key.equals("patch_version"))
                {
                    unisdkdctool.ntSetProp("patch_version", jsonOptions.getString("patch_version"));
                }
                else if (key.equals("http_code"))
                {
                    unisdkdctool.ntSetProp("http_code", jsonOptions.getString("http_code"));
                }
                else if (key.equals("file_md5_result"))
                {
                    unisdkdctool.ntSetProp("file_md5_result", jsonOptions.getString("file_md5_result"));
                }
                else if (key.equals("scene_id"))
                {
                    unisdkdctool.ntSetProp("scene_id", jsonOptions.getString("scene_id"));
                }
                else if (key.equals("scene_location"))
                {
                    unisdkdctool.ntSetProp("scene_location", jsonOptions.getString("scene_location"));
                }
                else if (key.equals("lag_frame_rate"))
                {
                    unisdkdctool.ntSetProp("lag_frame_rate", jsonOptions.getString("lag_frame_rate"));
                }
                else if (key.equals("frame_rate_avg"))
                {
                    unisdkdctool.ntSetProp("frame_rate_avg", jsonOptions.getString("frame_rate_avg"));
                }
                else if (key.equals("play_stage"))
                {
                    unisdkdctool.ntSetProp("play_stage", jsonOptions.getString("play_stage"));
                }
                else if (key.equals("lag_time"))
                {
                    unisdkdctool.ntSetProp("lag_time", jsonOptions.getString("lag_time"));
                }
                else if (key.equals("url"))
                {
                    unisdkdctool.ntSetProp("url", jsonOptions.getString("url"));
                }
                else if (key.equals("file_num"))
                {
                    unisdkdctool.ntSetProp("file_num", jsonOptions.getString("file_num"));
                }
                else
                {
                    // Any other key is stored as a property under its own name, so a new property
                    // name needs no change here.
                    unisdkdctool.ntSetProp(key, jsonOptions.getString(key));
                }

            }

            // Reached only when every key was applied without an exception.
            unisdkdctool.ntStart();
            return;
        }
        catch (JSONException e)
        {
            // Failures are logged at info level and not rethrown, so the void caller cannot tell
            // whether the tool started.
            Log.i("DcTool", "DCTOOL call neox fail: " + e.getMessage());
        }
        catch (Exception e)
        {
            // Catches any other exception the same way, including one thrown by a tool setter.
            Log.i("DcTool", "DCTOOL call neox fail: " + e.getMessage());
        }
    }

    /**
     * Listener callback from unisdkdctool; the received ID is only written to the log under the
     * DcTool tag and is not kept.
     */
    @Override
    public void onUploadID(String strID)
    {
        Log.i("DcTool", strID);
    }
}
