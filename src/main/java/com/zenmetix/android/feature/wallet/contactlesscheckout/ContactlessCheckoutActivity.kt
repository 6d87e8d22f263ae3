/*
 * Hosts the wallet offers screens in a NavHostFragment whose graph is built in code. The graph
 * holds the offers root, offer details reached from it, an offer list, and the terms reached from
 * that list. onCreate sets the graph with start arguments, and rootDestinationId names the
 * destination the bottom navigation treats as this tab's root.
 */
package com.zenmetix.android.feature.wallet.contactlesscheckout

import android.os.Bundle
import androidx.navigation.NavType
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import com.zenmetix.android.R
import com.zenmetix.android.controller.root.RootActivity
import com.zenmetix.android.core.analytics.model.PageTaxonomy
import com.zenmetix.android.core.bottomnavigation.BottomNavRootFragmentCallback
import com.zenmetix.android.aux_wallet.data.uimodel.offers.OfferUIModel
import com.zenmetix.android.feature.wallet.offers.views.fragment.OfferDetailsV2Fragment
import com.zenmetix.android.feature.wallet.offers.views.fragment.OfferListFragment
import com.zenmetix.android.feature.wallet.offers.views.fragment.OffersV2Fragment
import com.zenmetix.android.feature.wallet.offers.views.fragment.OffersV2FragmentArgs
import com.zenmetix.android.feature.wallet.offers.views.fragment.TermsAndConditionsFragment

/**
 * The wallet (the bottom bar's wallet tab, the account screen's wallet row): the offers list and
 * the offer details it opens, and the offer terms, in their navigation graph (built here, as the resource tool has no
 * navigation resources), above the bottom navigation bar.
 */
class ContactlessCheckoutActivity : RootActivity(), BottomNavRootFragmentCallback {

    /**
     * This is the same destination the graph below starts at.
     */
    override fun rootDestinationId(): Int = R.id.offersV2Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contactless_checkout)
        // The layout must hold a NavHostFragment under wallet_nav_host, or the cast throws.
        val navController = (supportFragmentManager.findFragmentById(R.id.wallet_nav_host) as NavHostFragment).navController
        // One serializable type serves every pageTaxonomy argument below.
        val taxonomy = NavType.SerializableType(PageTaxonomy::class.java)
        val graph = navController.createGraph(startDestination = R.id.offersV2Fragment) {
            fragment<OffersV2Fragment>(R.id.offersV2Fragment) {
                // also when the bar's wallet tab navigates back to this root with no arguments
                argument("pageTaxonomy") { type = taxonomy; defaultValue = PageTaxonomy(listOf("wallet")) }
                action(R.id.action_offersV2Fragment_to_offerDetailsV2Fragment) { destinationId = R.id.offerDetailsV2Fragment }
            }
            // These arguments have no defaults, so any navigation here passes both the taxonomy
            // and the offer model.
            fragment<OfferDetailsV2Fragment>(R.id.offerDetailsV2Fragment) {
                argument("pageTaxonomy") { type = taxonomy }
                argument("offerDetailsUiModel") { type = NavType.ParcelableType(OfferUIModel::class.java) }
            }
            // Reached by its destination id, since no action in this graph leads here; its only
            // action opens the terms.
            fragment<OfferListFragment>(R.id.offerListFragment) {
                argument("pageTaxonomy") { type = taxonomy }
                action(R.id.action_offerListFragment_to_offerTermsFragment) { destinationId = R.id.offerTermsFragment }
            }
            fragment<TermsAndConditionsFragment>(R.id.offerTermsFragment) {
                // The disclaimer may be passed as null.
                argument("disclaimerText") { type = NavType.StringType; nullable = true }
            }
        }
        // The start arguments carry the same "wallet" taxonomy as the root's default. The first
        // open and a return through the tab therefore give the root the same taxonomy.
        navController.setGraph(graph, OffersV2FragmentArgs(PageTaxonomy(listOf("wallet"))).toBundle())
    }
}
