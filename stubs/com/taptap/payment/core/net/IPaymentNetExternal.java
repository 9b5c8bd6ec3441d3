// Stand-in for the TapTap payment internals (billing, not served here): the network access that
// the payment core is given.
package com.taptap.payment.core.net;

public interface IPaymentNetExternal {
}
