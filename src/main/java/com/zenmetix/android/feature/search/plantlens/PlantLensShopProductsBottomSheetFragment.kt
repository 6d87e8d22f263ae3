package com.zenmetix.android.feature.search.plantlens

import com.zenmetix.android.feature.search.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Divider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenmetix.android.core.bottomnavigation.startActivityInBottomNav
import com.zenmetix.android.core.compose.bottomsheet.BPBottomSheetTitleBar
import com.zenmetix.android.core.dagger.Injectable
import com.zenmetix.android.core.debug.SwitchDevControl
import com.zenmetix.android.core.intents.Intents
import com.zenmetix.android.feature.search.plantlens.uimodels.PlantLensShopProductsDetails
import com.zenmetix.android.feature.search.plantlens.uimodels.PlantLensShopProductsUiModel
import com.zenmetix.android.feature.search.plantlens.viewmodel.PlantDiagnosisQuestionsViewModel
import com.zenmetix.android.feature.search.plantlens.viewmodel.PlantLensViewModel
import com.zenmetix.blueprint.compose.component.button.BPButton
import com.zenmetix.blueprint.compose.component.button.ButtonContentUiModel
import com.zenmetix.blueprint.compose.component.button.ButtonType
import com.zenmetix.blueprint.compose.component.productCard.BPProductCard
import com.zenmetix.blueprint.compose.component.productCard.ProductCardColumn
import com.zenmetix.blueprint.compose.component.productCard.ProductCardElementSize
import com.zenmetix.blueprint.compose.component.productCard.ProductCardUIElement
import com.zenmetix.blueprint.compose.component.productCard.ProductColumnData
import com.zenmetix.blueprint.compose.component.productCard.price.PriceType
import com.zenmetix.blueprint.compose.component.sheet.BPBottomSheet
import com.zenmetix.blueprint.compose.component.sheet.BPBottomSheetParams
import com.zenmetix.blueprint.compose.component.sheet.BottomSheetState
import com.zenmetix.blueprint.compose.component.sheet.BottomSheetStateAnchor
import com.zenmetix.blueprint.compose.component.sheet.SheetState
import com.zenmetix.blueprint.compose.component.sheet.rememberSheetState
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPSize
import com.zenmetix.blueprint.compose.theme.BlueprintTheme
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject

/**
 * Bottom sheet listing suggested shop products for a plant, fed by the identify or the diagnose
 * view model depending on the launch argument.
 */
class PlantLensShopProductsBottomSheetFragment : BottomSheetDialogFragment() , Injectable {

