// Stand-in for the TapTap SDK core (not served by any registry here): the game's client id,
// client token and region.
package com.taptap.sdk.core;

import com.taptap.sdk.kit.TapTapSdkBaseOptions;

public class TapTapSdkOptions extends TapTapSdkBaseOptions {
    private final String clientToken;
    private final int region;
    private boolean enableLog;

    public TapTapSdkOptions(String clientId, String clientToken, int region) {
        super(clientId);
        this.clientToken = clientToken;
        this.region = region;
    }

    public void setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
    }
}
