package com.zalsavex.seaplugin;

import android.app.Activity;
import android.content.Intent;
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
     * Once acceptance is stored, goes straight on to MainActivity; otherwise shows the policy with
     * the accept and reject buttons. The static block above runs first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPrefs = getSharedPreferences(SHARED_PREFERENCE_NAME, MODE_PRIVATE);
        if (sharedPrefs.getBoolean(IS_ACCEPT_PRIVACY_KEY, false)) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.privacy_activiy);
        webview = findViewById(R.id.privacy_webview);
        webview.setWebViewClient(new PrivacyActivity$1(this));
        webview.loadUrl(PRIVACY_HTML_URL);
        findViewById(R.id.privacy_accept_btn).setOnClickListener(new PrivacyActivity$2(this));
        findViewById(R.id.privacy_reject_btn).setOnClickListener(new PrivacyActivity$3(this));
    }
}
