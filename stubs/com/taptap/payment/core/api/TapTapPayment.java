// Stand-in for the TapTap payment internals (billing, not served here): the payment core's
// start; no payment server is reached from this build, so there is nothing to set up.
package com.taptap.payment.core.api;

import android.content.Context;

import com.taptap.payment.core.net.IPaymentNetExternal;

public class TapTapPayment {
    public static void init(Context context, IPaymentNetExternal paymentNetExternal) {
    }
}
