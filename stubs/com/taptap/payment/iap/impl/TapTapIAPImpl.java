// Stand-in for the TapTap payment internals (billing, not served here; it answers unpaid). There
// is no catalogue server: each non-empty requested id comes back as a product without a price,
// an empty id as unavailable. A billing flow starts (OK) and is answered unpaid, unless a test's
// own call to setNextPurchasePaid has made the next one paid: then it is answered OK with a new
// purchase that stays unfinished. Answers arrive on the main looper.
package com.taptap.payment.iap.impl;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.taptap.payment.iap.api.BillingFlowParams;
import com.taptap.payment.iap.api.FinishPurchaseParams;
import com.taptap.payment.iap.api.FinishPurchaseResponseListener;
import com.taptap.payment.iap.api.ProductDetailsResponseListener;
import com.taptap.payment.iap.api.PurchaseUpdatedListener;
import com.taptap.payment.iap.api.PurchasesResponseListener;
import com.taptap.payment.iap.api.QueryProductDetailsParams;
import com.taptap.payment.iap.api.bean.ProductDetails;
import com.taptap.payment.iap.api.bean.Purchase;
import com.taptap.payment.protocol.bean.TapPaymentResponseCode;
import com.taptap.payment.protocol.bean.TapPaymentResult;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TapTapIAPImpl {
    private static final List<Purchase> unfinishedPurchases = new ArrayList<>();
    private static boolean nextPurchasePaid;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * For tests only: the next billing flow is answered paid.
     */
    public static synchronized void setNextPurchasePaid() {
        nextPurchasePaid = true;
    }

    /**
     * Products here have no images, so the image setting changes nothing.
     */
    public void setAllowHardware(boolean allowHardware) {
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, String clientId, ProductDetailsResponseListener listener) {
        List<ProductDetails> productDetailsList = new ArrayList<>();
        List<String> unavailableProductsId = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            if (product.getProductId().isEmpty()) {
                unavailableProductsId.add(product.getProductId());
            } else {
                productDetailsList.add(new ProductDetails(product.getProductId()));
            }
        }
        mainHandler.post(() -> listener.onProductDetailsResponse(ok(), productDetailsList, unavailableProductsId));
    }

    /**
     * In this stub the activity is never used and no payment screen appears: the answer depends
     * only on setNextPurchasePaid. The TapTap SDK instead opens its payment page over the
     * activity, and the user completes or cancels the payment there.
     */
    public TapPaymentResult launchBillingFlow(Activity activity, BillingFlowParams params, PurchaseUpdatedListener listener) {
        Purchase purchase = null;
        synchronized (TapTapIAPImpl.class) {
            if (nextPurchasePaid) {
                nextPurchasePaid = false;
                purchase = new Purchase(UUID.randomUUID().toString(), UUID.randomUUID().toString(),
                        UUID.randomUUID().toString(), params.getProductDetailsParams().getProductDetails().getProductId(),
                        params.getObfuscatedAccountId(), System.currentTimeMillis());
                unfinishedPurchases.add(purchase);
            }
        }

        Purchase paid = purchase;
        TapPaymentResult answer = paid != null ? ok()
                : new TapPaymentResult(TapPaymentResponseCode.ERROR, "unpaid: no billing service in this build");
        if (listener != null) {
            mainHandler.post(() -> listener.onPurchaseUpdated(answer, paid));
        }
        return ok();
    }

    /**
     * Nothing in this build finishes a purchase (Iap.finishPendingTransactions is a dummy).
     */
    public void finishPurchaseAsync(FinishPurchaseParams params, FinishPurchaseResponseListener listener) {
    }

    public void queryUnfinishedPurchaseAsync(String clientId, PurchasesResponseListener listener) {
        List<Purchase> purchases;
        synchronized (TapTapIAPImpl.class) {
            purchases = new ArrayList<>(unfinishedPurchases);
        }
        mainHandler.post(() -> listener.onQueryPurchasesResponse(ok(), purchases));
    }

    private static TapPaymentResult ok() {
        return new TapPaymentResult(TapPaymentResponseCode.OK, "");
    }
}
