/*
 * Builds LoyaltyDashboardViewModel through the app's Dagger component and its ViewModelFactory,
 * keyed in one shared ViewModelStore. The tests call the load methods directly, under runBlocking
 * where they suspend, and read the states, lists and live values those methods set. One test signs
 * in between building a guest instance and a member instance. Another swaps the remote config's
 * HTTP client for one that switches the end-of-year banner on, and restores it afterwards.
 */
package com.zenmetix.android.feature.loyalty.viewmodel

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.zenmetix.android.controller.mylowes.signInWithPasskey
import com.zenmetix.android.controller.root.AppRun
import com.zenmetix.android.core.remoteconfig.LowesRemoteConfig
import com.zenmetix.android.dagger.component.AppComponent
import com.zenmetix.android.dagger.component.DaggerAppComponent
import com.zenmetix.android.feature.loyalty.models.BenefitType
import com.zenmetix.android.feature.loyalty.viewmodel.LoyaltyDashboardViewModel.DashboardStates
import com.zenmetix.android.sdk.StubBackend
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The loyalty dashboard's view model as the app's ViewModelFactory builds it, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoyaltyDashboardViewModelTest {
    private val store = ViewModelStore()

    /**
     * ViewModelProvider returns the cached instance for a key already in the store, so each
     * distinct key gives a separate view model and reusing a key gives the same one.
     */
    private fun viewModel(component: AppComponent, key: String): LoyaltyDashboardViewModel =
        ViewModelProvider(store, component.viewModelFactory())[key, LoyaltyDashboardViewModel::class.java]

    /**
     * The view models' coroutines end with the test, and the main thread's queued work (Compose's applying of the
     * state they changed) runs before the next test resets the main looper: lost, it would keep later Compose tests busy.
     */
    @After fun stop() {
        store.clear()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun memberGetsTheirUnclaimedRewardsNewestFirstAndTheTiersOnceAndAGuestIsUnauthorized() = AppRun("12:00").use { app ->
        val component = DaggerAppComponent.factory().create(app.context)
        val guest = viewModel(component, "guest")
        // runBlocking waits for the whole suspend load; since no one is signed in yet, it ends in
        // UnAuthorized.
        runBlocking { guest.getLoyaltyCompanionData() }
        assertEquals(DashboardStates.UnAuthorized, guest.screenState.value)

        // Signing in happens on the same component before the next view model is built, so the
        // member instance loads as signed in while the guest instance keeps its state.
        component.signInWithPasskey("pat.doe@example.com")
        val pat = viewModel(component, "pat")
        runBlocking { pat.getLoyaltyCompanionData() }
        assertEquals(DashboardStates.Success, pat.screenState.value)
        // The amounts are the display strings: 5.5 comes before 10, and no trailing zero or
        // currency sign is added.
        assertEquals(listOf("5.5", "10"), pat.unclaimedGiftItems.map { it.amountToClaim })
        assertEquals("Must be claimed by 2027-01-31", pat.unclaimedGiftItems.first().expiryDate)
        // The load sets the gift cards' state, the member's paint rewards and the campaign's offers.
        assertEquals(DashboardStates.Success, pat.giftCardsStateLiveData.value)
        assertEquals(1200, pat.paintRewards!!.bannerData.spendAmount)
        assertEquals(listOf("o-1", "o-2"), pat.extraPointOffers.value.offers!!.map { it.activationUrl })
        // A reload builds the level benefits' tiers anew, the member's own selected.
        runBlocking { pat.getLoyaltyCompanionData() }
        // Each of the four tier names gets a Rewards suffix, and the signed-in member's own Gold
        // tier is the selected one.
        assertEquals(listOf("MVPs", "Gold MVPs", "Platinum MVPs", "Diamond MVPs").map { "$it Rewards" }, pat.benefitTiers.map { it.title })
        assertEquals("Gold MVPs Rewards", pat.selectedTier?.title)
    }

    @Test fun aNegativeRewardIsTheBalanceAndNoGiftsAnywhereMarksTheGiftBenefitEmpty() = AppRun("12:00").use { app ->
        val viewModel = viewModel(DaggerAppComponent.factory().create(app.context), "member")
        // The class lives in the mapper package, hence the full name. The negative entry becomes
        // the balance as its absolute value (-12.5 gives 12.5), and neither entry survives into
        // the unclaimed items.
        viewModel.constructUnclaimedGiftCardsFromLoyalty(listOf(
            com.zenmetix.android.feature.loyalty.models.mapper.UnclaimedGiftCardUIModel(-12.5, "", ""),
            com.zenmetix.android.feature.loyalty.models.mapper.UnclaimedGiftCardUIModel(0.0, "", "")))
        assertEquals("12.5", viewModel.unclaimedBalance.value)
        assertTrue(viewModel.unclaimedGiftItems.isEmpty())

        // With no claimed cards and no unclaimed ones, GIFT must still be listed among the benefit
        // types.
        viewModel.constructClaimedGiftCardsFromWallet(emptyList())
        viewModel.constructUnclaimedGiftCardsFromLoyalty(emptyList())
        assertTrue(BenefitType.GIFT in viewModel.benefitTypes)
    }

    @Test fun activatingAnOfferWhileTheEndOfYearBannerIsOnReloadsTheDashboardWithItsBanner() = AppRun("12:00").use { app ->
        val component = DaggerAppComponent.factory().create(app.context)
        component.signInWithPasskey("pat.doe@example.com")
        // The stand-in's remote config with the end-of-year banner switched on.
        val eoyOn = component.okHttpClient().newBuilder().addInterceptor { chain ->
            val response = chain.proceed(chain.request())
            val type = response.body!!.contentType()
            val config = response.body!!.string().replaceFirst("{", "{\"eoyBannerConfig\":{\"enabled\":true},")
            response.newBuilder().body(config.toResponseBody(type)).build()
        }.build()
        // The finally block fetches again with the component's own client, so the banner setting
        // does not carry into later tests through the shared remote config instance.
        try {
            // fetch reports whether the config was fetched, and the test requires it to succeed
            // before going on.
            assertTrue(LowesRemoteConfig.instance.fetch(eoyOn))
            val pat = viewModel(component, "pat")
            // activateCampaignOffer is not awaited here; the poll below waits until the reload
            // that follows the answer has set the banner.
            pat.activateCampaignOffer("o-1")
            // The reload after the answer posts the banner.
            StubBackend.awaitUntil { pat.eoyBanner.value != null }
        } finally {
            LowesRemoteConfig.instance.fetch(component.okHttpClient())
        }
    }
}
