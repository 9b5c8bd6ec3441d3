// Stand-in for the TapTap update module (a store, not served here): a dialog offers the update;
// Update opens the app's store page, Cancel tells the callback.
package com.taptap.sdk.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

public class TapTapUpdate {
    public static void updateGame(Activity activity, TapTapUpdateCallback callback) {
        new AlertDialog.Builder(activity)
                .setTitle("Update")
                .setMessage("A new version of the game is available.")
                .setCancelable(false)
                .setPositiveButton("Update", (dialog, which) -> activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.getPackageName()))))
                .setNegativeButton("Cancel", (dialog, which) -> callback.onCancel())
                .show();
    }
}
