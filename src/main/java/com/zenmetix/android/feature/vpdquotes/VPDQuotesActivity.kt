/*
 * Sets up the quotes host. It inflates the layout holding the nav host and picks the start
 * destination from the intent. It then builds a graph in code, with two fragments and one dialog,
 * and sets it with the intent's extras as the start destination's arguments.
 */
package com.zenmetix.android.feature.vpdquotes

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavType
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.dialog
import androidx.navigation.fragment.fragment
import com.zenmetix.android.feature.vpdquotes.views.QuoteDetailsFragment
import com.zenmetix.android.feature.vpdquotes.views.QuotesAlertDialogFragment
import com.zenmetix.android.feature.vpdquotes.views.QuotesOnBoardingFragment

/**
 * Host of the quotes screens (Intents.PROQUOTE, the account screen's quotes row): their navigation
 * graph (built here, as the resource tool has no navigation resources), started with the intent's
 * extras as the first screen's arguments.
 */
class VPDQuotesActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vpd_quotes)
        // The cast throws unless the layout holds a NavHostFragment under vpd_quotes_nav_host.
        val navController = (supportFragmentManager.findFragmentById(R.id.vpd_quotes_nav_host) as NavHostFragment).navController
        // A quote's details open directly when the intent names the quote ("quoteId").
        val start = if (intent.hasExtra("quoteId")) R.id.quoteDetailsFragment else R.id.quotesOnBoardingFragment
        // hasExtra is true even when quoteId is present but null, so the details screen can start
        // with a null quoteId.
        val graph = navController.createGraph(startDestination = start) {
            fragment<QuotesOnBoardingFragment>(R.id.quotesOnBoardingFragment) {
                // Onboarding opened without this extra reads false.
                argument("isNewUser") { type = NavType.BoolType; defaultValue = false }
            }
            fragment<QuoteDetailsFragment>(R.id.quoteDetailsFragment) {
                // Nullable, so a present but null quoteId is accepted as the details screen's
                // argument.
                argument("quoteId") { type = NavType.StringType; nullable = true }
            }
            // Not a start destination; reached only by navigating from a fragment.
            dialog<QuotesAlertDialogFragment>(R.id.quotesAlertDialogFragment)
        }
        // The extras go to the start destination: an intent with quoteId "Q1" opens details with
        // "Q1", and one without it opens onboarding with isNewUser taken from the extras or false.
        navController.setGraph(graph, intent.extras)
    }
}
