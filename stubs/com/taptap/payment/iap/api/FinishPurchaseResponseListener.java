// Stand-in for the TapTap payment internals (billing, not served here): the answer of a finish
// request; nothing in this build finishes a purchase.
package com.taptap.payment.iap.api;

public interface FinishPurchaseResponseListener {
}
