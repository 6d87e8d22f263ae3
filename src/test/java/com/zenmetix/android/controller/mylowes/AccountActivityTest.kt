/*
 * Drives the account screen under Robolectric, opened through the intent that the bottom bar's
 * account item resolves to. Each test runs in the same order: AppRun and the identity layer are
 * set up, Account.start prepares the account, and a passkey sign-in follows when a signed-in user
 * is needed. Then the screen is opened and clicked. Results that arrive asynchronously are awaited
 * with StubBackend.awaitUntil, which idles the main looper before every check so that posted UI
 * updates apply. online() must run before any sign-out click, and teardown closes the app before
 * the main looper is drained.
 */
package com.zenmetix.android.controller.mylowes

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.zenmetix.android.R
import com.zenmetix.android.controller.help.HelpActivity
import com.zenmetix.android.controller.root.AppRun
import com.zenmetix.android.core.bottomnavigation.BottomNavigationItem
import com.zenmetix.android.core.cache.SharedPreferencesRepository
import com.zenmetix.android.core.intents.loadIntent
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.feedback.presentation.SurveyFragment
import com.zenmetix.android.sdk.StubBackend
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The account screen as the bottom bar's account tab opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AccountActivityTest {
    /**
     * Created fresh in start() and closed in stop(); it supplies the context, the server and the
     * sign-in used by each test.
     */
    private lateinit var app: AppRun

    @Before fun start() {
        app = AppRun("10:00")
        CoreRemoteUtils.init(app.context) // the modern core at the stand-in too
    }

    @After fun stop() {
        app.close()
        shadowOf(Looper.getMainLooper()).runToEndOfTasks() // no main-thread work left queued
    }

    private fun openAccountTab(): AccountActivity {
        // The !! makes the test fail at once if the account item's class name yields no intent.
        val intent: Intent = loadIntent(BottomNavigationItem.ACCOUNT.activityClassName)!!
        val account = app.track(Robolectric.buildActivity(AccountActivity::class.java, intent).setup()).get()
        // Lets work queued while the activity was being set up run before the test reads any
        // views.
        AppRun.idle()
        return account
    }

    private fun AccountActivity.click(id: Int) {
        // The !! fails the test at the click if the ID is not in the layout; idling afterwards
        // runs the work the click posted.
        findViewById<View>(id)!!.performClick()
        AppRun.idle()
    }

    /**
     * Only VISIBLE counts; INVISIBLE and GONE both give false.
     */
    private fun AccountActivity.shown(id: Int) = findViewById<View>(id)!!.visibility == View.VISIBLE

    private fun AccountActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /** Signing out needs a connection: the device is online. */
    private fun online() {
        val connectivity = app.context.getSystemService(ConnectivityManager::class.java)!!
        // Marks the active network as having internet access by adding that single capability to
        // it.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }

    @Test fun signedInUserSeesTheirAccountWithTheAddressAlertAndRowsThatOpenTheirScreens() {
        Account.start(app, false)
        app.signInWithPasskey("sam.pro@example.com")
        val account = openAccountTab()

        // The welcome text is filled in asynchronously, so the test polls for it rather than
        // reading it once.
        StubBackend.awaitUntil { AppRun.idle(); account.text(R.id.account_welcome) == "Welcome, Sam" }
        // The stand-in holds no address for the user (404 = none): the address alert and the account badge show.
        StubBackend.awaitUntil { AppRun.idle(); account.shown(R.id.account_address_alert) }
        val prefs = app.context.getSharedPreferences(SharedPreferencesRepository.PREFS_NAME, Context.MODE_PRIVATE)
        // The default of false means a missing key fails the assertion just as a false value
        // would.
        assertTrue(prefs.getBoolean("showAccountBadge", false))

        account.click(R.id.account_help)
        // nextStartedActivity removes the intent it returns, so each click is checked against the
        // activity it started itself.
        assertEquals(HelpActivity::class.java.name, shadowOf(account).nextStartedActivity.component?.className)
        account.click(R.id.installation_services)
        assertEquals(Intent.ACTION_VIEW, shadowOf(account).nextStartedActivity.action)

        online()
        account.click(R.id.account_sign_out)
        // Sign-out finishes asynchronously; the !! relies on CoreRemoteUtils.init in start()
        // having set up the identity repository.
        StubBackend.awaitUntil { AppRun.idle(); !CoreRemoteUtils.identityRepository!!.isIdentityUserLoggedIn() }
    }

    @Test fun userOpensTheirAddressesFromTheAddressesRowOnceTheyAreLoaded() {
        Account.start(app, true)
        val account = openAccountTab()
        // Clicking before the addresses have loaded would test a different path, so the test waits
        // for non-null data first.
        StubBackend.awaitUntil { AppRun.idle(); account.accountSharedViewModel.addressesState.value?.data != null }

        account.click(R.id.account_addresses)
        assertTrue(account.supportFragmentManager.findFragmentById(R.id.account_container) is AddressFrag)
        StubBackend.awaitUntil { AppRun.idle(); shows(account.window.decorView, "Home") }
    }

    @Test fun signOutTheServiceFailsKeepsTheUserSignedInAndSaysSo() {
        Account.start(app, false)
        app.signInWithPasskey("pat.doe@example.com")
        val account = openAccountTab()
        online()
        // Stopping the server before the click makes the sign-out request fail.
        app.server.stop()

        account.click(R.id.account_sign_out)
        val message = account.getString(R.string.logout_network_failure)
        StubBackend.awaitUntil { AppRun.idle(); shows(account.window.decorView, message) }
        // The failure message must appear and the user must still be signed in afterwards.
        assertTrue(CoreRemoteUtils.identityRepository!!.isIdentityUserLoggedIn())
    }

    /**
     * Walks the view tree depth-first for a TextView whose text equals the given string exactly;
     * views that hold no text count as a miss.
     */
    private fun shows(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }

    @Test fun guestOpensTheSurveyWhichLoadsTheFormFromTheSurveyService() {
        Account.start(app, false)
        val account = openAccountTab()
        // A guest sees an empty welcome line.
        assertEquals("", account.text(R.id.account_welcome))

        account.click(R.id.survey_button)
        val survey = account.supportFragmentManager.findFragmentById(R.id.account_container) as SurveyFragment
        // The shadow WebView records the URL it was asked to load.
        val url = shadowOf(survey.view!!.findViewById<WebView>(R.id.webview)).lastLoadedUrl
        // The URL doubles as the failure message, so a mismatch shows what was actually loaded.
        assertTrue(url, url.startsWith("${app.server.url()}/direct/form.html?"))
        // Fetches the same URL over HTTP so the form's content can be checked; use closes the
        // response.
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use {
            assertEquals(200, it.code)
            assertTrue(it.body!!.string().contains("Tell us about the app"))
        }
    }
}
