/*
 * Builds the product page from an inflated layout that holds a toolbar, a Compose content view, an
 * add-to-cart stepper view and a navigation host. The page's view model feeds the Compose list and
 * sheets through state flows. Its LiveData events drive the stepper, the list scroll, the
 * free-gift flyout and the hand-off to the cart. Responses from the shared add-to-cart view model
 * open the post-add-to-cart sheet. Both view models come from the injected factory, and every view
 * and nav host lookup depends on setContentView having run first in onCreate.
 */
package com.zenmetix.android.feature.select.presentation.views

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.zenmetix.android.common_components.addtocart.presentation.views.AddToCartQtyStepperView
import com.zenmetix.android.common_components.addtocart.presentation.views.composables.AddToCartUIState
import com.zenmetix.android.common_components.addtocart.viewmodel.AddToCartViewModel
import com.zenmetix.android.core.bottomnavigation.startBottomNavActivity
import com.zenmetix.android.core.dagger.Injectable
import com.zenmetix.android.core.dagger.presentation.ViewModelFactory
import com.zenmetix.android.core.intents.loadIntent
import com.zenmetix.android.core.presentation.Failure
import com.zenmetix.android.core.presentation.Success
import com.zenmetix.android.core.utils.AvailabilityType
import com.zenmetix.android.feature.select.R
import com.zenmetix.android.feature.select.presentation.viewmodel.ProductDetailViewModel
import com.zenmetix.android.feature.select.presentation.views.customviews.PostATCBottomSheetComposable
import com.zenmetix.android.feature.select.presentation.views.customviews.ProductDetailItemComposable
import com.zenmetix.android.feature.select.presentation.views.customviews.ProductGuideBottomSheetComposable
import com.zenmetix.android.feature.select.presentation.views.customviews.ProductDetailSubscriptionBottomSheetComposable
import androidx.compose.foundation.lazy.LazyListState
import com.zenmetix.blueprint.compose.component.sheet.rememberSheetState
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The product page (Intents.PRODUCT_DETAILS): loads the product of the intent's item id and shows its
 * sections, or the load's failure, and the sheets its sections open (size chart guide, subscription); the screens the page opens (a promotion's free-gift flyout) come
 * over it through its navigation graph. Below the page, its add to cart; once the product is in the
 * cart, the post-add-to-cart sheet, whose "view cart" opens the cart. Its view models (the page's,
 * the shared add to cart) come from the app's view model factory.
 */
