/*
 * Declares the bar's four tabs, each with its label, plain and selected icons, activity class
 * name, tracking link and badge flag. The callbacks expose the entries, in order, as items.
 * forActivity maps a running activity back to its tab by exact class-name match; the lifecycle
 * callbacks use it to pick the selected tab, and back handling uses it to spot the home tab.
 */
package com.zenmetix.android.core.bottomnavigation

import com.zenmetix.android.core.R

/**
 * The tabs of the bottom navigation bar and the activity each opens; a tab whose activity this
 * build does not hold opens nothing.
 */
enum class BottomNavigationItem(
    val titleRes: Int,
    val iconRes: Int,
    val selectedIconRes: Int,
    val activityClassName: String,
    val linkName: LinkName,
    val showBadge: Boolean
) {
    /**
     * HOME is the only tab with showBadge false.
     */
    HOME(R.string.bottom_nav_home, R.drawable.ic_bottom_nav_home, R.drawable.ic_bottom_nav_home_selected,
        "com.zenmetix.android.controller.root.MainActivity", LinkName.HOME, false),
    WALLET(R.string.bottom_nav_wallet, R.drawable.ic_bottom_nav_wallet, R.drawable.ic_bottom_nav_wallet_selected,
        "com.zenmetix.android.feature.wallet.contactlesscheckout.ContactlessCheckoutActivity", LinkName.WALLET, true),
    CART(R.string.bottom_nav_cart, R.drawable.ic_bottom_nav_cart, R.drawable.ic_bottom_nav_cart_selected,
        "com.zenmetix.android.feature.ecc_cart_checkout.CartCheckoutActivity", LinkName.CART, true),
    ACCOUNT(R.string.bottom_nav_account, R.drawable.ic_bottom_nav_account, R.drawable.ic_bottom_nav_account_selected,
        "com.zenmetix.android.controller.mylowes.AccountActivity", LinkName.ACCOUNT, true);

    /** The link name the tab's click is tracked under. */
    enum class LinkName(val value: String) {
        HOME("bottom_nav:home"),
        WALLET("bottom_nav:wallet"),
        CART("bottom_nav:cart"),
        ACCOUNT("bottom_nav:account")
    }

    companion object {
        /**
         * Returns null for any class not listed, subclasses of a tab activity included, because
         * the match is on the exact name string.
         */
        @JvmStatic
        fun forActivity(className: String): BottomNavigationItem? = entries.firstOrNull { it.activityClassName == className }
    }
}
