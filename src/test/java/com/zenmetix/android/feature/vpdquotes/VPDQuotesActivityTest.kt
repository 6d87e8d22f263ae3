/*
 * Robolectric tests of the quotes host, reached either through the account screen's quotes row or
 * by an intent that names a quote. Each test gets a fresh AppRun, then builds each activity by
 * hand from the intent the previous screen started, because Robolectric only records started
 * activities. The QuoteScreen helper finds rows and buttons by text through a walk of the view
 * tree, lays out the line list so every row is bound, and polls until the title's total shows that
 * a change has been answered. Alert dialogs are reached through the nav host's child fragment
 * manager.
 */
package com.zenmetix.android.feature.vpdquotes

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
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
import org.robolectric.shadows.ShadowToast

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
        // Runs whatever the closed app left queued on the main looper, so it does not spill into
        // the next test.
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
        // The click only records the intent; the quotes activity is built from it at the end, and
        // by then the account screen must already be finishing.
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
        // The FAQ action opens its page through an ACTION_VIEW intent that carries the page
        // address as its data.
        assertEquals(Intent.ACTION_VIEW, faq.action)
        assertEquals("https://www.example.com/quotes/faqs", faq.dataString)
    }

    @Test fun alertDialogHandsThePressedButtonBackAndSavesInTheDefaultColourWithoutOne() {
        val quotes = openQuotesFromAccount()
        val nav = (quotes.supportFragmentManager.findFragmentById(R.id.vpd_quotes_nav_host) as NavHostFragment).navController
        // Taken before navigating, so it is the entry that the dialog's result is written back to.
        val onboarding = nav.currentBackStackEntry!!
        // Opens the alert destination directly with a model that holds four texts and no colour,
        // which is the case the colour check below covers.
        nav.navigate(R.id.quotesAlertDialogFragment,
            bundleOf("quotesAlertDetails" to QuotesAlertUIModel("Leave quote?", "Your changes are kept.", "Save", "Cancel")))
        AppRun.idle()
        val dialog = (quotes.supportFragmentManager.findFragmentById(R.id.vpd_quotes_nav_host)!!
            .childFragmentManager.fragments.first { it is DialogFragment } as DialogFragment).dialog!!
        val save = dialog.findViewById<Button>(R.id.quotes_alert_save)!!
        assertEquals("Save", save.text.toString())
        // With no colour in the model, the Save label is drawn in the manageTakeOffSupplies
        // colour.
        assertEquals(quotes.getColor(R.color.manageTakeOffSupplies), save.currentTextColor)

        save.performClick()
        // The result comes back as a Bundle under the same key the dialog was opened with, and the
        // pressed button is stored in it as an int under btn_click.
        val result = onboarding.savedStateHandle.get<Bundle>("quotesAlertDetails")!!
        assertEquals(DialogInterface.BUTTON_POSITIVE, result.getInt("btn_click"))
    }

    /**
     * Lazily walks a view and all its descendants depth first, each parent before its children; a
     * view that is not a ViewGroup ends its branch. Needed because the rows' views are found by
     * text and type.
     */
    private fun views(root: View): Sequence<View> =
        sequenceOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { views(g.getChildAt(it)) } } ?: emptySequence())

    /** The quotes host opened on a quote by its intent (extra quoteId), as README's start says; waits for its lines. */
    private inner class QuoteScreen(quoteId: String) {
        val quotes = app.track(Robolectric.buildActivity(VPDQuotesActivity::class.java,
            loadIntent(VPDQuotesActivity::class.java.name)!!.putExtra("quoteId", quoteId)).setup()).get()
        val root: View = quotes.window.decorView
        // Throws while no title starting with "Quote #" is shown yet, which awaitTotal absorbs
        // with runCatching.
        fun title() = views(root).filterIsInstance<TextView>().first { it.text.startsWith("Quote #") }.text.toString()
        fun list() = views(root).filterIsInstance<RecyclerView>().first { it.adapter is QuoteDetailsItemInfoAdapter }
        // Measures unconstrained and lays the list out 20000 px tall so that every row is bound;
        // without this, findViewHolderForAdapterPosition returns null for rows not yet laid out
        // and the !! fails.
        fun row(i: Int) = list().also { it.measure(0, 0); it.layout(0, 0, 1080, 20000) }.findViewHolderForAdapterPosition(i)!!.itemView
        // Polls, running the looper on each pass, until the title ends with the given total; a
        // timeout fails through awaitUntil's assertion.
        fun awaitTotal(total: String) = StubBackend.awaitUntil { AppRun.idle(); runCatching { title() }.getOrNull()?.endsWith("total: $total") == true }
        /** The quotes alert dialog's button, once the line's Remove has opened it. */
        fun alertButton(id: Int): Button {
            AppRun.idle()
            val dialog = (quotes.supportFragmentManager.findFragmentById(R.id.vpd_quotes_nav_host)!!
                .childFragmentManager.fragments.first { it is DialogFragment } as DialogFragment).dialog!!
            // The button must be shown and labelled, not merely present in the layout.
            return dialog.findViewById<Button>(id)!!.also { assertTrue(it.isShown && it.text.isNotEmpty()) }
        }
        // Takes the first shown Remove button within the row, so a hidden one in the same row is
        // skipped.
        fun remove(line: Int) = views(row(line)).filterIsInstance<Button>().first { it.text == "Remove" && it.isShown }.performClick()
    }

    /** The host's intent names a quote: its lines and required items, a quantity changed in steps, a line kept, then removed, after the alert; each change answered with the new total. */
    @Test fun quoteDetailsChangeQuantitiesAndRemoveALineAfterTheAlert() {
        val screen = QuoteScreen("Q1001")
        screen.awaitTotal("$639.00")
        assertTrue(views(screen.row(0)).filterIsInstance<TextView>().any { it.text == "Dishwasher 24-in\nItem #1000001" })
        // the required item is listed, with no Add (the first commit hides it)
        val rtf = views(screen.row(0)).filterIsInstance<RecyclerView>().first()
        // rtf.getChildAt(0) is the first required-item row as it is currently laid out.
        assertTrue(views(rtf.getChildAt(0)).filterIsInstance<TextView>().any { it.isShown && it.text.startsWith("Dishwasher installation kit") })
        assertTrue(views(rtf.getChildAt(0)).none { it is TextView && it.isShown && it.text == "Add" })

        screen.row(1).findViewById<View>(R.id.plus_qty_stepper_value)!!.performClick()  // 20 pulls in steps of 10
        // One step raises the total from 639.00 to 684.00, a difference of 45.00.
        screen.awaitTotal("$684.00")

        screen.remove(0)
        screen.alertButton(R.id.quotes_alert_cancel).performClick()  // Keep
        AppRun.idle()
        assertTrue((screen.quotes.supportFragmentManager.findFragmentById(R.id.vpd_quotes_nav_host)!!
            .childFragmentManager.fragments.none { it is DialogFragment }))
        assertEquals(2, screen.list().adapter!!.itemCount)
        screen.remove(0)  // the second answer reaches the screen too
        screen.alertButton(R.id.quotes_alert_save).performClick()
        // Save removes the first line: the total drops from 684.00 to 135.00 and one line is left.
        screen.awaitTotal("$135.00")
        assertEquals(1, screen.list().adapter!!.itemCount)
    }

    /** A quantity the quote refuses (above the line's maximum) is said as a refused change, and the line shows the quantity the quote holds. */
    @Test fun refusedQuantityIsSaidAndTheLineKeepsItsQuantity() {
        val screen = QuoteScreen("Q1001")
        screen.awaitTotal("$639.00")
        val field = screen.row(0).findViewById<EditText>(R.id.quantity_input_field)!!
        field.setText("7")  // the dishwasher's maximum is 5
        // The DONE action submits the typed quantity to the quote.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        StubBackend.awaitUntil { AppRun.idle(); ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Choose a quantity from 1 to 5, in steps of 1.", ShadowToast.getTextOfLatestToast())
        // The typed 7 is replaced by 1, and the total still matches the one shown before the edit.
        assertEquals("1", screen.row(0).findViewById<EditText>(R.id.quantity_input_field)!!.text.toString())
        assertTrue(screen.title().endsWith("total: $639.00"))
    }
}
