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
}
