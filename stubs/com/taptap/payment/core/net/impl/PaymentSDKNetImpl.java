// Stand-in for the TapTap payment internals (billing, not served here): the SDK's own network
// access; no payment server is reached from this build.
package com.taptap.payment.core.net.impl;

import com.taptap.payment.core.net.IPaymentNetExternal;

public class PaymentSDKNetImpl implements IPaymentNetExternal {
}
