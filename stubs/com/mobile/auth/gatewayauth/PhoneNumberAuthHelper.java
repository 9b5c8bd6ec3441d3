// Stand-in for Aliyun's phone-number auth SDK (carrier sign-in, not served here). The terminal
// can sign in when a secret is set and the SIM is ready (600024); else the answer fails with
// 600017 (no secret) or 600007 (no SIM). getLoginToken shows the auth page, a dialog, and
// answers 600001 at once; Log in answers 600000 with a new token, Cancel fails with 700000.
package com.mobile.auth.gatewayauth;

import android.app.AlertDialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class PhoneNumberAuthHelper {
    private static final String TAG = "PhoneNumberAuthHelper";

    private static PhoneNumberAuthHelper instance;

    private final PnsReporter reporter = new PnsReporter();
    private Context context;
    private TokenResultListener listener;
    private String secret;
    private AlertDialog authPage;

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.context = context;
        instance.listener = listener;
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String secret) {
        this.secret = secret;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    /**
     * The stand-in's auth page has one look, so the page settings change nothing.
     */
    public void setAuthPageUseDayLight(boolean useDayLight) {
    }

    public void expandAuthPageCheckedScope(boolean expand) {
    }

    /**
     * The stand-in shows no loading screen.
     */
    public void hideLoginLoading() {
    }

    /**
     * The type argument is ignored in this stub, which runs the same check for every call, unlike
     * the Aliyun SDK, where the type chooses between the number-verification check and the
     * one-click-login check.
     */
    public void checkEnvAvailable(int type) {
        if (isEnvReady()) {
            answer(true, "600024", "terminal supports auth", null);
        }
    }

    /**
     * The timeout argument is ignored in this stub, so the dialog waits for a button press with no
     * limit, unlike the Aliyun SDK, which ends the request with a failure once the total timeout
     * has passed.
     */
    public void getLoginToken(Context context, int totalTimeoutMilliSeconds) {
        if (!isEnvReady()) {
            return;
        }

        authPage = new AlertDialog.Builder(context)
                .setTitle("One-click login")
                .setMessage("Log in with this phone's number?")
                .setCancelable(false)
                .setPositiveButton("Log in", (dialog, which) -> answer(true, "600000", "token got", UUID.randomUUID().toString()))
                .setNegativeButton("Cancel", (dialog, which) -> answer(false, "700000", "user canceled login", null))
                .show();
        answer(true, "600001", "auth page shown", null);
    }

    public void quitLoginPage() {
        if (authPage != null) {
            authPage.dismiss();
            authPage = null;
        }
    }

    /**
     * Answers the failure itself when the terminal can't sign in.
     */
    private boolean isEnvReady() {
        if (secret == null || secret.isEmpty()) {
            answer(false, "600017", "no auth SDK secret set", null);
            return false;
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager.getSimState() != TelephonyManager.SIM_STATE_READY) {
            answer(false, "600007", "no ready SIM card", null);
            return false;
        }
        return true;
    }

    private void answer(boolean success, String code, String msg, String token) {
        String ret;
        try {
            ret = new JSONObject().put("code", code).put("msg", msg).putOpt("token", token).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (reporter.isLoggerEnable()) {
            Log.d(TAG, ret);
        }
        if (listener == null) {
            return;
        }
        if (success) {
            listener.onTokenSuccess(ret);
        } else {
            listener.onTokenFailed(ret);
        }
    }
}