    private lateinit var sheetState: SheetState

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val plantLensViewModel: PlantLensViewModel by activityViewModels { viewModelFactory }
    private val plantDiagnosisQuestionsViewModel: PlantDiagnosisQuestionsViewModel by activityViewModels { viewModelFactory }
    private lateinit var uiState: PlantLensShopProductsUiModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            BlueprintTheme {

                // sheetState is assigned during composition because BottomSheetContent binds the
                // close button to it; it has to be set before BPBottomSheet builds its content.
                sheetState = getBpBottomSheetState()

                BPBottomSheet(
                    params = BPBottomSheetParams(
                        onDismissRequest = { dismiss() },
                        sheetState = sheetState,
                        showDragHandle = true
                    ),
                    isFullScreen = false
                ) {

                    // Without arguments or the flag, the sheet falls back to the identify flow and
                    // its activity-scoped view model; only an explicit true selects the diagnose
                    // flow.
                    if (arguments?.getBoolean("is_diagnose_flow", false) == true) {
                        // uiState is reassigned on every recomposition from the collected state,
                        // so it must be set before BottomSheetContent reads it.
                        uiState =
                            plantDiagnosisQuestionsViewModel.shopProductsState.collectAsStateWithLifecycle().value
                        BottomSheetContent(R.string.plantlens_plants_diagnose_title)
                    } else {
                        uiState =
                            plantLensViewModel.shopProducts.collectAsStateWithLifecycle().value
                        BottomSheetContent(R.string.plantlens_response_whatis_title)
                    }
                }
            }
        }
    }

    /**
     * Only the fully expanded and hidden anchors exist, so the sheet never rests half open, and
     * the handler accepts moves to those two states only.
     */
    @Composable
    private fun getBpBottomSheetState(): SheetState = rememberSheetState(
        anchors = listOf(
            BottomSheetStateAnchor(BottomSheetState.Expanded, 1.0f),
            BottomSheetStateAnchor(BottomSheetState.Hidden, BottomSheetState.Hidden.ratio)
        ),
        interactionHandler = {
            when (it) {
                BottomSheetState.Expanded,
                BottomSheetState.Hidden -> true
                else -> false
            }
        }
    )

    /**
     * The title bar comes first, then either the error screen or the product list.
     */
    @Composable
    private fun BottomSheetContent(@StringRes title: Int) {
        BPBottomSheetTitleBar(
            title = stringResource(id = title),
            onClickClose = { sheetState.moveTo(BottomSheetState.Hidden) }
        )
        // An empty list shows the error screen with a shopping button, while a null list falls
        // through to an empty LazyColumn.
        if(uiState.shopPlantsUiModel?.isEmpty() == true){
            ShopPlantsErrorScreen()
        }else {
            LazyColumn() {
                uiState.shopPlantsUiModel?.let { plants ->
                    items(count = plants.size) { index ->
                        PlantCards(plantLensShopProductsDetails = plants[index])
                    }
                }
            }
        }
    }

    /**
     * One list row: the product card followed by a divider.
     */
    @Composable
    fun PlantCards(plantLensShopProductsDetails: PlantLensShopProductsDetails) {
        ProductCard(plantLensShopProductsDetails)
        Divider()
    }

    /**
     * Appends a rating-and-reviews element to l when both values are known.
     */
    @Composable
    private fun RatingAndAvailability(
        l: MutableList<ProductCardUIElement>,
        rating: Double?,
        reviewCount: Int?,
    ) {

        // Rounds to one decimal half up before display, so 4.25 becomes 4.3 and 3.04 becomes 3.0.
        val ratingBigDecimal = rating?.let { BigDecimal(it).setScale(1, RoundingMode.HALF_UP) }

        val displayRating = ratingBigDecimal?.toDouble()
        val totalReviews = reviewCount


        // The rating row needs both a rating and a review count; if either is missing, no element
        // is added.
        if (displayRating != null && totalReviews != null)
        {

            l.add(
                ProductCardUIElement.RatingAndReviews(
                    rating = displayRating,
                    totalReviews = totalReviews.toLong(),
                )
            )
        }
    }

    /**
     * Builds one product card with a thumbnail column and a details column, and opens product
     * details on click.
     */
    @Composable
    fun ProductCard(uiModel: PlantLensShopProductsDetails) {

        val middleColumnData = ArrayList<ProductCardUIElement>()
        val productColumnDataList = ArrayList<ProductColumnData>()

        val thumbnailColumnData = ArrayList<ProductCardUIElement>()
        thumbnailColumnData.add(ProductCardUIElement.ThumbnailImage(uiModel.imageUrl,
            ProductCardElementSize.MEDIUM
        ))
        // The brand row is added when either text is present, and the missing side is shown as
        // blank.
        if (!uiModel.brand.isNullOrEmpty() || !uiModel.description.isNullOrEmpty()) {
            middleColumnData.add(
                ProductCardUIElement.Brand(
                    productName = uiModel.brand ?: "",
                    brandName = uiModel.description ?: ""
                )
            )
        }

        // With no display price, the price falls back to the was price; the struck-out original
        // price is blank when there is no was price.
        uiModel.productPrice?.let {
            middleColumnData.add(
                ProductCardUIElement.Price(
                    PriceType.DEFAULT,
                    price = it.displayPrice?.let { "$$it" } ?: run { "$${it.wasPrice}" },
                    originalPrice = it.wasPrice?.let { "$$it" } ?: "",
                    priceAnnotation = null,
                )
            )
        }
        // Savings are added only when the text is non-empty, which also covers a missing
        // productPrice.
        if(!uiModel.productPrice?.savings.isNullOrEmpty()) {
            middleColumnData.add(
                ProductCardUIElement.SavingsInfo(
                    uiModel.productPrice?.savings
                )
            )
        }

        // Must run after the price and savings rows so that the rating appears last in the middle
        // column.
        RatingAndAvailability(middleColumnData, uiModel.rating, uiModel.reviewCount)
        // The weights split the card width 128:218, so the thumbnail column takes about 37% and
        // the details column the rest.
        productColumnDataList.add(
            ProductColumnData(
                composable = {
                    ProductCardColumn(
                        elements = thumbnailColumnData,
                        horizontalAlignment = Alignment.Start
                    )
                }, weightage = 128f
            ))

        productColumnDataList.add(
            ProductColumnData(
                composable = {
                    ProductCardColumn(
                        elements = middleColumnData,
                        horizontalAlignment = Alignment.CenterHorizontally
                    )
                }, weightage = 218f
            ))

        BPProductCard(
            data = productColumnDataList,
            modifier = null,
            onCardClick = {
                uiModel.omniItemId?.let {
                    // The details intent may be null, and then nothing is started; the extra asks
                    // the details screen to load the product.
                    Intents.PRODUCT_DETAILS.start(it, false, isFromList = false)?.apply {
                        putExtra("SHOULD_LOAD_PRODUCT_DETAIL", true)
                    }?.let {
                        context?.startActivityInBottomNav(
                            it
                        )
                    }
                    // Analytics are sent only when omniItemId is present, and they are sent even
                    // if no details intent was built.
                    val isDiagnoseFlow = arguments?.getBoolean("is_diagnose_flow", false) ?: false
                    if(isDiagnoseFlow) {
                        plantDiagnosisQuestionsViewModel.analyticsHelper.trackProductClick(it, "planta_diagnose:shop_product_suggestion_click")
                    } else {
                        // The identify flow only reports the click once phase 2 is switched on
                        val action = if (plantLensViewModel.localRemoteConfig.isEnabled(SwitchDevControl.ENABLE_PLANTA_PHASE2)) "planta_identify:shop_product_suggestion_click" else null
                        // Outside phase 2 the action passed is null.
                        plantLensViewModel.plantLensAnalyticsHelper.trackProductClick(it, action)
                    }
                }
            }
        )
    }

    /**
     * Shown when the product list is empty; the bottom bar offers a way into the plant category.
     */
    @Composable
    private fun ShopPlantsErrorScreen() {
        Scaffold(
            topBar = {},
            bottomBar = { ShopPlantsButton() }){
            Text(
                text = "Hello",
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxSize()
                )

        }
    }

    /**
     * Opens the category named by the same string as the button label, so the label and the
     * category stay in step.
     */
    @Composable
    private fun ShopPlantsButton() {
        Divider(color = BPColor.Separators.primary, thickness = BPSize.dividerThickness)
        BPButton(
            content = ButtonContentUiModel(
                text = stringResource(id = R.string.shop_plants_bulbs_and_seeds)
            ),
            type = ButtonType.FILLED,
            onClick = {
                PlantLensFragment.openPlantCategory(
                    context = context,
                    title = getString(R.string.shop_plants_bulbs_and_seeds),
                    view = view
                )
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = BPSize.horizontalPadding, vertical = BPSize.verticalPadding)
        )
    }

    companion object{
        const val defaultCode = 0
    }
}
