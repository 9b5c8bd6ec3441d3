/*
 * Exposes the TapTap update check to the native side. load() initialises the SDK on the UI thread.
 * updateGame() starts the update flow on the UI thread against the current activity, and a cancel
 * is reported as TapUpdate.cancel.
 */
package com.zalsavex.taptap;

import android.app.Activity;

import com.zalsavex.NativeComponent;
import com.zalsavex.NativeManager;
import com.zalsavex.Utils;
import com.taptap.sdk.update.TapTapUpdate;
import com.taptap.sdk.update.TapTapUpdateCallback;

import org.json.JSONObject;

public class TapUpdate implements NativeComponent, TapTapUpdateCallback {

	public static final String COMPONENT_NAME = "TapUpdate";

	@Override
	public void load() {
		NativeManager.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Utils.initTapTapSdk(false);
			}
		});
	}

	public void updateGame() {
		NativeManager.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				TapTapUpdate.updateGame((Activity) NativeManager.getContext(), TapUpdate.this);
			}
		});
	}

	@Override
	public void onCancel() {
		JSONObject data = new JSONObject();
		// Sends an empty JSON object, "{}", instead of null.
		NativeManager.doNativeCallback("TapUpdate.cancel", data.toString());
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
