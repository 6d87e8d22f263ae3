/*
 * Groups intent builders by feature in nested objects. All but ACTION_VIEW go through loadIntent,
 * so each call checks for the class again and returns a fresh intent or null. Extras are chained
 * with ?., so a null from loadIntent passes straight through and no extra is added. The receiving
 * activities read the extras by the string keys used here, so a key change must be made on both
 * sides. ACTION_VIEW builds implicit intents and never returns null.
 */
package com.zenmetix.android.core.intents

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zenmetix.android.aux.mobile_check_in.Vehicles
import com.zenmetix.android.feature.post_purchase.order.details.model.NoItemToPickUp

/**
 * The intents of the app's screens, by feature. Each is null while this build holds no activity of
 * that name (see [loadIntent]); opening a null intent does nothing.
 */
object Intents {

    /**
     * The three properties are getters, not stored values, so each read builds a new intent for
     * the same activity.
     */
    object CUSTOMERACCOUNT {
        val accountIntent: Intent?
            get() = loadIntent("com.zenmetix.android.controller.mylowes.AccountActivity")
        val uri: Intent?
            get() = accountIntent
        val intent: Intent?
            get() = accountIntent
    }

    /**
     * All three functions open the same activity with no extras, so gift cards and offers cannot
     * be told apart by the intent.
     */
    object CUSTOMERWALLET {
        fun createIntent(): Intent? = loadIntent("com.zenmetix.android.feature.wallet.contactlesscheckout.ContactlessCheckoutActivity")
        fun giftCardsIntent(): Intent? = createIntent()
        fun offersIntent(): Intent? = createIntent()
    }

    object LOYALTY {
        fun createIntent(): Intent? = loadIntent("com.zenmetix.android.feature.loyalty.views.LoyaltyRewardsActivity")
    }

    object PRODUCT_DETAILS {
        fun buildIntent(itemId: String, shouldLoadProductDetail: Boolean): Intent? =
            loadIntent("com.zenmetix.android.feature.select.presentation.views.ProductDetailActivity")
                ?.putExtra("itemId", itemId)?.putExtra("SHOULD_LOAD_PRODUCT_DETAIL", shouldLoadProductDetail)

        /**
         * Always asks for the detail to load; e.g. start("123", true, false) carries itemId "123",
         * SHOULD_LOAD_PRODUCT_DETAIL true, isFromScan true and isFromList false.
         */
        fun start(itemId: String, isFromScan: Boolean, isFromList: Boolean): Intent? =
            buildIntent(itemId, true)?.putExtra("isFromScan", isFromScan)?.putExtra("isFromList", isFromList)
    }

    object SECURITY_CENTRE {
        fun createIntent(): Intent? = loadIntent("com.zenmetix.android.feature.account.ui.securitycenter.SecurityCenterActivity")
    }

    object BUYAGAIN {
        fun createIntent(): Intent? = loadIntent("com.zenmetix.android.feature.buy_again.BuyAgainActivity")
    }

    object PROQUOTE {
        fun createQuotesIntent(): Intent? = loadIntent("com.zenmetix.android.feature.vpdquotes.VPDQuotesActivity")
    }

    object MyList {
        fun createListsIntent(): Intent? = loadIntent("com.zenmetix.android.feature.mylist.MyListActivity")
    }

    object POST_PURCHASE {
        private const val ACTIVITY = "com.zenmetix.android.feature.post_purchase.PostPurchaseActivity"

        /**
         * Both builders target the same activity and differ only in the destination extra and its
         * payload.
         */
        fun createOrderHistoryIntent(isDeepLink: Boolean): Intent? =
            loadIntent(ACTIVITY)?.putExtra("destination", "orderHistory")?.putExtra("isDeepLink", isDeepLink)

        fun createNoItemToPickUpIntent(data: NoItemToPickUp): Intent? =
            loadIntent(ACTIVITY)?.putExtra("destination", "noItemToPickUp")?.putExtra("noItemToPickUp", data)
    }

    object OrderCheckIn {
        /**
         * Nullable strings are put as they are, so a null arrives as a present key with a null
         * value. The vehicles go as an ArrayList of their descriptions, the type
         * putStringArrayListExtra requires.
         */
        fun createIntent(
            orderNumber: String,
            orderType: String?,
            deliveryStoreName: String?,
            storeNumber: String?,
            source: String,
            vehicle: Vehicles,
            pickupStoreName: String?,
            tenderType: String?,
            isGuest: Boolean
        ): Intent? = loadIntent("com.zenmetix.android.aux.mobile_check_in.OrderCheckInActivity")
            ?.putExtra("orderNumber", orderNumber)
            ?.putExtra("orderType", orderType)
            ?.putExtra("deliveryStoreName", deliveryStoreName)
            ?.putExtra("storeNumber", storeNumber)
            ?.putExtra("source", source)
            ?.putStringArrayListExtra("vehicles", ArrayList(vehicle.descriptions()))
            ?.putExtra("pickupStoreName", pickupStoreName)
            ?.putExtra("tenderType", tenderType)
            ?.putExtra("isGuest", isGuest)
    }

    object SEARCH {
        /**
         * Targets MainActivity with exactly one string extra, under the caller's key.
         */
        fun createIntentWithParams(key: String, value: String): Intent? =
            loadIntent("com.zenmetix.android.controller.root.MainActivity")?.putExtra(key, value)
    }

    object ACTION_VIEW {
        /**
         * Uri.parse does not validate, so any string yields an intent; only the activity lookup at
         * start can fail.
         */
        fun createIntent(url: String): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        fun createViewIntent(url: String): Intent = createIntent(url)
        /** A view of the document at the link, of the MIME type. */
        fun createDocumentIntent(context: Context, link: String, type: String): Intent =
            Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(link), type)
    }
}
