// Stand-in for the TapTap update module (a store, not served here): told when the player
// cancels the update.
package com.taptap.sdk.update;

public interface TapTapUpdateCallback {
    void onCancel();
}
