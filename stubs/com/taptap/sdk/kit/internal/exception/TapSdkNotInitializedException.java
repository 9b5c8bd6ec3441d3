// Stand-in for the TapTap SDK kit (not served by any registry here): a call made before
// TapTapSdk.init has started the SDK.
package com.taptap.sdk.kit.internal.exception;

public class TapSdkNotInitializedException extends TapTapException {
    public TapSdkNotInitializedException(String message) {
        super(message);
    }
}
