// Stand-in for the TapTap SDK kit (not served by any registry here): the projects that log
// events.
package com.taptap.sdk.kit.internal.openlog;

public enum TapSdkProject {
    TapPayment("TapPayment");

    public final String value;

    TapSdkProject(String value) {
        this.value = value;
    }
}
