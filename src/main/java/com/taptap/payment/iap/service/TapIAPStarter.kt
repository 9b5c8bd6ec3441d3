/*
 * Holds process-wide payment setup: the first init call stores the context weakly and the client
 * id, while later calls only log and keep the first values, though every call still sends an init
 * trace event.
 */
package com.taptap.payment.iap.service

import android.content.Context
import com.taptap.payment.protocol.track.PaymentTrackManager
import com.taptap.sdk.kit.internal.TapLogger
import java.lang.ref.WeakReference

object TapIAPStarter {
    const val TAG = "TapIAPInternal"

    @Volatile
    private var hasInited = false

    /**
     * Held weakly, so get() can return null before init or once the context has been collected.
     */
    var context: WeakReference<Context> = WeakReference(null)

    var clientId = ""
        private set

    fun init(context: Context, clientId: String) {
        PaymentTrackManager.traceBusiness(
            mapOf(
                "action" to "init"
            )
        )
        if (hasInited) {
            TapLogger.logd(TAG, "TapPaymentInternal has been inited")
            return
        }

        hasInited = true
        this.context = WeakReference(context)
        this.clientId = clientId
    }

    fun hasInited(): Boolean {
        return hasInited
    }
}
