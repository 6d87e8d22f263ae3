package com.zenmetix.android.feature.wallet.contactlesscheckout

import android.content.Intent
import android.os.Looper
import android.view.LayoutInflater
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.NavHostFragment
import com.zenmetix.android.core.analytics.model.PageTaxonomy
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.isNotSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performTouchInput
import okhttp3.OkHttpClient
import okhttp3.Request
import com.zenmetix.android.R
import com.zenmetix.android.controller.mylowes.Account
import com.zenmetix.android.controller.mylowes.AccountActivity
import com.zenmetix.android.controller.root.AppRun
import com.zenmetix.android.controller.root.MainActivity
import com.zenmetix.android.controller.shop.ShopProductListFrameFrag
import com.zenmetix.android.core.bottomnavigation.BottomNavigationItem
import com.zenmetix.android.core.intents.loadIntent
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.feature.wallet.BR
import com.zenmetix.android.feature.wallet.offers.views.OfferCardListItem
import com.zenmetix.android.sdk.StubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import androidx.compose.ui.test.assertHeightIsAtLeast
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.unit.dp

/** The wallet as the bottom bar's wallet tab and the account screen's wallet row open it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp") // a screen tall enough for every card of the lists
class ContactlessCheckoutActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var app: AppRun
    private lateinit var account: AccountActivity
    private lateinit var walletController: ActivityController<ContactlessCheckoutActivity>

    @Before fun start() {
        app = AppRun("10:00")
        CoreRemoteUtils.init(app.context)
    }

    @After fun stop() {
        app.close()
        shadowOf(Looper.getMainLooper()).runToEndOfTasks()
    }

    /** The account screen's wallet row, or the bottom bar's wallet tab, opens the wallet. */
    private fun openWallet(byTab: Boolean = false, beforeWallet: () -> Unit = {}): ContactlessCheckoutActivity {
        Account.start(app, false)
        account = app.track(Robolectric.buildActivity(AccountActivity::class.java,
            loadIntent(BottomNavigationItem.ACCOUNT.activityClassName)).setup()).get()
        if (byTab) compose.onNodeWithText(account.getString(R.string.bottom_nav_wallet)).performClick()
        else account.findViewById<View>(R.id.wallet)!!.performClick()
        val next: Intent = shadowOf(account).nextStartedActivity
        assertEquals(BottomNavigationItem.WALLET.activityClassName, next.component?.className)
        beforeWallet()
        return openWalletActivity(next)
    }

    private fun openWalletActivity(intent: Intent): ContactlessCheckoutActivity {
        walletController = app.track(Robolectric.buildActivity(ContactlessCheckoutActivity::class.java, intent).setup())
        return walletController.get()
    }

    /** Waits for [text] (and, with [displayed], for its first node to be displayed: the list's loading spinner, drawn over it, is gone). */
    private fun awaitText(text: String, displayed: Boolean = false) = try {
        StubBackend.awaitUntil { AppRun.idle(); compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() &&
            (!displayed || compose.onAllNodesWithText(text)[0].isDisplayed()) }
    } catch (e: AssertionError) {
        throw AssertionError("no \"$text\" in " + compose.onAllNodes(isRoot()).printToString(), e)
    }

    @Test fun walletTabOpensTheActiveOffersOfTheWallet() {
        openWallet(byTab = true)
        awaitText("15% Off Power Drills")
        compose.onNodeWithText("$10 Off $50 Paint Purchase").assertExists()
        compose.onNodeWithText("Free Delivery on Appliances").assertExists()
        // The expired offer is not among the active ones the list asks for.
        assertEquals(0, compose.onAllNodesWithText("$5 Off Light Bulbs").fetchSemanticsNodes().size)
    }

    /** Back out of the wallet, then the account bar's Wallet, touched at its place: the new wallet lists its offers. */
    @Test fun walletOpenedAgainFromTheAccountBarShowsItsOffers() {
        val wallet = openWallet()
        awaitText("15% Off Power Drills")
        wallet.onBackPressedDispatcher.onBackPressed()
        assertTrue(wallet.isFinishing)
        AppRun.destroy(walletController)
        compose.onNode(hasText(account.getString(R.string.bottom_nav_wallet)) and isNotSelected()).performTouchInput { click() }
        AppRun.idle()
        openWalletActivity(shadowOf(account).nextStartedActivity)
        awaitText("15% Off Power Drills")
        assertEquals(1, compose.onAllNodesWithText("15% Off Power Drills").fetchSemanticsNodes().size)
    }

    @Test fun offerDetailsListTheEligibleProductsAndAddOneToTheCart() {
        openDrillsOffer()
        // The offer's catalogue (drills): the stand-in's three drills, the one on sale at its sale price.
        compose.onNodeWithText("DeWalt 20-Volt Hammer Drill").assertExists()
        compose.onAllNodesWithText("Add to Cart")[0].performClick()
        StubBackend.awaitUntil { AppRun.idle(); miniCart().contains("\"101\"") }
    }

    /** The drills' offer details, opened by its card's View Offer button. */
    private fun openDrillsOffer(): ContactlessCheckoutActivity {
        val wallet = openWallet()
        awaitText("View Offer", displayed = true)
        compose.onAllNodesWithText("View Offer")[0].assertIsDisplayed().performClick()
        awaitText("Kobalt 24-Volt Cordless Drill")
        return wallet
    }

    @Test fun walletTabInTheWalletReturnsToTheOfferList() {
        val wallet = openDrillsOffer()
        // the wallet's own bar, where its tab is the selected one
        compose.onNode(hasText(wallet.getString(R.string.bottom_nav_wallet)) and isSelected()).assertIsDisplayed().performClick()
        awaitText("Free Delivery on Appliances")
        assertEquals(R.id.offersV2Fragment, navController(wallet).currentDestination?.id)
    }

    @Test fun backFromOfferDetailsReturnsToTheOfferList() {
        val wallet = openDrillsOffer()
        wallet.onBackPressedDispatcher.onBackPressed()
        awaitText("Free Delivery on Appliances")
        assertFalse(wallet.isFinishing)
    }

    /** The towel bars' offer has 21 eligible products: the details list 20 and View More opens the search results of its N-value. */
    @Test fun moreThanTwentyEligibleProductsShowViewMoreWhichOpensTheirSearchResults() {
        val wallet = openWallet()
        awaitText("View Offer", displayed = true)
        compose.onAllNodesWithText("View Offer")[1].assertIsDisplayed().performClick()
        awaitText("Franklin Brass 18-in Chrome Towel Bar")
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("View More Results"))
        assertEquals(0, compose.onAllNodesWithText("Franklin Brass 30-in White Towel Bar").fetchSemanticsNodes().size)
        compose.onNodeWithText("View More Results").assertIsDisplayed().performClick()
        AppRun.idle()
        val main = app.track(Robolectric.buildActivity(MainActivity::class.java, shadowOf(wallet).nextStartedActivity).setup()).get()
        AppRun.awaitTop(main, ShopProductListFrameFrag::class.java)
        StubBackend.awaitUntil { AppRun.idle(); texts(main.window.decorView, "18-in Chrome Towel Bar").isNotEmpty() }
    }

    /** The stand-in's user has opted out of text offers ("0"): the list offers the Get Notified banner. */
    @Test fun smsOptOutShowsTheGetNotifiedBanner() {
        openWallet()
        awaitText("Get Notified")
    }

    /** An offer card's Terms & Conditions, tapped at its place, open the terms over the wallet; Back closes the terms only. */
    @Test fun offerTermsOpenOverTheWalletAndBackClosesThemOnly() {
        val wallet = openWallet()
        awaitText("Terms & Conditions", displayed = true)
        compose.onAllNodesWithText("Terms & Conditions")[0].performTouchInput { click() }
        awaitText("Terms and Conditions", displayed = true)
        val top = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window ?: wallet.window // Back goes to the window on top
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { top.decorView.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        StubBackend.awaitUntil { AppRun.idle(); compose.onAllNodesWithText("Terms and Conditions").fetchSemanticsNodes().isEmpty() }
        assertFalse(wallet.isFinishing)
        compose.onAllNodesWithText("Terms & Conditions")[0].assertIsDisplayed()
    }

    @Test fun offersTheServiceCannotLoadShowTheErrorWithItsRetry() {
        openWallet { app.server.stop() }
        awaitText("We couldn't load your offers.")
        compose.onNodeWithText("Try Again").assertExists()
    }

    /** The offer list's banner holds its button: Shop Deals, tapped at its place, opens the deals of the day. */
    @Test fun offerBannerShopDealsOpensTheDealsOfTheDay() {
        val wallet = openWallet()
        awaitText("Shop Deals", displayed = true)
        compose.onNodeWithText("Shop Deals").assertIsDisplayed().assertHeightIsAtLeast(40.dp).performClick()
        AppRun.idle()
        assertEquals(Intent.ACTION_VIEW, shadowOf(wallet).nextStartedActivity.action)
    }

    /** The offer list V1, a destination of the wallet's graph: its cards (all offers, the expired one too), the barcode side, the offer's terms. */
    @Test fun offerListCardsShowTheBarcodeAndOpenTheOfferTerms() {
        val root = openOfferList(openWallet())
        StubBackend.awaitUntil { AppRun.idle(); texts(root, "$5 Off Light Bulbs").isNotEmpty() }
        assertTrue(texts(root, "Expired").any { it.isShown })
        texts(root, "View Barcode").first().performClick()
        AppRun.idle()
        assertTrue(texts(root, "4712000010019").single().isShown)
        texts(root, "Terms & Conditions").first().performClick()
        StubBackend.awaitUntil { AppRun.idle(); texts(root, "Excludes spray paint").isNotEmpty() }
    }

    @Test fun offerListTheServiceCannotLoadShowsTheErrorRow() {
        val root = openOfferList(openWallet { app.server.stop() })
        StubBackend.awaitUntil { AppRun.idle(); texts(root, "Something went wrong. Please try again.").isNotEmpty() }
    }

    /** Each layout of the V1 offer card takes its offer as the module's item variable (BR.item), as WalletAdapter sets it. */
    @Test fun eachOfferCardLayoutTakesTheOfferAsItsItem() {
        val offer = OfferCardListItem(offerTitle = "15% Off Power Drills", offerDesc = "", barCodeNumber = "4712000010019",
            termsAndConditionsListener = {}, expiration = "", showBarcodeListener = {})
        for (layout in listOf(R.layout.item_offer, R.layout.item_offer_front, R.layout.item_offer_back, R.layout.item_offer_cta)) {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(app.context), layout, null, false)
            assertTrue(app.context.resources.getResourceEntryName(layout), binding.setVariable(BR.item, offer))
        }
    }

    private fun openOfferList(wallet: ContactlessCheckoutActivity): View {
        navController(wallet).navigate(R.id.offerListFragment, bundleOf("pageTaxonomy" to PageTaxonomy(listOf("wallet"))))
        return wallet.window.decorView
    }

    private fun navController(wallet: ContactlessCheckoutActivity) =
        (wallet.supportFragmentManager.findFragmentById(R.id.wallet_nav_host) as NavHostFragment).navController

    private fun texts(view: View, text: String): List<View> = when {
        view is TextView && view.text.contains(text) -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it), text) }
        else -> emptyList()
    }

    private fun miniCart(): String = OkHttpClient().newCall(Request.Builder().url("${app.server.url()}/api/minicart/items").build())
        .execute().use { it.body!!.string() }
}
