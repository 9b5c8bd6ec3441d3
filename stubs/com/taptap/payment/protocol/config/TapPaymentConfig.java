// Stand-in for the TapTap payment internals (billing, not served here): payment settings.
package com.taptap.payment.protocol.config;

public class TapPaymentConfig {
    public static boolean enableLog;
}
