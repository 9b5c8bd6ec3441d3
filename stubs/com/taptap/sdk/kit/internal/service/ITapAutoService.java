// Stand-in for the TapTap SDK kit (not served by any registry here): a module that TapTapSdk.init
// finds through java.util.ServiceLoader and starts.
package com.taptap.sdk.kit.internal.service;

import android.content.Context;

import com.taptap.sdk.kit.ITapTapOptionsInternal;
import com.taptap.sdk.kit.TapTapSdkBaseOptions;

import java.util.Map;

public interface ITapAutoService {
    default boolean init(Context context, TapTapSdkBaseOptions baseOptions, ITapTapOptionsInternal options) {
        return true;
    }

    /**
     * A module answers the actions it knows; by default it knows none.
     */
    default Object execute(Context context, String action, Map<String, Object> params) {
        return null;
    }

    ITapTapOptionsInternal parseOptionFromString(String optionString);

    String getModuleName();
}
