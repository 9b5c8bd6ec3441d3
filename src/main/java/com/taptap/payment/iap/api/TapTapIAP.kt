/*
 * Public in-app purchase facade. Instances come only from Builder.build, which returns null until
 * TapIAPStarter reports that it has been initialized. Each instance owns its own TapTapIAPImpl and
 * forwards every call to it. The product and unfinished-purchase queries add TapIAPStarter's
 * client id, read at call time. The other calls pass their arguments through unchanged.
 */
package com.taptap.payment.iap.api

import android.app.Activity

import com.taptap.payment.iap.impl.TapTapIAPImpl
import com.taptap.payment.iap.service.TapIAPStarter
import com.taptap.payment.protocol.bean.TapPaymentResult
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.exception.TapSdkNotInitializedException

class TapTapIAP private constructor() {
    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()

        /**
         * A mutable companion property, used as the tag for the builder's error log.
         */
        var TAG = "TapPayment"
    }

    /**
     * Created per facade; build applies the builder's hardware setting to it right after
     * construction.
     */
    private val sdk = TapTapIAPImpl()

    fun queryProductDetailsAsync(
        params: QueryProductDetailsParams,
        listener: ProductDetailsResponseListener
    ) {
        sdk.queryProductDetailsAsync(params, TapIAPStarter.clientId, listener)
    }

    fun launchBillingFlow(
        activity: Activity,
        params: BillingFlowParams,
        listener: PurchaseUpdatedListener?
    ): TapPaymentResult {
        // Unlike the other calls, this one takes an Activity and returns a TapPaymentResult, and
        // its listener may be null.
        return sdk.launchBillingFlow(activity, params, listener)
    }

    fun finishPurchaseAsync(params: FinishPurchaseParams, listener: FinishPurchaseResponseListener) {
        sdk.finishPurchaseAsync(params, listener)
    }

    fun queryUnfinishedPurchaseAsync(listener: PurchasesResponseListener) {
        sdk.queryUnfinishedPurchaseAsync(TapIAPStarter.clientId, listener)
    }

    class Builder {
        private var allowHardware = true
        /**
         * Returns null instead of throwing. The exception object is only passed to the logger.
         */
        fun build(): TapTapIAP? {
            if (!TapIAPStarter.hasInited()) {
                TapLogger.loge(
                    TAG,
                    "TapPayment has not been initialized. Please call TapTapSdk.init(context, sdkOptions)",
                    TapSdkNotInitializedException(
                        "TapPayment has not been initialized. Please call TapTapSdk.init(context, sdkOptions)"
                    )
                )
                return null
            }
            return TapTapIAP().apply {
                // Runs inside the new instance, so sdk refers to that instance's private
                // implementation.
                sdk.setAllowHardware(allowHardware)
            }
        }

        /**
         * Defaults to true when called without an argument, and returns the same builder for
         * chaining.
         */
        fun imageAllowHardware(imageAllowHardware: Boolean = true): Builder {
            return apply {
                allowHardware = imageAllowHardware
            }
        }
    }
}
