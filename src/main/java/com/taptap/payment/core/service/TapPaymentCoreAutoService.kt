/*
 * Registers the payment core module with the SDK's auto-service mechanism. On init it asks the
 * service registry for the openlog service and requests a logger for the payment project. It then
 * hands that logger, the application context, the client id and a fresh network implementation to
 * TapPaymentCoreStarter. Action execution is left to the default behavior, and option parsing
 * always returns null.
 */
package com.taptap.payment.core.service

import android.content.Context

import com.taptap.payment.core.net.impl.PaymentSDKNetImpl
import com.taptap.sdk.kit.ITapTapOptionsInternal
import com.taptap.sdk.kit.TapTapSdkBaseOptions
import com.taptap.sdk.kit.internal.openlog.ITapOpenlog
import com.taptap.sdk.kit.internal.openlog.TapSdkProject
import com.taptap.sdk.kit.internal.service.ITapAutoService
import com.taptap.sdk.kit.internal.service.TapTapServices

class TapPaymentCoreAutoService : ITapAutoService {
    override fun init(
        context: Context,
        baseOptions: TapTapSdkBaseOptions,
        options: ITapTapOptionsInternal?
    ): Boolean {
        super.init(context, baseOptions, options)
        // 初始化 openlog
        val openlog = TapTapServices.find("TapTapOpenlog")
            ?.execute(
                context,
                "obtainOpenlog",
                mapOf(
                    "project" to TapSdkProject.TapPayment.value,
                    "projectVersion" to "4.4.0"
                )
            ) as? ITapOpenlog
        // The application context is passed so the starter's weak reference holds the application
        // rather than the caller's context.
        TapPaymentCoreStarter.init(context.applicationContext, baseOptions.clientId, PaymentSDKNetImpl(), openlog)
        // Returns true even when the starter ignores a repeat call.
        return true
    }

    override fun execute(context: Context, action: String, params: Map<String, Any>?): Any? {
        return super.execute(context, action, params)
    }

    override fun parseOptionFromString(optionString: String): ITapTapOptionsInternal? {
        return null
    }

    override fun getModuleName(): String {
        return "TapTapPaymentCore"
    }
}
