// Stand-in for the TapTap payment internals (billing, not served here): the payment work scope;
// this build's stand-ins answer on the main looper, so there is nothing to start.
package com.taptap.payment.core.utils;

public class PaymentCoroutineScope {
    public static void init() {
    }
}
