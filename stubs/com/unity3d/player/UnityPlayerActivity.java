// Stand-in for the Unity engine's player activity (Unity is not served by any registry here):
// a plain Activity, so that MainActivity can run without the engine.
package com.unity3d.player;

import android.app.Activity;

/**
 * Unlike Unity's own activity, which builds a UnityPlayer view in onCreate and passes lifecycle
 * and input events to it, this class overrides nothing.
 */
public class UnityPlayerActivity extends Activity {
}
