package com.zenmetix.android.feature.select.presentation.views

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.zenmetix.android.common_components.addtocart.presentation.views.composables.AddToCartUIState
import com.zenmetix.android.core.dagger.Injectable
import com.zenmetix.android.core.dagger.presentation.ViewModelFactory
import com.zenmetix.android.core.presentation.Failure
import com.zenmetix.android.feature.select.R
import com.zenmetix.android.feature.select.presentation.viewmodel.ProductDetailViewModel
import com.zenmetix.android.feature.select.presentation.views.customviews.ProductDetailItemComposable
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import javax.inject.Inject

/**
 * The product page (Intents.PRODUCT_DETAILS): loads the product of the intent's item id and shows its
 * sections, or the load's failure.
 */
class ProductDetailActivity : AppCompatActivity(), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val viewModel by viewModels<ProductDetailViewModel> { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val items by viewModel.items.collectAsState()
            val state by viewModel.state.collectAsState()
            if (state is Failure) {
                Text(stringResource(R.string.pdp_load_error), style = BPFont.body)
            } else {
                LazyColumn(Modifier.fillMaxSize().background(BPColor.Backgrounds.page)) {
                    items(items) { ProductDetailItemComposable(it, AddToCartUIState(), hasProductSubText = false) }
                }
            }
        }
        val itemId = intent.getStringExtra(EXTRA_ITEM_ID)
        if (savedInstanceState == null && itemId != null && intent.getBooleanExtra(EXTRA_SHOULD_LOAD, true)) {
            viewModel.loadProductDetail(itemId)
        }
    }

    companion object {
        const val EXTRA_ITEM_ID = "itemId"
        const val EXTRA_FROM_LIST = "isFromList"
        const val EXTRA_SHOULD_LOAD = "SHOULD_LOAD_PRODUCT_DETAIL"
    }
}
