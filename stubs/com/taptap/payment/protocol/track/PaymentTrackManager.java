// Stand-in for the TapTap payment internals (billing, not served here): payment events go to the
// log, as this build has no event log service.
package com.taptap.payment.protocol.track;

import com.taptap.sdk.kit.internal.TapLogger;
import com.taptap.sdk.kit.internal.openlog.ITapOpenlog;

import java.util.Map;

public class PaymentTrackManager {
    public static void init(ITapOpenlog openlog) {
    }

    public static void traceBusiness(Map<String, String> params) {
        TapLogger.logd("PaymentTrackManager", "traceBusiness: " + params);
    }
}
