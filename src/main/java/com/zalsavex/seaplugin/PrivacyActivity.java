/*
 * Puts a privacy policy, shown from a bundled HTML asset in a WebView, in front of the app. A
 * boolean in private shared preferences records acceptance. Once it is true, later launches skip
 * the screen and open MainActivity directly. Accepting stores the flag and moves on to
 * MainActivity, while rejecting ends the whole process.
 */
package com.zalsavex.seaplugin;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import npdcc0.DtcLoader;
import npdcc0.hidden.Hidden0;

public class PrivacyActivity extends Activity {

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
        webview.setWebViewClient(new WebViewClient() {
            // Every link clicked in the policy page opens in this same WebView instead of being
            // handed to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webview.loadUrl(PRIVACY_HTML_URL);
        findViewById(R.id.privacy_accept_btn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SharedPreferences.Editor editor = sharedPrefs.edit();
                editor.putBoolean(IS_ACCEPT_PRIVACY_KEY, true);
                // apply() updates the in-memory value at once and writes to disk in the
                // background, so the flag already holds when MainActivity starts.
                editor.apply();
                Intent intent = new Intent();
                intent.setClass(PrivacyActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
        findViewById(R.id.privacy_reject_btn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Ending the process instead of calling finish() leaves the flag unset, so the
                // policy shows again on the next launch.
                Process.killProcess(Process.myPid());
            }
        });
    }
}
