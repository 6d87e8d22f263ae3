/*
 * Shows the cart and hosts the checkout's navigation graph. onCreate looks up the views once, then
 * drives them from two activity-scoped view models built by the injected factory: the cart view
 * model's loading and cart LiveData redraw the spinner, lines, subtotal and buttons, and the terms
 * view model's events open URLs. The viewModels delegates read viewModelFactory on first access,
 * so injection must be done before onCreate touches them.
 */
package com.zenmetix.android.feature.ecc_cart_checkout

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.zenmetix.android.core.bottomnavigation.BottomNavRootFragmentCallback
import com.zenmetix.android.core.dagger.Injectable
import com.zenmetix.android.core.intents.Intents
import com.zenmetix.android.feature.ecc_cart_checkout.databinding.ViewEccTermsConditionsBindingImpl
import com.zenmetix.android.feature.ecc_cart_checkout.presentation.CartECCViewModel
import com.zenmetix.android.feature.ecc_cart_checkout.presentation.TermAndPrivacyViewModel
import javax.inject.Inject

/**
 * The cart and checkout screen, which the bottom bar's cart tab, the AR overlay's and the
 * post-add-to-cart sheet's "view cart" open by class name: the cart from the cart service above the
 * bottom navigation bar, the checkout and the sheets it opens (email cart) through its navigation
 * graph, and the terms and privacy links.
 */
class CartCheckoutActivity : AppCompatActivity(), Injectable, BottomNavRootFragmentCallback {

    /**
     * Reports ecc_cart as this activity's root destination to the bottom navigation.
     */
    override fun rootDestinationId(): Int = R.id.ecc_cart

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /** The page the screens of this activity report to analytics as current (the checkout sets it). */
    var om_currentAndPreviousPage: String? = null

    /**
     * Created lazily on first access and scoped to the activity, so it survives configuration
     * changes.
     */
    val cartViewModel: CartECCViewModel by viewModels { viewModelFactory }

    private val termsViewModel: TermAndPrivacyViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cart_checkout)
        // The !! operators make onCreate fail at once if the layout lacks any of these views.
        val lines = findViewById<LinearLayout>(R.id.cart_lines)!!
        val empty = findViewById<View>(R.id.cart_empty)!!
        val subtotal = findViewById<TextView>(R.id.cart_subtotal)!!
        val progress = findViewById<View>(R.id.progress_indicator)!!
        val email = findViewById<View>(R.id.cart_email)!!
        val checkout = findViewById<View>(R.id.cart_checkout)!!
        // The cast throws if cart_nav_host isn't a NavHostFragment; the click listeners below
        // capture this controller.
        val navController = (supportFragmentManager.findFragmentById(R.id.cart_nav_host) as NavHostFragment).navController
        // Observed with this activity as lifecycle owner, so updates arrive only while it is
        // started.
        cartViewModel.loading.observe(this) {
            progress.visibility = if (it) View.VISIBLE else View.GONE
        }
        // Each emission rebuilds the line list from scratch; without removeAllViews, lines would
        // pile up on every update.
        cartViewModel.cart.observe(this) { cart ->
            lines.removeAllViews()
            cart.displayItems.forEach { item ->
                lines.addView(TextView(this).apply {
                    // Null product info or summary passes null straight into the format arguments.
                    text = getString(R.string.ecc_cart_line, item.productInfo?.description, item.quantity,
                        item.itemSummary?.totalPrice)
                })
            }
            // An empty cart shows the empty view and hides email; with one item or more it is the
            // reverse.
            empty.visibility = if (cart.displayItems.isEmpty()) View.VISIBLE else View.GONE
            email.visibility = if (cart.displayItems.isEmpty()) View.GONE else View.VISIBLE
            // The listener is set again on every emission, so it always carries the latest cartId.
            email.setOnClickListener {
                navController.navigate(R.id.ecc_emailCartBottomSheet, bundleOf("cart id" to cart.cartId))
            }
            // Checkout copies email's visibility, so the two show and hide together.
            checkout.visibility = email.visibility
            checkout.setOnClickListener {
                // Email and checkout pass the cart id under different keys ("cart id" and
                // "customerCartId"); each key must match what its destination reads.
                navController.navigate(R.id.ecc_checkout, bundleOf("customerCartId" to cart.cartId))
            }
            subtotal.text = getString(R.string.ecc_cart_subtotal, cart.subTotal)
        }
        // The binding is built directly on the view already inflated in the layout, with no
        // binding component, and gets the terms view model.
        ViewEccTermsConditionsBindingImpl(null, findViewById(R.id.ecc_terms_conditions)!!).setViewModel(termsViewModel)
        // Both event kinds reduce to a URL: the privacy event carries it directly, and the terms
        // event carries it in its bundle under "url".
        termsViewModel.navigationEvents.observe(this) { event ->
            val url = when (event) {
                is TermAndPrivacyViewModel.NavigationEvent.NavigateToPrivacyStatements -> event.url
                is TermAndPrivacyViewModel.NavigationEvent.NavigateToTermsCondition -> event.bundle.getString("url")
            }
            // A null URL, for example a terms bundle without "url", opens nothing.
            url?.let { startActivity(Intents.ACTION_VIEW.createIntent(it)) }
        }
        // Loads the cart only on a fresh start; after recreation the retained view model still
        // holds its cart.
        if (savedInstanceState == null) {
            cartViewModel.refreshCart()
        }
        // Back on the cart from the checkout: the cart is read again (a placed order emptied it).
        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id == R.id.ecc_cart && cartViewModel.cart.value != null) {
                // The null check skips this when no cart has been loaded yet.
                cartViewModel.refreshCart()
            }
        }
    }
}
