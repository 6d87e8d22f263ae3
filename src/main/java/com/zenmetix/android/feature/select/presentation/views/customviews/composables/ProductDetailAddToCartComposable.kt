/*
 * Wraps the page view model's addToCart in a button. It relays responses from the shared
 * add-to-cart view model to the caller, but only those that arrive once this button has been
 * pressed.
 */
package com.zenmetix.android.feature.select.presentation.views.customviews.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.zenmetix.android.common_components.addtocart.models.client.response.AddToCartResponse
import com.zenmetix.android.common_components.addtocart.viewmodel.AddToCartViewModel
import com.zenmetix.android.core.presentation.ResponseState
import com.zenmetix.android.feature.select.R
import com.zenmetix.android.feature.select.presentation.viewmodel.ProductDetailViewModel
import com.zenmetix.blueprint.compose.fundamental.BPSize

/**
 * The add to cart of the product page's sheets: adds one of the product (in the subscription sheet, with the
 * interval the user picked) through the page's add to cart, and hands each state of that add to [onAddToCartState].
 */
@Composable
fun ProductDetailAddToCartComposable(
    productDetailViewModel: ProductDetailViewModel,
    addToCartViewModel: AddToCartViewModel,
    lifecycleOwner: LifecycleOwner,
    isSubscriptionsBottomSheet: Boolean,
    onAddToCartState: (ResponseState<AddToCartResponse?>) -> Unit,
) {
    // Starts false, so the latest response that LiveData hands a new observer on registration,
    // left over from an earlier add, is ignored. Once set, it stays true while this composable
    // remains in composition.
    var adding by remember { mutableStateOf(false) }
    // Keyed on lifecycleOwner: a new owner disposes the old observer and registers a fresh one.
    DisposableEffect(lifecycleOwner) {
        val observer = Observer<ResponseState<AddToCartResponse>> { if (adding) onAddToCartState(it) }
        addToCartViewModel.getAddToCartResponses().observe(lifecycleOwner, observer)
        // Removing the observer when the composable leaves stops onAddToCartState from being
        // called for a sheet that is gone.
        onDispose { addToCartViewModel.getAddToCartResponses().removeObserver(observer) }
    }
    // Sets adding before the call, so a response posted as soon as addToCart runs is already
    // passed on.
    Button(onClick = { adding = true; productDetailViewModel.addToCart(addToCartViewModel, isSubscriptionsBottomSheet) },
        modifier = Modifier.fillMaxWidth().padding(horizontal = BPSize.spacingMd)) {
        Text(stringResource(if (isSubscriptionsBottomSheet) R.string.subscriptions_subscribe else R.string.add_to_cart))
    }
}
