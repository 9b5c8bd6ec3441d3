/*
 * Holds process-wide payment state behind a one-time init. That init stores a weak context and the
 * client id, then initializes the coroutine scope, tracking and the payment API in that order.
 * Other code reads the package name, device id and API level from it. The provider URIs are built
 * lazily from the package name, so reading them before init caches "unknown" for good.
 */
package com.taptap.payment.core.service

import android.content.Context
import android.net.Uri
import android.os.Build

import com.taptap.payment.core.api.TapTapPayment
import com.taptap.payment.core.net.IPaymentNetExternal
import com.taptap.payment.core.utils.PaymentCoroutineScope
import com.taptap.payment.protocol.track.PaymentTrackManager
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.identifier.TapIdentifierUtil
import com.taptap.sdk.kit.internal.openlog.ITapOpenlog

import java.lang.ref.WeakReference

import kotlin.LazyThreadSafetyMode

/**
 * 支付统一入口
 */
object TapPaymentCoreStarter {

    const val TAG = "TapPaymentInternal"

    internal val PAYMENT_PROVIDER_URI: Uri by lazy(LazyThreadSafetyMode.NONE) {
        createPaymentProviderUri()
    }

    /**
     * Read through hasInit() and checked at the start of init.
     */
    @Volatile
    private var hasInit: Boolean = false

    private val TAP_SDK_CONFIG_PROVIDER_URI: Uri by lazy(LazyThreadSafetyMode.NONE) {
        createTapSdkConfigProviderUri()
    }

    private val apiValue: Number by lazy {
        createApi()
    }

    /**
     * Starts empty, so the getters return their "unknown" fallbacks until init replaces it.
     */
    var context = WeakReference<Context>(null)

    private var clientId = ""

    /**
     * Only the first call has effect. Later calls log and return without replacing the context,
     * the client id or the collaborators.
     */
    fun init(context: Context, clientId: String, paymentNetExternal: IPaymentNetExternal, openLog: ITapOpenlog?) {
        if (hasInit) {
            TapLogger.logd(TAG, "TapPaymentInternal has been inited")
            return
        }
        // The flag is set before the steps below, so if any of them throws, later calls still
        // return early.
        hasInit = true
        this.context = WeakReference(context)
        this.clientId = clientId
        PaymentCoroutineScope.init()
        PaymentTrackManager.init(openLog)
        TapTapPayment.init(context, paymentNetExternal)
    }

    fun hasInit(): Boolean {
        return hasInit
    }

    fun getCurrentContext(): Context? {
        return context.get()
    }

    fun getPackageName(): String {
        return getCurrentContext()?.packageName ?: "unknown"
    }

    fun getDeviceID(): String {
        // Falls back to "unknown" both when no context is held and when TapIdentifierUtil returns
        // null.
        val deviceId = when (val context = context.get()) {
            null -> "unknown"
            else -> TapIdentifierUtil.getDeviceId(context) ?: "unknown"
        }
        return deviceId
    }

    /**
     * The value comes from apiValue, which is computed once; for example, SDK_INT 33 gives 33.
     */
    val api: Int
        get() = apiValue.toInt()

    private fun createPaymentProviderUri(): Uri {
        return Uri.parse("content://${getPackageName()}.TapPaymentProvider")
    }

    private fun createTapSdkConfigProviderUri(): Uri {
        return Uri.parse("content://${getPackageName()}.TapSdkConfigProvider")
    }

    private fun createApi(): Number {
        return Build.VERSION.SDK_INT
    }
}
