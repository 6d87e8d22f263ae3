/*
 * Sets the layout, binds the toolbar and loading view, then builds the navigation graph in code
 * and attaches it to the nav host's controller. The dashboard is the start destination; its
 * actions lead to two dialog destinations.
 */
package com.zenmetix.android.feature.loyalty.views

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.ContentLoadingProgressBar
import androidx.navigation.NavType
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.dialog
import androidx.navigation.fragment.fragment
import com.zenmetix.android.feature.loyalty.R
import com.zenmetix.android.feature.loyalty.views.compose.AnnualQualifyingFragment

/**
 * Host of the loyalty screens (Intents.LOYALTY, the account screen's loyalty rows): a toolbar and a
 * loading view that the dashboard hides, and the screens' navigation graph (built here, as the
 * resource tool has no navigation resources), started with the intent's extras as the dashboard's
 * arguments.
 */
class LoyaltyRewardsActivity : AppCompatActivity() {

    /** The views of the host's layout that its screens use. */
    class Binding(activity: Activity) {
        /**
         * requireViewById throws when the id is missing, so Binding must be built after
         * setContentView.
         */
        val toolbar: Toolbar = activity.requireViewById(R.id.loyalty_toolbar)
        val loadingView: ContentLoadingProgressBar = activity.requireViewById(R.id.loyalty_loading_view)
    }

    /**
     * Assigned in onCreate; reading it earlier throws.
     */
    lateinit var binding: Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loyalty_rewards)
        binding = Binding(this)
        // The layout must hold a NavHostFragment at loyalty_nav_host, or this cast throws.
        val navController = (supportFragmentManager.findFragmentById(R.id.loyalty_nav_host) as NavHostFragment).navController
        val graph = navController.createGraph(startDestination = R.id.loyaltyDashboardFragment) {
            fragment<LoyaltyDashboardFragment>(R.id.loyaltyDashboardFragment) {
                // False when the intent carries no such extra.
                argument("fromEnrollScreen") { type = NavType.BoolType; defaultValue = false }
                action(R.id.action_navToQualifyingSpend) { destinationId = R.id.annualQualifyingFragment }
                action(R.id.action_loyalty_dashboard_to_program_details) { destinationId = R.id.loyaltyProgramDetailsFragment }
            }
            dialog<AnnualQualifyingFragment>(R.id.annualQualifyingFragment) {
                // headerTitle falls back to a fixed title when the caller passes none.
                argument("headerTitle") { type = NavType.StringType; defaultValue = "Your Annual Qualifying Spend" }
                argument("description") { type = NavType.StringType; defaultValue = "" }
                action(R.id.actionLoyaltyDashboardBottomSheetToProgramDetails) { destinationId = R.id.loyaltyProgramDetailsFragment }
            }
            dialog<LoyaltyProgramDetailsFragment>(R.id.loyaltyProgramDetailsFragment) {
                argument("tabItemIndex") { type = NavType.IntType; defaultValue = 0 }
            }
        }
        // An intent extra named fromEnrollScreen reaches the dashboard's navArgs this way; with no
        // extras the defaults apply.
        navController.setGraph(graph, intent.extras)
    }
}
