// Stand-in for the TapTap SDK core (not served by any registry here): the first init with a
// client id starts the SDK and every module that java.util.ServiceLoader lists
// (META-INF/services/com.taptap.sdk.kit.internal.service.ITapAutoService); later calls change
// nothing.
package com.taptap.sdk.core;

import android.content.Context;

import com.taptap.sdk.kit.ITapTapOptionsInternal;
import com.taptap.sdk.kit.internal.TapLogger;
import com.taptap.sdk.kit.internal.service.ITapAutoService;
import com.taptap.sdk.kit.internal.service.TapTapServices;

import java.util.ServiceLoader;

public class TapTapSdk {
    private static final String TAG = "TapTapSdk";

    private static boolean initialized;

    public static synchronized void init(Context context, TapTapSdkOptions options, ITapTapOptionsInternal... internalOptions) {
        if (initialized) {
            TapLogger.logd(TAG, "TapTapSdk has been inited");
            return;
        }
        if (options.getClientId() == null || options.getClientId().isEmpty()) {
            TapLogger.loge(TAG, "TapTapSdk.init needs a clientId", null);
            return;
        }

        initialized = true;
        for (ITapAutoService service : ServiceLoader.load(ITapAutoService.class, ITapAutoService.class.getClassLoader())) {
            // No module of this build reads options of its own.
            service.init(context, options, null);
            TapTapServices.add(service);
        }
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }
}
