// Stand-in for the TapTap SDK kit (not served by any registry here): an SDK failure.
package com.taptap.sdk.kit.internal.exception;

public class TapTapException extends Exception {
    public TapTapException(String message) {
        super(message);
    }
}
