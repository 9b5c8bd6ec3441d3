// Stand-in for the TapTap SDK kit (not served by any registry here): logs through
// android.util.Log.
package com.taptap.sdk.kit.internal;

import android.util.Log;

public class TapLogger {
    public static void logd(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void loge(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }
}
