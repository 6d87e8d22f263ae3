package com.zenmetix.android.feature.select.presentation.viewmodel.paintconfigurator

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenmetix.android.analytics.helper.PDPGaugeAnalyticsHelper
import com.zenmetix.android.aux_select.model.models.ProductPrice
import com.zenmetix.android.aux_select.model.repo.ProductPriceMapper
import com.zenmetix.android.core.analytics.CoreAnalyticsManager
import com.zenmetix.android.core.analytics.model.CorePage
import com.zenmetix.android.core.analytics.model.CoreVariable
import com.zenmetix.android.core.customviews.productprice.PriceType
import com.zenmetix.android.core.dagger.presentation.ViewModelStateFactory
import com.zenmetix.android.core.debug.LocalRemoteConfigImpl
import com.zenmetix.android.core.debug.SwitchDevControl
import com.zenmetix.android.core.helper.CartQuantityHelper
import com.zenmetix.android.core.helper.UserManager
import com.zenmetix.android.core.paintconfigurator.PaintConfiguratorColorUIModel
import com.zenmetix.android.core.paintconfigurator.PaintConfiguratorDetailRequest
import com.zenmetix.android.core.presentation.Failure
import com.zenmetix.android.core.presentation.Loading
import com.zenmetix.android.core.presentation.ResponseState
import com.zenmetix.android.core.presentation.Success
import com.zenmetix.android.core.presentation.productcard.model.ProductPriceUIModel
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.core.utils.FormatUtility
import com.zenmetix.android.core.utils.PaintConfiguratorPropertyValue
import com.zenmetix.android.core.utils.ResourceProvider
import com.zenmetix.android.core.utils.SingleLiveEvent
import com.zenmetix.android.feature.select.R
import com.zenmetix.android.feature.select.analytics.PaintConfiguratorAddToCartAnalyticsModel
import com.zenmetix.android.feature.select.analytics.PaintConfiguratorAnalyticsHelper
import com.zenmetix.android.feature.select.analytics.PaintConfiguratorAnalyticsModel
import com.zenmetix.android.feature.select.data.model.response.paintconfigurator.PaintConfiguratorColorGridRequest
import com.zenmetix.android.feature.select.data.repository.paintconfigurator.PaintConfiguratorRepository
import com.zenmetix.android.feature.select.presentation.uimodel.LocationUIModel
import com.zenmetix.android.feature.select.presentation.uimodel.PaintProductUIModel
import com.zenmetix.android.feature.select.presentation.uimodel.paintconfigurator.BrandUIModel
import com.zenmetix.android.feature.select.presentation.uimodel.paintconfigurator.ColorOptions
import com.zenmetix.android.feature.select.presentation.uimodel.paintconfigurator.ColorOrCollectionItemUIModel
import com.zenmetix.android.feature.select.presentation.uimodel.paintconfigurator.PaintConfigAddToCartModel
import com.zenmetix.android.feature.select.presentation.uimodel.paintconfigurator.PaintConfiguratorPropertyUIModel
import com.zenmetix.android.feature.select.presentation.uimodel.paintconfigurator.SheenUIModel
import com.zenmetix.android.feature.select.presentation.views.common.paintconfigurator.PaintConfiguratorDetailHeaderItem
import com.zenmetix.android.feature.select.presentation.views.common.paintconfigurator.PaintConfiguratorDetailPropertyUIItem
import com.zenmetix.android.feature.select.presentation.views.common.paintconfigurator.PaintConfiguratorDetailSelectedColorItem
import com.zenmetix.android.feature.select.presentation.views.common.paintconfigurator.PaintConfiguratorDetailViewHolderItem
import com.zenmetix.android.feature.select.utils.PaintConfiguratorNavigationEvent
import com.zenmetix.android.feature.select.utils.paintconfigurator.BrowseByColorOrCollection
import com.zenmetix.android.feature.select.utils.paintconfigurator.PaintConfiguratorBrowseType
import com.zenmetix.android.feature.select.utils.paintconfigurator.PaintConfiguratorColor
import com.zenmetix.android.feature.select.utils.paintconfigurator.PaintConfiguratorProperty
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import timber.log.Timber
import java.math.BigDecimal
import javax.inject.Inject
import javax.inject.Named

