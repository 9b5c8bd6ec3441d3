/*
 * Holds the process-wide settings that the game sends as JSON, in static fields. Every method is
 * synchronized on the class, so a reader never sees a setup that is only half applied. Until setup
 * runs, the strings are empty and the region is 0.
 */
package com.zalsavex;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全局配置，由NativeManager.setConfig传入的JSON设定
 */
public class Constants {
    private static String tapClientId = "";
    private static String tapClientToken = "";
    private static int tapTapRegion = 0;
    private static String wxAppId = "";
    private static String mobileAuthSecret = "";

    /**
     * 解析配置JSON，键名与各getter同名；格式错误时只记录日志，不改变任何配置
     */
    public static synchronized void setup(String jsonString) {
        try {
            JSONObject json = new JSONObject(jsonString);
            // optString and optInt give an empty string or 0 for a missing key. A valid JSON
            // without a key therefore clears that setting instead of keeping the old one. For
            // example, setup("{}") empties all five settings.
            tapClientId = json.optString("tapClientId");
            tapClientToken = json.optString("tapClientToken");
            tapTapRegion = json.optInt("tapTapRegion");
            wxAppId = json.optString("wxAppId");
            mobileAuthSecret = json.optString("mobileAuthSecret");
        }
        catch (JSONException e) {
            Logger.error("setConfig: malformed config json.", e);
        }
    }

    public static synchronized String getTapClientId() {
        return tapClientId;
    }

    public static synchronized String getTapClientToken() {
        return tapClientToken;
    }

    public static synchronized int getTapTapRegion() {
        return tapTapRegion;
    }

    public static synchronized String getWxAppId() {
        return wxAppId;
    }

    public static synchronized String getMobileAuthSecret() {
        return mobileAuthSecret;
    }
}
