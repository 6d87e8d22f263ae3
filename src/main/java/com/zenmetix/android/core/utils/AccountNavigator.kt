/*
 * Builds ACTION_VIEW intents for account pages by appending a relative path to the environment's
 * base URL. Callers start the intents themselves.
 */
package com.zenmetix.android.core.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zenmetix.android.core.remote.CoreRemoteUtils
import javax.inject.Inject

/**
 * The account pages the app opens on the web site of the environment (CoreRemoteUtils.baseUrl):
 * the pro address book, the organization's management and the cross-shopper account link.
 */
class AccountNavigator @Inject constructor(private val context: Context) {

    /**
     * The path resolves to the address book page under the base URL.
     */
    fun getAddressesIntent(context: Context): Intent = view("account/addresses")

    fun getManageOrganizationIntent(context: Context): Intent = view("account/organization")

    fun getCrossShopperIntent(context: Context, email: String, source: String): Intent? =
        view(Uri.parse("account/cross-shopper").buildUpon().appendQueryParameter("email", email)
            .appendQueryParameter("source", source).build().toString())

    /**
     * Joins by plain concatenation, so baseUrl must end with "/". For example, a base ending in
     * "/" plus account/addresses ends in ".../account/addresses".
     */
    private fun view(path: String) = Intent(Intent.ACTION_VIEW, Uri.parse(CoreRemoteUtils.baseUrl + path))
}
