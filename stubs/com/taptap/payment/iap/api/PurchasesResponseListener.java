// Stand-in for the TapTap payment internals (billing, not served here): the answer of an
// unfinished purchases query.
package com.taptap.payment.iap.api;

import com.taptap.payment.iap.api.bean.Purchase;
import com.taptap.payment.protocol.bean.TapPaymentResult;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(TapPaymentResult result, List<Purchase> purchases);
}
