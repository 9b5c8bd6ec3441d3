/*
 * Plugs the IAP module into the TapTap SDK's automatic service start-up. On init it runs the
 * interface's default init first, then starts TapIAPStarter with the application context and the
 * client id from the base options, and always reports success.
 */
package com.taptap.payment.iap.service

import android.content.Context

import com.taptap.sdk.kit.ITapTapOptionsInternal
import com.taptap.sdk.kit.TapTapSdkBaseOptions
import com.taptap.sdk.kit.internal.service.ITapAutoService

class TapIAPAutoService : ITapAutoService {
    override fun init(
        context: Context,
        baseOptions: TapTapSdkBaseOptions,
        options: ITapTapOptionsInternal?
    ): Boolean {
        super.init(context, baseOptions, options)
        // The application context is passed instead of the given one, so the starter is never
        // handed an Activity.
        TapIAPStarter.init(context.applicationContext, baseOptions.clientId)
        return true
    }

    /**
     * This module reads no options from strings.
     */
    override fun parseOptionFromString(optionString: String): ITapTapOptionsInternal? {
        return null
    }

    override fun getModuleName(): String {
        return "TapTapIAP"
    }
}
