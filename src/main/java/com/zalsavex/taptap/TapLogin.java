/*
 * Runs TapTap login for the native side. load() initialises the SDK. startTapLogin() requests the
 * public_profile and basic_info scopes on the UI thread with this object as the callback. The
 * outcome returns as a native callback named TapLogin.success, TapLogin.cancel or TapLogin.error.
 * logout() forwards to the SDK on the UI thread.
 */
package com.zalsavex.taptap;

import android.app.Activity;

import com.zalsavex.Logger;
import com.zalsavex.NativeComponent;
import com.zalsavex.NativeManager;
import com.zalsavex.Utils;
import com.taptap.sdk.kit.internal.callback.TapTapCallback;
import com.taptap.sdk.kit.internal.exception.TapTapException;
import com.taptap.sdk.login.AccessToken;
import com.taptap.sdk.login.TapTapAccount;
import com.taptap.sdk.login.TapTapLogin;

import org.json.JSONException;
import org.json.JSONObject;

public class TapLogin implements NativeComponent, TapTapCallback<TapTapAccount> {

	public static final String COMPONENT_NAME = "TapLogin";

	@Override
	public void load() {
		NativeManager.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Utils.initTapTapSdk(false);
			}
		});
	}

	public void startTapLogin() {
		NativeManager.runOnUiThread(new Runnable() {
			public void run() {
				String[] scope = {"public_profile", "basic_info"};
				TapTapLogin.loginWithScopes((Activity) NativeManager.getContext(), scope, TapLogin.this);
			}
		});
	}

	@Override
	public void onSuccess(TapTapAccount tapTapAccount) {
		Logger.debug("name: " + tapTapAccount.getName());
		Logger.debug("avatar: " + tapTapAccount.getAvatar());
		Logger.debug("openid: " + tapTapAccount.getOpenId());
		Logger.debug("unionid: " + tapTapAccount.getUnionId());

		String data = null;

		// Only the access token fields reach the native side as JSON. The account name, avatar and
		// ids above are only logged.
		AccessToken accessToken = tapTapAccount.getAccessToken();
		try {
			JSONObject accessTokenJSON = new JSONObject();
			accessTokenJSON.put("kid", accessToken.getKid());
			accessTokenJSON.put("token_type", accessToken.getTokenType());
			accessTokenJSON.put("mac_key", accessToken.getMacKey());
			accessTokenJSON.put("mac_algorithm", accessToken.getMacAlgorithm());

			data = accessTokenJSON.toString();
		} catch (JSONException e) {
			Logger.error("json error.", e);
		}

		// data is null if a JSON put failed, and the callback is still made.
		NativeManager.doNativeCallback("TapLogin.success", data);
	}

	@Override
	public void onCancel() {
		// A cancel carries no data, so the receiver gets null.
		NativeManager.doNativeCallback("TapLogin.cancel", null);
	}

	@Override
	public void onFail(TapTapException e) {
		String data = null;
		try {
			JSONObject obj = new JSONObject();
			// message and code are fixed at "fail" and 0. The detail is in error, taken from
			// toString(), and errorDescription, taken from getMessage().
			obj.put("message", "fail");
			obj.put("code", 0);
			obj.put("error", e.toString());
			obj.put("errorDescription", e.getMessage());
			data = obj.toString();
		} catch (JSONException ex) {
			Logger.error("json error.", ex);
		}

		NativeManager.doNativeCallback("TapLogin.error", data);
	}

	public void logout() {
		NativeManager.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				TapTapLogin.logout();
			}
		});
	}

	@Override
	public void onApplicationPause() {
		
	}

	@Override
	public void onApplicationResume() {
		
	}

	@Override
	public void unload() {

	}
}