class PaintConfiguratorViewModel constructor(
    savedStateHandle: SavedStateHandle,
    private val paintConfiguratorRepository: PaintConfiguratorRepository,
    @Named("IoDispatcher")
    private val ioDispatcher: CoroutineDispatcher,
    private val paintConfiguratorAnalyticsHelper: PaintConfiguratorAnalyticsHelper,
    val cartQuantityHelper: CartQuantityHelper?,
    private val localRemoteConfig: LocalRemoteConfigImpl,
    private val resourceProvider: ResourceProvider,
    val pdpGaugeAnalyticsHelper: PDPGaugeAnalyticsHelper
) :
    ViewModel() {

    private lateinit var selectedPaintDetailProperty: PaintConfiguratorPropertyUIModel
    private var typeProperties: List<PaintConfiguratorPropertyUIModel>? = null
    private var sheenProperties: List<PaintConfiguratorPropertyUIModel>? = null
    private var brandProperties: List<PaintConfiguratorPropertyUIModel>? = null
    var analyticsModel: PaintConfiguratorAnalyticsModel? = null
    var productPrice: ProductPrice? = null
    private var hasColorBeenSelected = false
    private var pendingSelectedColor: PaintConfiguratorColorUIModel? = null

    fun getPricing(price: ProductPrice?): ProductPriceUIModel? {
        return price?.let {
            ProductPriceMapper.from(it, UserManager.currentUser.userState, filteredPrice = {})
        }
    }

    private var brandPropertyList: ArrayList<PaintConfiguratorPropertyUIModel>? = null

    var colorGridItems: List<PaintConfiguratorColorUIModel>? = null
        private set
    lateinit var selectedPaintColorUIModel: PaintConfiguratorColorUIModel
    var addToCartModel: PaintConfigAddToCartModel? = null
        private set

    private val detailItems = ArrayList<PaintConfiguratorDetailViewHolderItem>()

    /**
     * The defaults, kept in insertion order TYPE, SHEEN, SIZE, are matched against attributes
     * during detail loads.
     */
    private val selectedPropertyValues = linkedMapOf(
        PaintConfiguratorProperty.TYPE to PaintConfiguratorPropertyValue.TYPE_INTERIOR.propertyValue,
        PaintConfiguratorProperty.SHEEN to PaintConfiguratorPropertyValue.SHEEN_SATIN.propertyValue,
        PaintConfiguratorProperty.SIZE to PaintConfiguratorPropertyValue.SIZE_GALLON.propertyValue
    )

    private val navigationEvents = SingleLiveEvent<PaintConfiguratorNavigationEvent>()
    val navigationEvent = navigationEvents

    sealed class CartQuantity {
        object CartEmpty : CartQuantity()
        object HundredItemsOrMore : CartQuantity()
        object OtherCartSizes : CartQuantity()
    }
    private val cartQuantityEvents = SingleLiveEvent<CartQuantity>()

    val cartQuantityEvent = cartQuantityEvents

    private val colorGridState = MutableLiveData<ResponseState<*>>()
    val colorGridStateLiveData get() = colorGridState

    private val detailState = MutableLiveData<ResponseState<*>>()
    val detailStateLiveData get() = detailState

    val selectedColorLiveData = MutableLiveData<PaintConfiguratorColorUIModel>()

    private val colorGridVisible = MutableLiveData(false)
    val colorGridVisibleLiveData get() = colorGridVisible

    private val colorOptionsLiveData = MutableLiveData<ColorOptions>()
    val getColorOptionsLiveData get() = colorOptionsLiveData

    private var pendingColorName: String? = null

    private var sheenList = mutableStateListOf<SheenUIModel>()
    private var locationList = mutableStateListOf<LocationUIModel>()
    private var featureList = mutableStateListOf<Any>()

    val selectedAttributeName: MutableLiveData<String> = MutableLiveData("")

    /** The help-me-choose sheet's cards: the location types, sheens and brands of the colour shown. */
    val paintConfiguratorLocationState: List<LocationUIModel> get() = locationList
    val paintConfiguratorSheenState: List<SheenUIModel> get() = sheenList
    val paintConfiguratorBrandState = mutableStateListOf<BrandUIModel>()
    val paintConfiguratorProducts: List<PaintConfiguratorPropertyUIModel>? get() = brandProperties
    /** The brand picked on the sheet, applied by [helpMeChooseNeededValuesChange]. */
    var selectedVariant: PaintConfiguratorPropertyUIModel? = null
    var selectedProduct: PaintConfiguratorPropertyUIModel? = null
    private var sheenColor = Color.White

    /** The location types of the colour as cards; [attributeName] is the one selected. */
    fun handleTypeAttribute(attributeName: String) {
        val resources = resourceProvider.context.resources
        typeProperties?.map {
            val exterior = it.attributeName == PaintConfiguratorPropertyValue.TYPE_EXTERIOR.propertyValue
            LocationUIModel(
                title = it.attributeName,
                description = resourceProvider.getString(if (exterior) R.string.SELECT_EX else R.string.SELECT_ROOM),
                imageDrawable = if (exterior) R.drawable.ic_exterior_room_scene else R.drawable.ic_interior_room_scene,
                features = resources.getStringArray(if (exterior) R.array.Ex_Details else R.array.Indoor_Details).toList(),
                isSelected = it.attributeName == attributeName,
                isEnabled = it.isAvailable
            )
        }?.let { replaceWith(locationList, it) }
    }

    /** The sheens of the colour as cards, each swatch in [color] with the sheen's shine. */
    fun handleSheenAttribute(color: Color, attributeName: String) {
        sheenColor = color
        val resources = resourceProvider.context.resources
        val names = resources.getStringArray(R.array.paint_sheen_names).toList()
        sheenProperties?.map {
            val index = names.indexOf(it.attributeName)
            val shine = when (it.attributeName) {
                PaintConfiguratorPropertyValue.SHEEN_SATIN.propertyValue -> listOf(color, color, color, Color.White)
                PaintConfiguratorPropertyValue.SHEEN_SEMI_GLOSS.propertyValue -> listOf(color, color, Color.White)
                else -> listOf(color, color)
            }
            SheenUIModel(
                title = it.attributeName,
                description = if (index < 0) "" else resources.getStringArray(R.array.paint_sheen_descriptions)[index],
                colors = shine,
                listOfSpaces = if (index < 0) emptyList() else resources.getStringArray(R.array.paint_sheen_spaces)[index].split(", "),
                isSelected = it.attributeName == attributeName,
                isEnabled = it.isAvailable
            )
        }?.let { replaceWith(sheenList, it) }
    }

    /** The brands that carry the colour as cards; the one of [productId] (or named [attributeName]) is selected. */
    fun handleBrandAttribute(attributeName: String, productId: String?) {
        brandProperties?.map {
            val info = it.productInfo
            BrandUIModel(
                title = it.attributeName,
                productId = info?.productId,
                price = getPricing(info?.productPrice),
                description = info?.productDescription,
                rating = info?.rating,
                ratings = info?.ratingsAmount,
                imageURL = it.imageUrl,
                isSelected = if (productId.isNullOrEmpty()) it.attributeName == attributeName else info?.productId == productId,
                isEnabled = it.isAvailable,
                baseMaterial = info?.baseMaterial,
                dryToTouch = info?.dryToTouch,
                stainResistant = info?.stainResistant,
                stainBlocking = info?.stainBlocking,
                mildewResistant = info?.mildewResistant
            )
        }?.let { replaceWith(paintConfiguratorBrandState, it) }
    }

    /** Applies the brand picked on the sheet and shows the sheet's cards with the selections now in force. */
    fun helpMeChooseNeededValuesChange() {
        selectedProduct?.let {
            processPropertySelection(it)
            handleBrandAttribute(it.attributeName, it.productInfo?.productId)
        }
        handleTypeAttribute(selectedPropertyValues.getValue(PaintConfiguratorProperty.TYPE))
        handleSheenAttribute(sheenColor, selectedPropertyValues.getValue(PaintConfiguratorProperty.SHEEN))
    }

    /** Replaces the cards only when they changed: the sheet asks for them while it composes. */
    private fun <T> replaceWith(list: MutableList<T>, cards: List<T>) {
        if (list.toList() != cards) {
            list.clear()
            list.addAll(cards)
        }
    }

    fun trackPaintConfiguratorDetailPageView() {
        val variables = paintConfiguratorAnalyticsHelper.analyticsVariables
        variables.clear()
        CoreAnalyticsManager.addCommonVariables(variables)
        variables[CoreVariable.page_type] = "paint-configurator"
        variables[CoreVariable.page_name.name] = CorePage.paintConfigDetailPage.pageView.pageName
        CoreAnalyticsManager.finalizeVariables(variables)
        CoreAnalyticsManager.trackState(variables)
    }

    /** The add of the configured paint, as the product page's gauge analytics count adds to cart. */
    fun trackPaintConfigurationAddToCart(productId: String, quantity: Int, price: BigDecimal, attributes: HashMap<String, String>) {
        pdpGaugeAnalyticsHelper.trackPaintConfigurationAddToCart(productId)
    }

    private val cartItemCountLiveData = cartQuantityHelper?.cartItemCount()
    private val cartItemCountObserver = Observer<Any?> {
        val cartQuantity = cartItemCountLiveData?.value ?: 0
        when {
            cartQuantity == 0 -> cartQuantityEvents.postValue(CartQuantity.CartEmpty)
            cartQuantity > 99 -> cartQuantityEvents.postValue(CartQuantity.HundredItemsOrMore)
            else -> cartQuantityEvents.postValue(CartQuantity.OtherCartSizes)
        }
    }

    init {
        // observeForever has no lifecycle owner, so this observer is removed in onCleared.
        // The cart count is bucketed as: 0 is empty, 100 or more is its own state,
        // and everything else is a third state.
        cartItemCountLiveData?.observeForever(cartItemCountObserver)
        val selectedColor: PaintProductUIModel? =
            savedStateHandle.get<PaintProductUIModel>(PAINT_SELECTED_COLOR)

        pendingColorName =
            selectedColor?.colorName ?: pendingColorName

        // A missing or blank family falls back to "Gray" for both the initial grid request and the
        // initial browse-by-color selection.
        val colorFamily: String = selectedColor?.colorFamily ?: ""
        getColorGridAndScenes(
            PaintConfiguratorColorGridRequest(
                if (colorFamily.isEmpty()) "Gray" else colorFamily,
                associations = "colorgrid, scenes"
            )
        )

        val updatedActiveColorFamily =
            if (colorFamily.isNotBlank()) colorFamily else "Gray"
        val colorList =
            listOf(
                BrowseByColorOrCollection(
                    colorPrimary = PaintConfiguratorColor.WHITE
                ),
                BrowseByColorOrCollection(
                    colorPrimary = PaintConfiguratorColor.OFF_WHITE
                ),
                BrowseByColorOrCollection(
                    colorPrimary = PaintConfiguratorColor.BROWN
                ),
                BrowseByColorOrCollection(
                    colorPrimary = PaintConfiguratorColor.GREIGE
                ),
                BrowseByColorOrCollection(
                    colorPrimary = PaintConfiguratorColor.GRAY
                ),
                BrowseByColorOrCollection(
                    colorPrimary = PaintConfiguratorColor.BLACK
                ),
                BrowseByColorOrCollection(
                    colorPrimary = PaintConfiguratorColor.RED
                ),
                BrowseByColorOrCollection(
                    colorPrimary = PaintConfiguratorColor.ORANGE
                ),
                BrowseByColorOrCollection(
                    colorPrimary = PaintConfiguratorColor.YELLOW
                ),
                BrowseByColorOrCollection(
                    colorPrimary = PaintConfiguratorColor.GREEN
                ),
                BrowseByColorOrCollection(
                    colorPrimary = PaintConfiguratorColor.BLUE
                ),
                BrowseByColorOrCollection(
                    colorPrimary = PaintConfiguratorColor.PURPLE
                ),
                BrowseByColorOrCollection(
                    colorPrimary = PaintConfiguratorColor.PINK
                ),
            ).map {
                ColorOrCollectionItemUIModel(
                    browseViewType = PaintConfiguratorBrowseType.BROWSE_BY_COLOR,
                    browseByColorOrCollection = it,
                    isItemSelected = (it.colorPrimary.title == updatedActiveColorFamily)
                )
            }

        val collectionList =
            listOf(
                BrowseByColorOrCollection(
                    colorPrimary = PaintConfiguratorColor.HGSW,
                    secondaryColors = listOf(
                        PaintConfiguratorColor.HGSW_ONE,
                        PaintConfiguratorColor.HGSW_TWO,
                        PaintConfiguratorColor.HGSW_THREE,
                        PaintConfiguratorColor.HGSW_FOUR,
                    )
                ),
                BrowseByColorOrCollection(
                    colorPrimary = PaintConfiguratorColor.VALSPAR, secondaryColors = listOf(
                        PaintConfiguratorColor.VALSPAR_ONE, PaintConfiguratorColor.VALSPAR_TWO,
                        PaintConfiguratorColor.VALSPAR_THREE, PaintConfiguratorColor.VALSPAR_FOUR
                    )
                ),
                BrowseByColorOrCollection(
                    colorPrimary = PaintConfiguratorColor.STAINMASTER, secondaryColors = listOf(
                        PaintConfiguratorColor.STAINMASTER_ONE,
                        PaintConfiguratorColor.STAINMASTER_TWO,
                        PaintConfiguratorColor.STAINMASTER_THREE,
                        PaintConfiguratorColor.STAINMASTER_FOUR
                    )
                ),
                BrowseByColorOrCollection(
                    colorPrimary = PaintConfiguratorColor.SCANDINAVIAN_MINIMALISM,
                    secondaryColors = listOf(
                        PaintConfiguratorColor.SCANDINAVIAN_MINIMALISM_ONE,
                        PaintConfiguratorColor.SCANDINAVIAN_MINIMALISM_TWO,
                        PaintConfiguratorColor.SCANDINAVIAN_MINIMALISM_THREE,
                        PaintConfiguratorColor.SCANDINAVIAN_MINIMALISM_FOUR
                    )
                ),
                BrowseByColorOrCollection(
                    colorPrimary = PaintConfiguratorColor.RUSTIC_FARMHOUSE,
                    secondaryColors = listOf(
                        PaintConfiguratorColor.RUSTIC_FARMHOUSE_ONE,
                        PaintConfiguratorColor.RUSTIC_FARMHOUSE_TWO,
                        PaintConfiguratorColor.RUSTIC_FARMHOUSE_THREE,
                        PaintConfiguratorColor.RUSTIC_FARMHOUSE_FOUR
                    )
                ),
                BrowseByColorOrCollection(
                    colorPrimary = PaintConfiguratorColor.INDUSTRIAL_REFRESH,
                    secondaryColors = listOf(
                        PaintConfiguratorColor.INDUSTRIAL_REFRESH_ONE,
                        PaintConfiguratorColor.INDUSTRIAL_REFRESH_TWO,
                        PaintConfiguratorColor.INDUSTRIAL_REFRESH_THREE,
                        PaintConfiguratorColor.INDUSTRIAL_REFRESH_FOUR
                    )
                ),
                BrowseByColorOrCollection(
                    colorPrimary = PaintConfiguratorColor.EUROPEAN_COUNTRYSIDE,
                    secondaryColors = listOf(
                        PaintConfiguratorColor.EUROPEAN_COUNTRYSIDE_ONE,
                        PaintConfiguratorColor.EUROPEAN_COUNTRYSIDE_TWO,
                        PaintConfiguratorColor.EUROPEAN_COUNTRYSIDE_THREE,
                        PaintConfiguratorColor.EUROPEAN_COUNTRYSIDE_FOUR
                    )
                ),
                BrowseByColorOrCollection(
                    colorPrimary = PaintConfiguratorColor.RELAXED_COASTAL,
                    secondaryColors = listOf(
                        PaintConfiguratorColor.RELAXED_COASTAL_ONE,
                        PaintConfiguratorColor.RELAXED_COASTAL_TWO,
                        PaintConfiguratorColor.RELAXED_COASTAL_THREE,
                        PaintConfiguratorColor.RELAXED_COASTAL_FOUR
                    )
                ),
                BrowseByColorOrCollection(
                    colorPrimary = PaintConfiguratorColor.EARTHY_CHARM,
                    secondaryColors = listOf(
                        PaintConfiguratorColor.EARTHY_CHARM_ONE,
                        PaintConfiguratorColor.EARTHY_CHARM_TWO,
                        PaintConfiguratorColor.EARTHY_CHARM_THREE,
                        PaintConfiguratorColor.EARTHY_CHARM_FOUR
                    )
                ),
                BrowseByColorOrCollection(
                    colorPrimary = PaintConfiguratorColor.BOHO_CHIC, secondaryColors = listOf(
                        PaintConfiguratorColor.BOHO_CHIC_ONE, PaintConfiguratorColor.BOHO_CHIC_TWO,
                        PaintConfiguratorColor.BOHO_CHIC_THREE, PaintConfiguratorColor.BOHO_CHIC_FOUR
                    )
                ),
                BrowseByColorOrCollection(
                    colorPrimary = PaintConfiguratorColor.MAGNOLIA_COLLECTION,
                    secondaryColors = listOf(
                        PaintConfiguratorColor.MAGNOLIA_COLLECTION_ONE,
                        PaintConfiguratorColor.MAGNOLIA_COLLECTION_TWO,
                        PaintConfiguratorColor.MAGNOLIA_COLLECTION_THREE,
                        PaintConfiguratorColor.MAGNOLIA_COLLECTION_FOUR
                    )
                ),
                BrowseByColorOrCollection(
                    colorPrimary = PaintConfiguratorColor.CLASSIC_COLORS,
                    secondaryColors = listOf(
                        PaintConfiguratorColor.CLASSIC_COLORS_ONE,
                        PaintConfiguratorColor.CLASSIC_COLORS_TWO,
                        PaintConfiguratorColor.CLASSIC_COLORS_THREE,
                        PaintConfiguratorColor.CLASSIC_COLORS_FOUR
                    )
                ),
            ).map {
                // The collection marked selected is the one whose title matches this fixed string;
                // every other collection starts unselected.
                ColorOrCollectionItemUIModel(
                    browseViewType = PaintConfiguratorBrowseType.BROWSE_BY_COLLECTION,
                    browseByColorOrCollection = it,
                    isItemSelected = (it.colorPrimary.title == "2023 Colors of the Year")
                )
            }

        val allColorOptions = ColorOptions(colorList, collectionList)
        getColorOptionsLiveData.postValue(allColorOptions)
    }

    fun getColorGridAndScenes(paintConfiguratorColorGridRequest: PaintConfiguratorColorGridRequest) {
        colorGridState.postValue(Loading)
        viewModelScope.launch(ioDispatcher) {
            // Runs on ioDispatcher, so every LiveData update in this block uses postValue rather
            // than setValue; posted values are delivered later on the main thread, and several
            // posts in a row may collapse to the last one.
            when (val response =
                paintConfiguratorRepository.getColorGridAndScenes(paintConfiguratorColorGridRequest)) {
                is Success -> {
                    val selectedColorGridRes =
                        response.data.selectedColorGrid?.colorName
                    // Each grid item gets its callbacks bound here, so the lambdas capture this
                    // particular item and always refer to it, even after a later response replaces
                    // colorGridItems.
                    response.data.colorGridList?.forEach { colorGridItem ->
                        colorGridItem.onColorGridItemSelected = {
                            getColorGridAndScenes(
                                PaintConfiguratorColorGridRequest(
                                    rgb = colorGridItem.colorRGB,
                                    associations = "scenes",
                                    colorNumber = colorGridItem.colorNumber
                                )
                            )
                            selectedPaintColorUIModel = colorGridItem
                            selectedColorLiveData.postValue(colorGridItem)
                        }

                        colorGridItem.onCustomizeAndBuyBtnClick = {
                            val colorHex = colorGridItem.colorRGB
                            colorHex?.let {
                                // This flag makes the next detail load apply the default Interior,
                                // Satin and Gallon selections instead of the stored
                                // selectedPropertyValues. processPropertySelection clears it
                                // again.
                                hasColorBeenSelected = true
                                detailState.postValue(Loading)
                                val detailRequest = PaintConfiguratorDetailRequest(
                                    colorFamily = colorGridItem.colorFamily,
                                    colorCollection = colorGridItem.colorCollection,
                                    colorName = colorGridItem.colorName,
                                    colorNumber = colorGridItem.colorNumber,
                                    colorRGB = it
                                )
                                navigationEvents.postValue(
                                    PaintConfiguratorNavigationEvent.NavigateToPaintConfiguratorDetailScreen(
                                        detailRequest
                                    )
                                )
                            }
                        }

                        colorGridItem.onSearchAreaClick = {
                            navigationEvents.postValue(PaintConfiguratorNavigationEvent.NavigateToPaintConfiguratorSearchScreen)
                        }

                        // This check runs once per item; pendingColorName is set to null after the
                        // whole grid has been compared against the handed-over name.
                        if (pendingColorName?.isNotBlank() == true) {
                            // A color name was handed over: select it
                            if (colorGridItem.colorName == pendingColorName) {
                                pendingSelectedColor = colorGridItem
                            } else if (colorGridItem.colorName == selectedColorGridRes && pendingSelectedColor?.colorName != pendingColorName) {
                                // Until it is found, the color the response marks stands in for it
                                pendingSelectedColor = colorGridItem
                            }
                        } else {
                            // Otherwise select the color the response marks as selected
                            if (colorGridItem.colorName == selectedColorGridRes) {
                                pendingSelectedColor = colorGridItem
                            }
                        }

                    }
                    pendingColorName = null
                    colorGridState.postValue(response)
                    // colorGridItems and visibility are only updated when the response actually
                    // contains a grid; a "scenes"-only response leaves the previous grid in place.
                    response.data.colorGridList?.let {
                        colorGridItems = response.data.colorGridList
                        colorGridVisible.postValue(true)
                    }

                    // This is applied after the whole list has been processed, so when several
                    // items match, the last one wins. It is also cleared afterwards so that it
                    // does not carry over to the next response.
                    pendingSelectedColor?.let {
                        selectedColorLiveData.postValue(it)
                        selectedPaintColorUIModel = it
                        pendingSelectedColor = null
                    }
                }
                else -> {
                    // Every non-Success result is flattened into a Failure with an empty
                    // Throwable, so the cause is not passed on to observers.
                    colorGridState.postValue(Failure<Nothing>(Throwable()))
                    Timber.d("Error fetching color grid and scenes")
                }
            }
        }

    }

    fun getPaintConfiguratorDetails(request: PaintConfiguratorDetailRequest) {

        detailState.postValue(Loading)

        viewModelScope.launch(ioDispatcher) {

            val selectedPaintProperties: List<Pair<PaintConfiguratorProperty, String?>> = listOf(
                Pair(PaintConfiguratorProperty.TYPE, request.typeValue),
                Pair(PaintConfiguratorProperty.SHEEN, request.sheenValue),
                Pair(PaintConfiguratorProperty.SIZE, request.sizeValue),
            )

            // This runs before the network call, so selectedPropertyValues already holds the
            // requested values, with null falling back to defaults, even if the request then
            // fails.
            updateSelectedValues(selectedPaintProperties)

            val response = paintConfiguratorRepository.getPaintConfiguratorDetails(request)
            val colorRGB = request.colorRGB
            // A Success with an empty or null property list is treated as a failure.
            if (response is Success && !response.data.paintConfigPropertyList.isNullOrEmpty()) {

                if (colorRGB != null) {
                    selectedPaintColorUIModel = PaintConfiguratorColorUIModel(
                        colorName = request.colorName,
                        colorNumber = request.colorNumber,
                        colorRGB = colorRGB,
                    )
                }
                // When colorRGB is null, nothing is posted at all, so detailState stays at
                // Loading.
                colorRGB?.let { rgb ->
                    val outState = response.data
                    with(detailItems) {
                        // detailItems is rebuilt from scratch on every successful load. The order
                        // is: the selected-color item first, then a header and a property item for
                        // each component.
                        clear()
                        //Add selected color to the screen!
                        add(
                            PaintConfiguratorDetailSelectedColorItem(
                                colorName = outState.colorName,
                                colorNumber = outState.colorNumber,
                                colorRGB = rgb
                            )
                        )
                        // The first pass only caches the attribute lists of TYPE, SHEEN and BRAND;
                        // the items themselves are built in the second pass.
                        outState.paintConfigPropertyList.forEach {
                            //get all property items!
                            when (it.paintPropertyName) {
                                PaintConfiguratorProperty.TYPE -> {
                                    typeProperties = it.paintConfigAttributesList
                                }
                                PaintConfiguratorProperty.SHEEN -> {
                                    sheenProperties = it.paintConfigAttributesList
                                }
                                PaintConfiguratorProperty.BRAND -> {
                                    brandProperties = it.paintConfigAttributesList
                                }
                                else -> {
                                    // Other properties are not kept separately
                                }
                            }
                        }
                        outState.paintConfigPropertyList.forEach { component ->
                            component.enableHelpMeChoose =
                                localRemoteConfig.isEnabled(SwitchDevControl.ENABLE_HELP_ME_CHOOSE)

                            add(
                                //Header!
                                PaintConfiguratorDetailHeaderItem(
                                    paintPropertyHeader = component,
                                )
                            )

                            // When a color was just picked, the defaults are looked up in every
                            // component's attribute list. They are marked selected only if that
                            // attribute is available.
                            if (hasColorBeenSelected) {
                                //Set default selections!
                                val defaultTypeSelected =
                                    component.paintConfigAttributesList?.firstOrNull { model ->
                                        model.attributeName == PaintConfiguratorPropertyValue.TYPE_INTERIOR.propertyValue
                                    }
                                if (defaultTypeSelected != null && defaultTypeSelected.isAvailable) {
                                    defaultTypeSelected.isSelected = true
                                }

                                val defaultSheenSelected =
                                    component.paintConfigAttributesList?.firstOrNull { model ->
                                        model.attributeName == PaintConfiguratorPropertyValue.SHEEN_SATIN.propertyValue
                                    }
                                if (defaultSheenSelected != null && defaultSheenSelected.isAvailable) {
                                    defaultSheenSelected.isSelected = true
                                }

                                val defaultSizeSelected =
                                    component.paintConfigAttributesList?.firstOrNull { model ->
                                        model.attributeName == PaintConfiguratorPropertyValue.SIZE_GALLON.propertyValue
                                    }
                                if (defaultSizeSelected != null && defaultSizeSelected.isAvailable) {
                                    defaultSizeSelected.isSelected = true
                                }

                            } else {
                                // selectedPropertyValues is a linked map, so the keys are visited
                                // in the order TYPE, SHEEN, SIZE. An attribute matches only when
                                // both its property name and its stored value agree.
                                val paintConfigPropertyValueList = selectedPropertyValues.keys
                                for (property in paintConfigPropertyValueList) {
                                    val prop = component.paintConfigAttributesList?.firstOrNull {
                                        it.paintPropertyName == property && it.attributeName == selectedPropertyValues[it.paintPropertyName]
                                    }

                                    prop?.let {
                                        if (it.isAvailable) {
                                            it.isSelected = true
                                        }
                                        // selectedPaintPropertyValue is recorded even when the
                                        // attribute is unavailable; only isSelected depends on
                                        // availability.
                                        component.selectedPaintPropertyValue = it.attributeName
                                    }
                                }
                            }

                            // This filter runs for every component, so brandPropertyList,
                            // productPrice, analyticsModel and addToCartModel end up reflecting
                            // the last component processed. For a non-brand component, the filter
                            // gives an empty list and brandSelected is null.
                            brandPropertyList =
                                component.paintConfigAttributesList?.filter { attribute -> attribute.paintPropertyName == PaintConfiguratorProperty.BRAND } as ArrayList<PaintConfiguratorPropertyUIModel>?

                            request.productId?.let { productId ->
                                brandPropertyList?.forEach { model ->
                                    model.isSelected = model.productInfo?.productId == productId
                                }
                            }
                            val brandSelected = brandPropertyList?.firstOrNull { item ->
                                item.isSelected
                            }
                            if (brandSelected != null) {
                                productPrice = brandSelected.productInfo?.productPrice
                                analyticsModel = PaintConfiguratorAnalyticsModel(
                                    brandSelected.analyticsIVM,
                                    brandSelected.productInfo?.productId ?: ""
                                )
                            }
                            // With no brand selected, the add-to-cart model has an empty
                            // productId, zero quantities and is disabled.
                            addToCartModel =
                                createAddToCartModel(
                                    brandSelected,
                                    isPropertySelected(brandSelected)
                                )


                            add(
                                PaintConfiguratorDetailPropertyUIItem(
                                    selectedColorHex = rgb,
                                    paintConfiguratorProperty = component.paintPropertyName,
                                    paintPropertyList = component.paintConfigAttributesList
                                )
                            )

                            component.paintConfigAttributesList?.forEach { configAttributeList ->
                                configAttributeList.onPropertySelected = { property ->
                                    processPropertySelection(property)
                                }
                                // The last selected attribute in each component becomes
                                // selectedPaintDetailProperty, which selectProperty later modifies
                                // in place.
                                if (configAttributeList.isSelected) {
                                    component.onHelpMeChooseClick = { helpMeSelectionPropertyModel ->
                                        navigationEvents.postValue(
                                            PaintConfiguratorNavigationEvent.NavigateToPaintConfiguratorHelpMeChooseScreen(
                                                paintConfiguratorProperty = helpMeSelectionPropertyModel.paintPropertyName,
                                                attributeName = helpMeSelectionPropertyModel.attributeName,
                                                productId = helpMeSelectionPropertyModel.productInfo?.productId
                                            )
                                        )
                                        selectedAttributeName.postValue(helpMeSelectionPropertyModel.attributeName)

                                    }
                                    selectedPaintDetailProperty = configAttributeList
                                    component.selectedPropertyModel = configAttributeList
                                }
                            }
                        }
                        // The same detailItems list instance is posted each time, and observers
                        // receive that reference.
                        detailState.postValue(Success(this))
                    }
                }
            } else {
                detailState.postValue(Failure<Nothing>(Throwable()))
                Timber.d("Error fetching paint configurator details")
            }
        }
    }

    fun selectProperty(paintProperty: PaintConfiguratorProperty, attributeName: String) {
        // selectProperty requires that a detail load has already assigned
        // selectedPaintDetailProperty; otherwise the lateinit access throws. The selected
        // attribute object is renamed in place rather than replaced.
        selectedPaintDetailProperty.paintPropertyName = paintProperty
        selectedPaintDetailProperty.attributeName = attributeName
        processPropertySelection(selectedPaintDetailProperty)
        selectedAttributeName.postValue(attributeName)

        when (paintProperty) {
            PaintConfiguratorProperty.TYPE -> {
                // The selection is set on the existing models, which are then moved into a new
                // state list. Afterwards the field points at a different list than any earlier
                // reader held.
                val newList = mutableStateListOf<LocationUIModel>()
                locationList.forEach { locationUIModel ->
                    locationUIModel.isSelected = attributeName == locationUIModel.title
                    val locationModel = locationUIModel
                    newList.add(locationModel)
                }
                locationList.clear()
                locationList = newList
            }
            PaintConfiguratorProperty.SHEEN -> {
                val newList = mutableStateListOf<SheenUIModel>()
                sheenList.forEach { sheenUIModel ->
                    sheenUIModel.isSelected = attributeName == sheenUIModel.title
                    val sheenModel = sheenUIModel
                    newList.add(sheenModel)
                }
                sheenList.clear()
                sheenList = newList
            }
            else -> {
                // No list to update for other properties
            }
        }
    }

    private fun isPropertySelected(property: PaintConfiguratorPropertyUIModel?): Boolean {
        return property?.isAvailable == true && property.isSelected
    }

    fun processPropertySelection(paintConfiguratorPropertyUIModel: PaintConfiguratorPropertyUIModel) {
        // Any user property change leaves "just selected a color" mode, so the reload that follows
        // keeps the user's stored values instead of resetting them to defaults.
        hasColorBeenSelected = false
        val property = paintConfiguratorPropertyUIModel.paintPropertyName
        val propertyValue = paintConfiguratorPropertyUIModel.attributeName
        // A brand change is handled locally: it toggles the selection by productId and reposts
        // detailItems without a network call. Any other property triggers a full detail reload.
        if (property == PaintConfiguratorProperty.BRAND) {
            detailItems.forEachIndexed { index, item ->
                if (item is PaintConfiguratorDetailPropertyUIItem) {
                    if (item.paintConfiguratorProperty == PaintConfiguratorProperty.BRAND) {
                        item.paintPropertyList?.forEachIndexed { attributeIndex, attribute ->
                            val isSelected =
                                attribute.productInfo?.productId == paintConfiguratorPropertyUIModel.productInfo?.productId
                            attribute.isSelected = isSelected
                            if (isSelected) {
                                addToCartModel =
                                    createAddToCartModel(attribute, isPropertySelected(attribute))
                                analyticsModel = PaintConfiguratorAnalyticsModel(
                                    attribute.analyticsIVM,
                                    attribute.productInfo?.productId ?: ""
                                )
                            }
                        }
                    }
                }
                if (item is PaintConfiguratorDetailHeaderItem) {
                    val component = item.paintPropertyHeader
                    if (component.paintPropertyName == PaintConfiguratorProperty.BRAND) {
                        component.selectedPropertyModel = paintConfiguratorPropertyUIModel
                    }
                }
            }
            detailState.postValue(Success(detailItems))
        } else {
            updateSelectedValues(listOf(Pair(property, propertyValue)))
            // This requires that selectedPaintColorUIModel has already been set by a grid
            // selection or a detail load.
            val color = selectedPaintColorUIModel.colorName
            val selectedPropertyValues = selectedPropertyValues
            // getValue is safe here because TYPE, SHEEN and SIZE are seeded in
            // selectedPropertyValues and are never removed.
            val type = selectedPropertyValues.getValue(PaintConfiguratorProperty.TYPE)
            val sheen = selectedPropertyValues.getValue(PaintConfiguratorProperty.SHEEN)
            val size = selectedPropertyValues.getValue(PaintConfiguratorProperty.SIZE)

            getPaintConfiguratorDetails(
                PaintConfiguratorDetailRequest(
                    colorFamily = selectedPaintColorUIModel.colorFamily,
                    colorCollection = selectedPaintColorUIModel.colorCollection,
                    colorName = color,
                    colorNumber = selectedPaintColorUIModel.colorNumber,
                    colorRGB = selectedPaintColorUIModel.colorRGB,
                    typeValue = type,
                    sheenValue = sheen,
                    sizeValue = size,
                )
            )
        }

    }

    /**
     * Either name may be null. Each one that is given reposts ColorOptions with only that list's
     * selection recomputed. The grid request is always sent, even when both are null.
     */
    fun updateColorSelection(collectionName: String? = null, colorFamilyName: String? = null) {
        var updatedCollectionList: List<ColorOrCollectionItemUIModel> = emptyList()
        var updatedColorFamilyList: List<ColorOrCollectionItemUIModel> = emptyList()

        collectionName?.let {
            updatedCollectionList = colorOptionsLiveData.value?.colorCollectionOptions?.map {
                ColorOrCollectionItemUIModel.withSelection(
                    model = it,
                    selection = (it.browseByColorOrCollection.colorPrimary.title == collectionName)
                )
            } ?: emptyList()
            // The other list is reused as it stands, so selecting a collection leaves the color
            // family selection untouched, and the reverse holds too.
            updatedColorFamilyList = colorOptionsLiveData.value?.colorFamilyOptions ?: emptyList()

            val allColorOptions = ColorOptions(updatedColorFamilyList, updatedCollectionList)
            getColorOptionsLiveData.postValue(allColorOptions)
        }

        colorFamilyName?.let {
            updatedColorFamilyList = colorOptionsLiveData.value?.colorFamilyOptions?.map {
                ColorOrCollectionItemUIModel.withSelection(
                    model = it,
                    selection = (it.browseByColorOrCollection.colorPrimary.title == colorFamilyName)
                )
            } ?: emptyList()
            updatedCollectionList = colorOptionsLiveData.value?.colorCollectionOptions ?: emptyList()

            val allColorOptions = ColorOptions(updatedColorFamilyList, updatedCollectionList)
            getColorOptionsLiveData.postValue(allColorOptions)
        }

        getColorGridAndScenes(
            PaintConfiguratorColorGridRequest(
                colorFamily = colorFamilyName,
                colorCollection = collectionName,
                associations = "colorgrid, scenes",
                colorNumber = null
            )
        )
    }

    /**
     * Missing product info becomes an empty productId and zero quantities, so the model is always
     * built even without a brand.
     */
    fun createAddToCartModel(property: PaintConfiguratorPropertyUIModel?, enable: Boolean) =
        PaintConfigAddToCartModel(
            omniItemId = property?.productInfo?.productId ?: "",
            storeName = CoreRemoteUtils.storeData.name,
            storeId = CoreRemoteUtils.storeData.storeId,
            itemPrice = property?.productInfo?.displayPrice,
            minQty = property?.productInfo?.orderItemMinQty ?: 0,
            mulQty = property?.productInfo?.orderItemMulQty ?: 0,
            maxPurchaseQty = property?.productInfo?.maxPurQty ?: 0,
            totalAvailableQuantity = property?.productInfo?.totalAvailableQty ?: 0,
            isBrandAvailable = enable
        )

    fun trackAddToCart(
        analyticsProductId: String,
        quantity: Int,
        price: BigDecimal,
        attrs: HashMap<String, String>,
        isRec: Boolean,
        ivm: String,
    ) {
        // For a recommendation click the caller's ivm is used as given; otherwise it falls back to
        // the current analytics model's IVM, or an empty string.
        val formattedIVM = if (isRec) ivm else currentFormattedIVM() ?: ""
        val productPrice = getPricing(this.productPrice)

        val getPriceType =
            productPrice?.let {
                // The checks are ordered, so list-price visibility takes precedence over on-sale
                // visibility. When no price is known, the price type is empty.
                when {
                    it.listPriceVisible -> PriceType.NLP.name
                    it.onSaleVisible -> PriceType.CLEARANCE.name
                    else -> PriceType.SELLING.name
                }
            } ?: ""
        val cartAddModel =
            PaintConfiguratorAddToCartAnalyticsModel(
                formattedIVM,
                price,
                quantity,
                analyticsProductId,
                getPriceType,
                attrs,
            )

        val analyticsVariables = paintConfiguratorAnalyticsHelper.analyticsVariables
        // The helper's shared map is cleared first so that variables from a previous event do not
        // leak into this one.
        analyticsVariables.clear()

        CoreAnalyticsManager.addCommonVariables(analyticsVariables)

        val pageName = CorePage.paintConfigPage.pageView.pageName
        val detailPageName = CorePage.paintConfigDetailPage.pageView.pageName

        val variables =
            PaintConfiguratorAnalyticsHelper.buildPageVariables(pageName, detailPageName)
        analyticsVariables[CoreVariable.page_type] = "paint-configurator"
        analyticsVariables[CoreVariable.site_id] = "lowes:android"
        analyticsVariables[CoreVariable.page_name] = variables[CoreVariable.page_name.name]
        analyticsVariables[CoreVariable.pagename_no_site] =
            variables[CoreVariable.pagename_no_site.name]

        analyticsVariables[CoreVariable.cart_add.name] = 1
        analyticsVariables[CoreVariable.click_action_detail.name] =
            "lowes:android:paint:${CorePage.paintConfigDetailPage.pageView.pageName}:paint-configurator|cart_add"
        analyticsVariables[CoreVariable.add_to_cart_quantity.name] = cartAddModel.quantity
        analyticsVariables[CoreVariable.cart_add_revenue.name] = cartAddModel.pricePerItem
        analyticsVariables[CoreVariable.atc_total_revenue.name] =
            "event251" + PaintConfiguratorAnalyticsHelper.buildTotalRevenue(
                cartAddModel.pricePerItem,
                cartAddModel.quantity
            )
        if (isRec) {
            analyticsVariables[CoreVariable.rec_click_rate.name] =
                "reco:paint-configurator:required_for_install_appliance_kits"
            analyticsVariables[CoreVariable.product_rec_click.name] =
                "reco:paint-configurator:required_for_install_appliance_kits:1"
            analyticsVariables[CoreVariable.recommendation_click.name] = 1
        }

        // This builds a ";"-separated product string with "|"-separated fields. Attributes are
        // written as key:value and joined with "^". For example, {sheen:Satin, size:Gallon}
        // becomes sheen:Satin^size:Gallon. The commas are stripped from the formatted price, so a
        // value such as 1,234.50 is written as $1234.50.
        val products =
            ";${cartAddModel.formattedIVM};;;" +
                "${CoreVariable.cart_add_revenue.nameInProductsString}=${("$" + FormatUtility.formatPrice(cartAddModel.pricePerItem)).replace(",", "", false)}|" +
                "${CoreVariable.add_to_cart_quantity.nameInProductsString}=${cartAddModel.quantity}|" +
                PaintConfiguratorAnalyticsHelper.buildTotalRevenue(
                    cartAddModel.pricePerItem,
                    cartAddModel.quantity
                ) +
                "${CoreVariable.commerce_product_id.nameInProductsString}=${cartAddModel.productId}|" +
                CoreVariable.add_to_cart_location.nameInProductsString +
                "=product-display_paint-configurator|" +
                "${
                    attrs.map { attribute ->
                        "${attribute.key}:${attribute.value}"
                    }.joinToString(separator = "^", postfix = "")
                }".let {
                    "${CoreVariable.atc_attribute_name_value.nameInProductsString}=" + it.removeSuffix(
                        "^"
                    )
                } + CoreAnalyticsManager.buildRecProductString(
                    isRec,
                    analyticsVariables
                )
        analyticsVariables[CoreVariable.products.nameInProductsString] = products
        analyticsVariables[CoreVariable.events.nameInProductsString] = "scOpen, scAdd, event33, event93, event251"

        CoreAnalyticsManager.finalizeVariables(analyticsVariables)
        CoreAnalyticsManager.trackAction(
            "cart_add",
            analyticsVariables
        )
    }

    /**
     * A null value for TYPE, SHEEN or SIZE resets that entry to its default: Interior, Satin or
     * Gallon. Other properties are ignored.
     */
    private fun updateSelectedValues(list: List<Pair<PaintConfiguratorProperty, String?>>) {
        for (item in list) {
            when (item.first) {
                PaintConfiguratorProperty.TYPE -> {
                    // A LinkedHashMap's put returns the previous value, not the new one. This
                    // branch therefore also rewrites the default when the key had no earlier
                    // value, which cannot happen here because every key is seeded.
                    if (item.second?.let {
                            selectedPropertyValues.put(
                                PaintConfiguratorProperty.TYPE,
                                it
                            )
                        } == null) {
                        selectedPropertyValues.put(
                            PaintConfiguratorProperty.TYPE,
                            PaintConfiguratorPropertyValue.TYPE_INTERIOR.propertyValue
                        )
                    }
                }
                PaintConfiguratorProperty.SHEEN -> {
                    if (item.second?.let {
                            selectedPropertyValues.put(
                                PaintConfiguratorProperty.SHEEN,
                                it
                            )
                        } == null) {
                        selectedPropertyValues.put(
                            PaintConfiguratorProperty.SHEEN,
                            PaintConfiguratorPropertyValue.SHEEN_SATIN.propertyValue
                        )
                    }
                }
                PaintConfiguratorProperty.SIZE -> {
                    if (item.second?.let {
                            selectedPropertyValues.put(
                                PaintConfiguratorProperty.SIZE,
                                it
                            )
                        } == null) {
                        selectedPropertyValues.put(
                            PaintConfiguratorProperty.SIZE,
                            PaintConfiguratorPropertyValue.SIZE_GALLON.propertyValue
                        )
                    }
                }
                else -> {
                    // Other properties have no stored value
                }
            }
        }
    }

    fun currentFormattedIVM(): String? {
        return analyticsModel?.formattedIVM
    }

    override fun onCleared() {
        cartItemCountLiveData?.removeObserver(cartItemCountObserver)
        super.onCleared()
    }

    companion object {
        const val PAINT_SELECTED_COLOR = "paintConfigSelectedColor"
    }

    class Factory @Inject constructor(
        private val paintConfiguratorRepository: PaintConfiguratorRepository,
        @Named("IoDispatcher")
        private val ioDispatcher: CoroutineDispatcher,
        private val paintConfiguratorAnalyticsHelper: PaintConfiguratorAnalyticsHelper,
        private val cartQuantityHelper: CartQuantityHelper?,
        private val localRemoteConfig: LocalRemoteConfigImpl,
        private val resourceProvider: ResourceProvider,
        private val pdpGaugeAnalyticsHelper: PDPGaugeAnalyticsHelper,
    ) : ViewModelStateFactory<PaintConfiguratorViewModel> {
        override fun create(handle: SavedStateHandle): ViewModel {
            return PaintConfiguratorViewModel(
                handle,
                paintConfiguratorRepository,
                ioDispatcher,
                paintConfiguratorAnalyticsHelper,
                cartQuantityHelper,
                localRemoteConfig,
                resourceProvider,
                pdpGaugeAnalyticsHelper
            )
        }
    }
}
