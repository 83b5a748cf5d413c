/*
 * Small working replacement for the text review SDK. initSDK loads the review rules, one regular
 * expression a line, from the http URL host on a thread of its own; each review checks the
 * content against them and answers in JSON whether it passed and which rule it hit. Until the
 * rules are loaded a review answers that they are not.
 */
package com.netease.environment;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class EnvManager {
    private static final String TAG = "EnvManager";
    private static volatile List<Pattern> rules = null;
    private static volatile boolean logEnabled = false;

    public static void initSDK(Context context, String gameId, String secretKey, final String host) {
        rules = null;
        log("loading rules of " + gameId + " from " + host);
        new Thread(new Runnable() {
            public void run() {
                List<Pattern> loaded = new ArrayList<>();
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                        new URL(host).openStream(), StandardCharsets.UTF_8))) {
                    for (String line; (line = reader.readLine()) != null; ) {
                        String rule = line.trim();
                        if (!rule.isEmpty()) {
                            loaded.add(Pattern.compile(rule));
                        }
                    }
                    rules = loaded;
                    log(loaded.size() + " rules loaded");
                } catch (Exception e) {
                    Log.e(TAG, "loading rules failed: " + e);
                }
            }
        }, TAG).start();
    }

    public static void enableLog(boolean enable) {
        logEnabled = enable;
    }

    public static String reviewNicknameV2(String content) {
        return review(content);
    }

    public static String reviewWordsV2(String gameSession, String roomId, String content) {
        log("review words of session " + gameSession + " in room " + roomId);
        return review(content);
    }

    private static String review(String content) {
        List<Pattern> current = rules;
        if (current == null) {
            return "{\"pass\":false,\"error\":\"rules not loaded\"}";
        }
        for (Pattern rule : current) {
            if (rule.matcher(content).find()) {
                log("rejected by " + rule);
                return "{\"pass\":false,\"rule\":" + JSONObject.quote(rule.pattern()) + "}";
            }
        }
        return "{\"pass\":true}";
    }

    private static void log(String message) {
        if (logEnabled) {
            Log.i(TAG, message);
        }
    }
}
