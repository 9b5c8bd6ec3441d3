// Stand-in for the TapTap login module (a sign-in service, not served here). Before the SDK is
// started the login fails. Else a dialog asks the player: Log in signs in the device's stand-in
// account with a new access token, Cancel cancels. The account stays signed in, and answers
// later logins at once, until logout.
package com.taptap.sdk.login;

import android.app.Activity;
import android.app.AlertDialog;

import com.taptap.sdk.core.TapTapSdk;
import com.taptap.sdk.kit.internal.callback.TapTapCallback;
import com.taptap.sdk.kit.internal.exception.TapSdkNotInitializedException;
import com.taptap.sdk.kit.internal.identifier.TapIdentifierUtil;

import java.util.UUID;

public class TapTapLogin {
    private static TapTapAccount account;

    public static void loginWithScopes(Activity activity, String[] scopes, TapTapCallback<TapTapAccount> callback) {
        if (!TapTapSdk.isInitialized()) {
            callback.onFail(new TapSdkNotInitializedException(
                    "TapTapLogin has not been initialized. Please call TapTapSdk.init(context, sdkOptions)"));
            return;
        }
        if (account != null) {
            callback.onSuccess(account);
            return;
        }

        new AlertDialog.Builder(activity)
                .setTitle("TapTap")
                .setMessage("Log in with TapTap (" + String.join(", ", scopes) + ")?")
                .setCancelable(false)
                .setPositiveButton("Log in", (dialog, which) -> {
                    String deviceId = TapIdentifierUtil.getDeviceId(activity);
                    AccessToken accessToken = new AccessToken(UUID.randomUUID().toString(), "mac",
                            UUID.randomUUID().toString(), "hmac-sha-1");
                    account = new TapTapAccount(deviceId, deviceId, "TapTap player", "", accessToken);
                    callback.onSuccess(account);
                })
                .setNegativeButton("Cancel", (dialog, which) -> callback.onCancel())
                .show();
    }

    public static void logout() {
        account = null;
    }
}
