/*
 * Drives the loyalty dashboard end to end. openDashboard starts the account flow, signs a member
 * in, builds the account activity from the bottom-navigation intent and taps its loyalty row; the
 * dashboard activity is then built from the intent that tap started. The tests poll Compose texts
 * with awaitText, which idles AppRun on every pass, and read the program details fragment's
 * classic views through programDetails. The account activity is kept in a field so a test can tap
 * the row again for a second dashboard. Tear-down closes AppRun and then drains the main looper.
 */
package com.zenmetix.android.feature.loyalty.views

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import com.zenmetix.android.R
import com.zenmetix.android.controller.mylowes.Account
import com.zenmetix.android.controller.mylowes.AccountActivity
import com.zenmetix.android.controller.mylowes.signInWithPasskey
import com.zenmetix.android.controller.root.AppRun
import com.zenmetix.android.core.bottomnavigation.BottomNavigationItem
import com.zenmetix.android.core.intents.loadIntent
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.dagger.component.DaggerAppComponent
import com.zenmetix.android.sdk.StubBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The loyalty dashboard as the account screen's loyalty row opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp") // a screen tall enough for every card of the dashboard
class LoyaltyRewardsActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var app: AppRun

    @Before fun start() {
        app = AppRun("10:00")
        CoreRemoteUtils.init(app.context)
    }

    @After fun stop() {
        app.close()
        // runToEndOfTasks runs the main-thread tasks still queued after close, so none of them
        // runs during the next test.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks()
    }

    /**
     * Each poll idles AppRun so posted work runs before the semantics tree is read. On timeout the
     * error is rethrown with the whole tree printed, so the failure shows which texts the screen
     * did hold.
     */
    private fun awaitText(text: String) = try {
        StubBackend.awaitUntil { AppRun.idle(); compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: AssertionError) {
        throw AssertionError("no \"$text\" in " + compose.onAllNodes(isRoot()).printToString(), e)
    }

    /**
     * openDashboard sets this field, so it must run before tapLoyaltyRow is called on its own.
     */
    private lateinit var account: AccountActivity

    /** The account screen's loyalty row, as the signed-in member taps it, opens the dashboard. */
    private fun openDashboard(email: String): LoyaltyRewardsActivity {
        // The order matters: the account flow starts, the member signs in, and only then is the
        // account activity built, so it is created for a signed-in member.
        Account.start(app, false)
        app.signInWithPasskey(email)
        account = app.track(Robolectric.buildActivity(AccountActivity::class.java,
            loadIntent(BottomNavigationItem.ACCOUNT.activityClassName)).setup()).get()
        return tapLoyaltyRow()
    }

    private fun tapLoyaltyRow(): LoyaltyRewardsActivity {
        AppRun.idle()
        // The row is a classic View found by id. Clicking it starts the next activity, which the
        // shadow records instead of launching.
        account.findViewById<View>(R.id.account_pro_loyalty_program)!!.performClick()
        val next = shadowOf(account).nextStartedActivity
        // The recorded intent must target LoyaltyRewardsActivity; building the activity from that
        // same intent hands it the extras the row put in.
        assertEquals(LoyaltyRewardsActivity::class.java.name, next.component?.className)
        return app.track(Robolectric.buildActivity(LoyaltyRewardsActivity::class.java, next).setup()).get()
    }

    @Test fun accountLoyaltyRowOpensTheMembersTierPointsAndRewardsWhoseOffersOpenTheWallet() {
        val loyalty = openDashboard("pat.doe@example.com")

        // 1,250 points: the Gold tier (1,000 to 5,000), its two unclaimed rewards ($10 and $5.50) pending.
        awaitText("GOLD MVPs")
        // The points show with a thousands separator. 5,000 − 1,250 gives the 3,750 points to the
        // next tier, and 10 + 5.50 gives the 15.5 to claim.
        compose.onNodeWithText("1,250").assertExists()
        compose.onNodeWithText("3,750 pts to the next tier").assertExists()
        compose.onNodeWithText("15.5 to claim").assertExists()
        compose.onNodeWithText("Valuable offers").performClick()
        // Only the component of the started intent is compared with the wallet tab's intent, not
        // its extras.
        assertEquals(loadIntent(BottomNavigationItem.WALLET.activityClassName)!!.component,
            shadowOf(loyalty).nextStartedActivity.component)
    }

    @Test fun claimNowClaimsTheNewestRewardIntoTheWalletAndShowsTheNext() {
        openDashboard("pat.doe@example.com")
        awaitText("$5.5 gift card")
        // Claim now takes the $5.5 card shown first, after which the $10 card becomes the one
        // shown.
        compose.onNodeWithText("Claim now").performClick()
        awaitText("$10 gift card")
        // The stand-in holds the claimed card in the wallet's gift cards.
        val wallet = runBlocking { DaggerAppComponent.factory().create(app.context).okHttpClient().newCall(
            okhttp3.Request.Builder().url(CoreRemoteUtils.baseUrl + "cards/giftcards").build()).execute().body!!.string() }
        assertTrue(wallet, wallet.contains("\"balance\":\"5.50\""))

        // Opened again, the dashboard's banner tells of the claimed gift card, and shows it in the wallet.
        val again = tapLoyaltyRow()
        awaitText("Gift card claimed")
        // The success banner alone is not enough: the failure message must be absent as well.
        compose.onAllNodesWithText("The gift card could not be claimed.").assertCountEquals(0)
        compose.onNodeWithText("Show in wallet").performClick()
        assertEquals(loadIntent(BottomNavigationItem.WALLET.activityClassName)!!.component,
            shadowOf(again).nextStartedActivity.component)
    }

    @Test fun theMembersPaintCardOpensTheirPaintRewards() {
        val loyalty = openDashboard("pat.doe@example.com")
        awaitText("Learn how to earn paint rewards")
        compose.onNodeWithText("Learn how to earn paint rewards").performClick()
        // The details are read only once they contain the member's spend line. 1,200 reaches the
        // 1,000 level, so the next level shown is 2,000, written without a separator.
        val texts = programDetails(loyalty) { "\$1,200 spent on paint" in it }
        // $1,200 spent: the $1,000 level reached, converted to its $20.
        assertTrue(texts.toString(), "\$1,000 converted to \$20 in paint rewards" in texts)
        assertTrue(texts.toString(), "Spend \$2000 on paint: \$40 in paint rewards" in texts)
    }

    @Test fun aCampaignBannersActivateActivatesTheOfferAndTheDashboardReloads() {
        // The dev_controls flag must be set before the dashboard opens; commit writes it
        // synchronously, so the setting is already in place when the screen reads it.
        app.context.getSharedPreferences("dev_controls", Context.MODE_PRIVATE).edit().putBoolean("SHOW_LOYALTY_BONUS_POINTS_VIEW", true).commit()
        openDashboard("pat.doe@example.com")
        awaitText("2x points on tools")
        awaitText("2 deals waiting for you")
        compose.onNodeWithText("Activate").performClick()
        // The stand-in marks the offer active: the reloaded dashboard counts one deal left and offers no activation.
        awaitText("1 deals waiting for you")
        // After the reload, no Activate button may remain on the screen.
        compose.onAllNodesWithText("Activate").assertCountEquals(0)
    }

    @Test fun aReturnsNegativeBalanceOpensTheAnnualQualifyingSheetWhoseHowItWorksOpensTheRewardsPage() {
        val loyalty = openDashboard("sam.pro@example.com")
        // The second member account has a negative reward, which the row shows as its absolute
        // value, 12.5.
        awaitText("All rewards: 12.5")
        compose.onNodeWithText("All rewards: 12.5").performClick()
        awaitText("Return balance")
        compose.onNodeWithText("A return lowered your rewards; this balance comes off your next rewards.").assertExists()
        compose.onNodeWithText("How it works").performClick()
        // How it works starts an intent whose data must end with the rewards path; only that
        // suffix is checked.
        assertTrue(shadowOf(loyalty).nextStartedActivity.dataString!!.endsWith("/mylowes/rewards"))
        compose.onNodeWithText("Close").performClick()
        // Idling after Close lets the sheet's dismissal finish before tear-down.
        AppRun.idle()
    }

    @Test fun programOverviewOpensTheProgramDetailsWithTheMembersLevelAndEachTiersBenefits() {
        val loyalty = openDashboard("pat.doe@example.com")
        awaitText("Program overview")
        compose.onNodeWithText("Program overview").performClick()
        val texts = programDetails(loyalty) { "GOLD MVPs" in it }
        assertTrue(texts.toString(), "\$1,250 spent this year" in texts)
        assertTrue(texts.toString(), "Platinum MVPs Rewards\nPlatinum members earn 3x points." in texts)
    }

    /** The texts of the program details opened over the dashboard, once [shown] holds of them; then it is closed. */
    private fun programDetails(loyalty: LoyaltyRewardsActivity, shown: (List<String>) -> Boolean): List<String> {
        // The details fragment lives in the nav host's child fragment manager, not in the
        // activity's own manager.
        val navHost = loyalty.supportFragmentManager.findFragmentById(R.id.loyalty_nav_host)!!
        StubBackend.awaitUntil { AppRun.idle(); navHost.childFragmentManager.fragments.any { it is LoyaltyProgramDetailsFragment } }
        val details = navHost.childFragmentManager.fragments.filterIsInstance<LoyaltyProgramDetailsFragment>().single()
        // The tree is walked level by level. generateSequence starts from the root, and each step
        // takes all children of the previous level's ViewGroups; ifEmpty returning null ends the
        // sequence once a level has no views left. The levels are then flattened, keeping each
        // TextView's text, so a title and a body held in one TextView come out as one string
        // joined by a newline.
        fun texts() = generateSequence(listOf(details.requireView())) { views ->
            views.flatMap { (it as? ViewGroup)?.children?.toList().orEmpty() }.ifEmpty { null } }
            .flatten().mapNotNull { (it as? TextView)?.text?.toString() }.toList()
        // The texts are read again on every poll, since the views fill in after the fragment is
        // attached.
        StubBackend.awaitUntil { AppRun.idle(); shown(texts()) }
        // The texts are read before the dismiss, then the sheet is dismissed and AppRun idled so
        // it is gone before the next step.
        return texts().also { details.dismiss(); AppRun.idle() }
    }
}