class ProductDetailActivity : AppCompatActivity(), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val viewModel by viewModels<ProductDetailViewModel> { viewModelFactory }

    /**
     * No factory is passed, so this reads defaultViewModelProviderFactory, which is overridden
     * below to return the injected factory; viewModelFactory must therefore be injected before
     * either view model is first read, or the lateinit access throws.
     */
    private val addToCartViewModel by viewModels<AddToCartViewModel>()

    private lateinit var toolbar: Toolbar

    /**
     * Held on the activity rather than remembered in composition, so the sectionToShow observer
     * can scroll the list from outside the Compose content.
     */
    private val listState = LazyListState()

    /** Whether the post-add-to-cart sheet shows (the page's add to cart hides under it). */
    private var showPostAtc by mutableStateOf(false)

    /**
     * Keeps the Compose flag and the stepper view in step: true hides the stepper under the sheet,
     * false shows it again, so callers go through this rather than setting the field alone.
     */
    private fun showPostAtc(show: Boolean) {
        showPostAtc = show
        findViewById<View>(R.id.pdp_add_to_cart)!!.visibility = if (show) View.GONE else View.VISIBLE
    }

    /**
     * Looked up again on every read, so it works only after setContentView has inflated
     * pdp_nav_host; the cast throws if that fragment is absent or of another type.
     */
    private val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.pdp_nav_host) as NavHostFragment).navController

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_detail)
        toolbar = findViewById<Toolbar>(R.id.pdp_toolbar)!!
        findViewById<ComposeView>(R.id.pdp_content)!!.setContent {
            val items by viewModel.items.collectAsState()
            val state by viewModel.state.collectAsState()
            // A Failure replaces the whole list with the error text; every other state, loading
            // included, shows whatever items currently holds.
            if (state is Failure) {
                Text(stringResource(R.string.pdp_load_error), style = BPFont.body)
            } else {
                LazyColumn(state = listState, modifier = Modifier.fillMaxSize().background(BPColor.Backgrounds.page), contentPadding = PaddingValues(bottom = 56.dp)) {
                    // Every section gets a fresh AddToCartUIState and hasProductSubText false.
                    items(items) { ProductDetailItemComposable(it, AddToCartUIState(), hasProductSubText = false) }
                }
            }
            viewModel.guide.collectAsState().value?.let { ProductGuideBottomSheetComposable(it) }
            val subscription = viewModel.subscriptionSheet.collectAsState()
            if (subscription.value != null) {
                ProductDetailSubscriptionBottomSheetComposable(viewModel, addToCartViewModel, subscription, lifecycleOwner = this) {
                    // Only a Success from the sheet's add calls the sheet model's onDismiss;
                    // loading and failure states don't.
                    if (it is Success) subscription.value?.onDismiss?.invoke()
                }
            }
            if (showPostAtc) {
                PostATCBottomSheetComposable(productDetailViewModel = viewModel, addToCartViewModel = addToCartViewModel,
                    bsState = rememberSheetState(), onDismiss = { showPostAtc(false) })
            }
        }
        val addToCart = findViewById<AddToCartQtyStepperView>(R.id.pdp_add_to_cart)!!
        lifecycleScope.launch {
            // States other than Success return early, so the stepper keeps the last product's
            // values while a reload runs or fails.
            viewModel.state.collect { state ->
                val product = (state as? Success)?.data ?: return@collect
                addToCart.setAvailability(AvailabilityType.AVAILABLE, null, null, false)
                addToCart.setItemPrice(product.price)
                addToCart.setItemFields(product.itemName, product.itemType, product.itemId)
                addToCart.setQuantityRange(product.minQty, product.maxQty, product.minQty, product.limit, product.increment)
            }
        }
        // The page's own add to cart (the flyout reads and clears its adds itself).
        addToCartViewModel.responseLiveData?.observe(this) {
            // Counts an add only while the nav host sits on the page itself, so adds made from a
            // screen on top neither call onAddedToCart nor open the post-add-to-cart sheet.
            if (it is Success && navController.currentDestination?.id == R.id.pdp_page) {
                viewModel.onAddedToCart()
                showPostAtc(true)
            }
        }
        viewModel.navigateToCartLiveData.observe(this) {
            showPostAtc(false)
            // The cart is opened by class name; when loadIntent yields null nothing starts, though
            // the sheet has already been hidden.
            loadIntent("com.zenmetix.android.feature.ecc_cart_checkout.CartCheckoutActivity")?.let { startBottomNavActivity(it) }
        }
        // Whenever navigation lands back on the page, the toolbar is reset to no title and no
        // navigation icon, undoing what an inner screen set through updateToolbar.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id == R.id.pdp_page) updateToolbar(false, null, false, 0, null)
        }
        // scrollToItem suspends, so each index is scrolled in its own coroutine; for example,
        // index 3 brings the fourth section to the top.
        viewModel.sectionToShow.observe(this) { index -> lifecycleScope.launch { listState.scrollToItem(index) } }
        viewModel.freeGiftPromotion.observe(this) { promotion ->
            navController.navigate(R.id.productDetailPromoItemsFlyoutFragment,
                bundleOf("ProductDetailPromoParentItemUIModel" to promotion))
        }
        val itemId = intent.getStringExtra(EXTRA_ITEM_ID)
        // Loads only on first creation, because after recreation the retained view model still
        // holds the product. A missing item id also skips the load, as does SHOULD_LOAD set to
        // false, which defaults to true.
        if (savedInstanceState == null && itemId != null && intent.getBooleanExtra(EXTRA_SHOULD_LOAD, true)) {
            viewModel.loadProductDetail(itemId)
        }
    }

    /** The title bar of the screen shown: its title, and the icon (back or close) that leaves it. */
    fun updateToolbar(showBackArrow: Boolean, title: Int?, showSecondImage: Boolean, secondImage: Int, titleText: String?) {
        // titleText wins over the title resource, and with both null the toolbar shows no title;
        // for example, a title resource together with titleText "Reviews" shows Reviews.
        toolbar.title = titleText ?: title?.let { getString(it) }
        if (showBackArrow) {
            // secondImage is taken as the navigation icon's drawable, and tapping it pops the nav
            // host's back stack to the screen below.
            toolbar.setNavigationIcon(secondImage)
            toolbar.setNavigationOnClickListener { navController.popBackStack() }
        } else {
            toolbar.navigationIcon = null
        }
    }

    companion object {
        const val EXTRA_ITEM_ID = "itemId"
        const val EXTRA_FROM_LIST = "isFromList"
        const val EXTRA_SHOULD_LOAD = "SHOULD_LOAD_PRODUCT_DETAIL"
    }
}
