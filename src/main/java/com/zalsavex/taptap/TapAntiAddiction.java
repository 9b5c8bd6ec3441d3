/*
 * Connects the TapTap compliance SDK to the native side. load() initialises the SDK and registers
 * this object as its callback. startup() and exit() forward to the SDK on the UI thread, and each
 * compliance result is passed on as JSON to TapAntiAddiction.callback.
 */
package com.zalsavex.taptap;

import android.app.Activity;

import com.zalsavex.Logger;
import com.zalsavex.NativeComponent;
import com.zalsavex.NativeManager;
import com.zalsavex.Utils;
import com.taptap.sdk.compilance.TapTapCompliance;
import com.taptap.sdk.compilance.TapTapComplianceCallback;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TapAntiAddiction implements NativeComponent, TapTapComplianceCallback {

	public static final String COMPONENT_NAME = "TapAntiAddiction";

	@Override
	public void load() {
		NativeManager.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Utils.initTapTapSdk(true);
				TapTapCompliance.registerComplianceCallback(TapAntiAddiction.this);
			}
		});
	}

	public void startup(String userId, boolean isLoginSuccess) {
		NativeManager.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The context from NativeManager is cast to Activity, so it must be an activity
				// when startup runs.
				TapTapCompliance.startup((Activity) NativeManager.getContext(), userId);
			}
		});
	}

	@Override
	public void onComplianceResult(int code, Map<String, ?> map) {
		int ageRange = -1;

		// The age range is looked up only for codes 500, 1030 and 1050. Every other code sends
		// ageRange -1, for example code 9002 gives {"code":9002,"ageRange":-1}.
		if (code == 500 || code == 1030 || code == 1050) {
			ageRange = TapTapCompliance.getAgeRange();
		}

		String data = null;
		try {
			JSONObject obj = new JSONObject();
			obj.put("code", code);
			obj.put("ageRange", ageRange);
			data = obj.toString();
		} catch (JSONException e) {
			Logger.error("json error.", e);
		}

		NativeManager.doNativeCallback("TapAntiAddiction.callback", data);
	}

	public void exit() {
		NativeManager.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				TapTapCompliance.exit();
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
