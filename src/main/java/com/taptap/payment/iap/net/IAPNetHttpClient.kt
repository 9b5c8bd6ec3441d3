package com.taptap.payment.iap.net

import com.taptap.payment.protocol.config.TapPaymentConfig
import com.taptap.sdk.kit.internal.http.TapHttp

// Creates the authorized HTTP client used for IAP network requests.
internal object IAPNetHttpClient : () -> TapHttp {
  /**
   * Log flag is read on each call, so config changes affect later clients.
   */
  override fun invoke(): TapHttp {
    return TapHttp.newBuilder("TapPayment", "4.4.0")
        .setLogEnable(TapPaymentConfig.enableLog)
        .enableAuthorization()
        .build()
  }
}
