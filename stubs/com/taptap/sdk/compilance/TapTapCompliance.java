// Stand-in for the TapTap compliance module (a real-name service, not served here). startup
// refuses an empty user id with 1200 and lets any other play (500); exit answers 1000. No
// real-name record is held here, so the age range is unknown (-1).
package com.taptap.sdk.compilance;

import android.app.Activity;

import java.util.Collections;

public class TapTapCompliance {
    public static final int LOGIN_SUCCESS = 500;
    public static final int EXITED = 1000;
    public static final int INVALID_CLIENT_OR_NETWORK_ERROR = 1200;

    private static TapTapComplianceCallback callback;

    public static void registerComplianceCallback(TapTapComplianceCallback complianceCallback) {
        callback = complianceCallback;
    }

    public static void startup(Activity activity, String userId) {
        notifyResult(userId == null || userId.isEmpty() ? INVALID_CLIENT_OR_NETWORK_ERROR : LOGIN_SUCCESS);
    }

    public static int getAgeRange() {
        return -1;
    }

    public static void exit() {
        notifyResult(EXITED);
    }

    private static void notifyResult(int code) {
        if (callback != null) {
            callback.onComplianceResult(code, Collections.emptyMap());
        }
    }
}
