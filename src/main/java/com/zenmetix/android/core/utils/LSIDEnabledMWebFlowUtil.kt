package com.zenmetix.android.core.utils

import com.zenmetix.android.core.remoteconfig.BCPInterface
import com.zenmetix.android.core.remoteconfig.LowesRemoteConfig
import com.zenmetix.android.core.remoteconfig.model.LSIdEnabledMWebFlowList

import timber.log.Timber

object LSIDEnabledMWebFlowUtil {

    @JvmStatic
    fun isEnabledForModule(module: Module): Boolean {
        // Any failure, including a failed cast or a missing config list, is logged and treated as
        // disabled.
        return try {
            val bcpData: LSIdEnabledMWebFlowList = (BCPInterface.getInstance() as LowesRemoteConfig).lsIdEnabledMWebFlowList
            val isModuleEnabled: Boolean = when (module) {
                Module.ACCOUNT -> bcpData.account
                Module.LOYALTY -> bcpData.loyalty
                Module.WALLET -> bcpData.wallet
                Module.PDP -> bcpData.pdp
                Module.PLP -> bcpData.plp
                Module.POST_PURCHASE -> bcpData.postPurchase
                Module.PURCHASE -> bcpData.purchase
                Module.ENGAGE -> bcpData.engage
                Module.QUOTES -> bcpData.quotes
                Module.PARTS_FINDER -> bcpData.partsFinder
            }
            //allow enabling for all
            (isModuleEnabled || bcpData.enableMWebFlowWithLSIDForAll) && bcpData.enableLSID
        } catch (e: Exception) {
            Timber.e(e)
            false
        }
    }

    /** The deals-of-the-day page of [dealType], signed in with the app's session where the module allows it. */
    @JvmStatic
    fun getLSIDEnabledDealOfTheDayUrl(module: Module, dealType: String, title: String): String =
        android.net.Uri.parse(com.zenmetix.android.core.remote.CoreRemoteUtils.baseUrl + "deals-of-the-day").buildUpon()
            .appendQueryParameter("type", dealType).appendQueryParameter("title", title)
            .apply { if (isEnabledForModule(module)) appendQueryParameter("lsid", "true") }.build().toString()
}
