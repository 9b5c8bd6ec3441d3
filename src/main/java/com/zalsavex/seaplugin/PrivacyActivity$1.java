package com.zalsavex.seaplugin;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PrivacyActivity$1 extends WebViewClient {

    final PrivacyActivity outer;

    PrivacyActivity$1(PrivacyActivity paramPrivacyActivity) {
        this.outer = paramPrivacyActivity;
    }

    /**
     * Returning true after loading the URL keeps every navigation inside this WebView.
     */
    public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
        paramWebView.loadUrl(paramString);
        return true;
    }
}
