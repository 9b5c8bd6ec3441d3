// Stand-in for the TapTap SDK kit (not served by any registry here): the device id is the
// device's ANDROID_ID.
package com.taptap.sdk.kit.internal.identifier;

import android.content.Context;
import android.provider.Settings;

public class TapIdentifierUtil {
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
