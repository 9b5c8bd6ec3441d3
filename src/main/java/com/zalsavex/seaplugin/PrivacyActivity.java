package com.zalsavex.seaplugin;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.webkit.WebView;

import npdcc0.DtcLoader;
import npdcc0.hidden.Hidden0;

public class PrivacyActivity extends Activity {

    /**
     * Preference file and key that the accept button sets to true.
     */
    static final String SHARED_PREFERENCE_NAME = "zalsavex";
    static final String IS_ACCEPT_PRIVACY_KEY = "is_accept_privacy";
    static final String PRIVACY_HTML_URL = "file:///android_asset/zalsavex_privacy.html";

    WebView webview;
    SharedPreferences sharedPrefs;

    static {
        DtcLoader.registerNativesForClass(33, PrivacyActivity.class);
        Hidden0.special_clinit_33_20(PrivacyActivity.class);
    }

    /**
     * Declared native, so onCreate has no Java body; the static block above runs first.
     */
    @Override
    protected native void onCreate(Bundle savedInstanceState);
}
