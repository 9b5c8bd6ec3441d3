// Stand-in for the TapTap compliance module (a real-name service, not served here): receives
// the compliance codes.
package com.taptap.sdk.compilance;

import java.util.Map;

public interface TapTapComplianceCallback {
    void onComplianceResult(int code, Map<String, ?> extras);
}
