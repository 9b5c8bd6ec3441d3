/*
 * Unity player activity that starts NativeManager with itself and its creating thread once the
 * base onCreate has run. It forwards each resume and pause to NativeManager after the base class
 * has handled them.
 */
package com.zalsavex.seaplugin;

import android.os.Bundle;

import com.zalsavex.NativeManager;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		np.NPSecureUtils.s(this);
		super.onCreate(savedInstanceState);

		NativeManager.init(this, Thread.currentThread());
	}

    @Override
    protected void onResume() {
        super.onResume();
        NativeManager.onApplicationResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        NativeManager.onApplicationPause();
    }
}
