// Stand-in for the TapTap SDK kit (not served by any registry here): the options that every
// module's auto service is started with.
package com.taptap.sdk.kit;

public class TapTapSdkBaseOptions {
    private final String clientId;

    public TapTapSdkBaseOptions(String clientId) {
        this.clientId = clientId;
    }

    public String getClientId() {
        return clientId;
    }
}
