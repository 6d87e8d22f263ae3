package com.zenmetix.android.feature.vpdquotes

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import com.zenmetix.android.R
import com.zenmetix.android.controller.mylowes.Account
import com.zenmetix.android.controller.mylowes.AccountActivity
import com.zenmetix.android.controller.root.AppRun
import com.zenmetix.android.core.bottomnavigation.BottomNavigationItem
import com.zenmetix.android.core.intents.loadIntent
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.core.remoteconfig.LowesRemoteConfig
import com.zenmetix.android.dagger.component.DaggerAppComponent
import com.zenmetix.android.feature.vpdquotes.models.QuotesAlertUIModel
import com.zenmetix.android.feature.vpdquotes.paging.QuoteDetailsItemInfoAdapter
import com.zenmetix.android.sdk.StubBackend
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The quotes host as the account screen's quotes row opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class VPDQuotesActivityTest {
    private lateinit var app: AppRun

    @Before fun start() {
        app = AppRun("10:00")
        CoreRemoteUtils.init(app.context)
    }

    @After fun stop() {
        app.close()
        shadowOf(Looper.getMainLooper()).runToEndOfTasks()
    }

    /** Launcher, account tab, quotes row: the account screen finishes behind the quotes host it starts. */
    private fun openQuotesFromAccount(): VPDQuotesActivity {
        Account.start(app, false)
        // The remote configuration as the app's start fetches it (here the stand-in started after the application).
        assertTrue(LowesRemoteConfig.instance.fetch(DaggerAppComponent.factory().create(app.context).okHttpClient()))
        val tab = loadIntent(BottomNavigationItem.ACCOUNT.activityClassName)!!
        val account = app.track(Robolectric.buildActivity(AccountActivity::class.java, tab).setup()).get()
        AppRun.idle()
        account.findViewById<View>(R.id.account_vpd_quotes)!!.performClick()
        AppRun.idle()
        val next = shadowOf(account).nextStartedActivity
        assertEquals(VPDQuotesActivity::class.java.name, next.component?.className)
        assertTrue(account.isFinishing)
        return app.track(Robolectric.buildActivity(VPDQuotesActivity::class.java, next).setup()).get().also { AppRun.idle() }
    }

    @Test fun quotesRowOpensTheOnboardingWithTheRemoteContentAndItsActions() {
        val quotes = openQuotesFromAccount()
        assertEquals("How Quotes Work", quotes.findViewById<TextView>(R.id.quotes_onboarding_title)!!.text.toString())
        assertTrue(quotes.findViewById<TextView>(R.id.quotes_onboarding_steps)!!.text.startsWith("1. Create a quote"))

        quotes.findViewById<View>(R.id.quotes_onboarding_faq)!!.performClick()
        val faq = shadowOf(quotes).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, faq.action)
        assertEquals("https://www.example.com/quotes/faqs", faq.dataString)
    }

    @Test fun alertDialogHandsThePressedButtonBackAndSavesInTheDefaultColourWithoutOne() {
        val quotes = openQuotesFromAccount()
        val nav = (quotes.supportFragmentManager.findFragmentById(R.id.vpd_quotes_nav_host) as NavHostFragment).navController
        val onboarding = nav.currentBackStackEntry!!
        nav.navigate(R.id.quotesAlertDialogFragment,
            bundleOf("quotesAlertDetails" to QuotesAlertUIModel("Leave quote?", "Your changes are kept.", "Save", "Cancel")))
        AppRun.idle()
        val dialog = (quotes.supportFragmentManager.findFragmentById(R.id.vpd_quotes_nav_host)!!
            .childFragmentManager.fragments.first { it is DialogFragment } as DialogFragment).dialog!!
        val save = dialog.findViewById<Button>(R.id.quotes_alert_save)!!
        assertEquals("Save", save.text.toString())
        assertEquals(quotes.getColor(R.color.manageTakeOffSupplies), save.currentTextColor)

        save.performClick()
        val result = onboarding.savedStateHandle.get<Bundle>("quotesAlertDetails")!!
        assertEquals(DialogInterface.BUTTON_POSITIVE, result.getInt("btn_click"))
    }

    private fun views(root: View): Sequence<View> =
        sequenceOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { views(g.getChildAt(it)) } } ?: emptySequence())

    /** The host's intent names a quote: its lines, each change (quantity in steps, a required item, removing a line after the alert) answered with the new total. */
    @Test fun quoteDetailsChangeQuantitiesAndRequiredItemsAndRemoveALine() {
        val quotes = app.track(Robolectric.buildActivity(VPDQuotesActivity::class.java,
            loadIntent(VPDQuotesActivity::class.java.name)!!.putExtra("quoteId", "Q1001")).setup()).get()
        val root = quotes.window.decorView
        val title = { views(root).filterIsInstance<TextView>().first { it.text.startsWith("Quote #") }.text.toString() }
        val list = { views(root).filterIsInstance<RecyclerView>().first { it.adapter is QuoteDetailsItemInfoAdapter } }
        val row = { i: Int -> list().also { it.measure(0, 0); it.layout(0, 0, 1080, 20000) }.findViewHolderForAdapterPosition(i)!!.itemView }
        StubBackend.awaitUntil { AppRun.idle(); runCatching { title() }.getOrNull()?.endsWith("total: $639.00") == true }
        assertTrue(views(row(0)).filterIsInstance<TextView>().any { it.text == "Dishwasher 24-in\nItem #1000001" })

        row(1).findViewById<View>(R.id.plus_qty_stepper_value)!!.performClick()  // 20 pulls in steps of 10
        StubBackend.awaitUntil { AppRun.idle(); title().endsWith("$684.00") }
        val rtf = views(row(0)).filterIsInstance<RecyclerView>().first()
        views(rtf.getChildAt(0)).filterIsInstance<TextView>().first { it.text == "Add" }.performClick()
        StubBackend.awaitUntil { AppRun.idle(); title().endsWith("$708.98") }

        views(row(0)).filterIsInstance<Button>().first { it.text == "Remove" }.performClick()
        AppRun.idle()
        val dialog = (quotes.supportFragmentManager.findFragmentById(R.id.vpd_quotes_nav_host)!!
            .childFragmentManager.fragments.first { it is DialogFragment } as DialogFragment).dialog!!
        dialog.findViewById<Button>(R.id.quotes_alert_save)!!.performClick()
        StubBackend.awaitUntil { AppRun.idle(); title().endsWith("$135.00") }
        assertEquals(1, list().adapter!!.itemCount)
    }
}
