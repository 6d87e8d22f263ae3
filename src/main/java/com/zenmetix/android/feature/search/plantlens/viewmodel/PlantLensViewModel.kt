package com.zenmetix.android.feature.search.plantlens.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenmetix.android.R
import com.zenmetix.android.analytics.helper.PlantLensAnalyticsHelper
import com.zenmetix.android.analytics.model.LowesPlantaErrorData
import com.zenmetix.android.analytics.model.LowesPlantaImageSuccessData
import com.zenmetix.android.core.debug.LocalRemoteConfigImpl
import com.zenmetix.android.core.debug.SwitchDevControl
import com.zenmetix.android.core.helper.UserManager
import com.zenmetix.android.core.presentation.Failure
import com.zenmetix.android.core.presentation.Success
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.core.utils.ResourceProvider
import com.zenmetix.android.core.utils.SingleLiveEvent
import com.zenmetix.android.feature.search.combinedscan.model.CameraPermissionEvent
import com.zenmetix.android.feature.search.plantlens.PlantLensNavigationEvent
import com.zenmetix.android.feature.search.plantlens.remote.PlantLensMapper
import com.zenmetix.android.feature.search.plantlens.remote.PlantLensMapper.Companion.toShopProductsUiModel
import com.zenmetix.android.feature.search.plantlens.remote.PlantLensRepository
import com.zenmetix.android.feature.search.plantlens.remote.model.response.PlantListResponse
import com.zenmetix.android.feature.search.plantlens.remote.model.response.ShopPlantItemsResponse
import com.zenmetix.android.feature.search.plantlens.uimodels.PlantDetailsUIModel
import com.zenmetix.android.feature.search.plantlens.uimodels.PlantImageErrorMessage
import com.zenmetix.android.feature.search.plantlens.uimodels.PlantLensShopProductsUiModel
import com.zenmetix.android.feature.search.plantlens.uimodels.ShopButtonUIState
import com.zenmetix.android.feature.search.plantlens.utils.PlantLensError
import helper.MapHelper
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import okhttp3.MultipartBody

class PlantLensViewModel @Inject constructor(
    val localRemoteConfig: LocalRemoteConfigImpl,
    val repository: PlantLensRepository,
    val plantLensMapper: PlantLensMapper,
    resourceProvider: ResourceProvider,
    val plantLensAnalyticsHelper: PlantLensAnalyticsHelper,
    @Named("IoDispatcher") val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    // Single-shot navigation events exposed as LiveData.
    private val navigationEvent = SingleLiveEvent<PlantLensNavigationEvent>()
    val navigationLiveData = navigationEvent

    private val mutableNavigationFlow =
        MutableSharedFlow<PlantLensNavigationEvent>()
    val navigationFlow = mutableNavigationFlow.asSharedFlow()

    private val snackbarState = MutableStateFlow(R.string.plantlens_snackbar_initial_message)

    @OptIn(ExperimentalCoroutinesApi::class)
    val snackbarMessage =
        snackbarState.asStateFlow().transformLatest {
            delay(5000L)
            emit(R.string.plantlens_plant_match_no_matches_message)
        }

    private val plantDetailsState: MutableStateFlow<PlantDetailsUIModel> = MutableStateFlow(PlantDetailsUIModel())
    val plantDetails: StateFlow<PlantDetailsUIModel> = plantDetailsState.asStateFlow()

    private val shopButtonState = MutableStateFlow(ShopButtonUIState())
    val shopButton = shopButtonState.asStateFlow()

    /** The camera permission dialog's outcomes, which the camera screen acts on. */
    val cameraPermissionEvents = SingleLiveEvent<CameraPermissionEvent>()

    private val shopProductsState = MutableStateFlow(PlantLensShopProductsUiModel())
    val shopProducts = shopProductsState.asStateFlow()

    companion object {
        // After an upload, the first match is selected.
        private const val defaultIndex = 0

    }

    /**
     * A null or empty list sends NoOmniIDMatch. Otherwise the elvis never fires, because launch
     * always returns a non-null Job.
     */
    fun getPlantList(plantIds: List<String?>?) {
        plantIds?.takeIf { it.isNotEmpty() }?.run {
            viewModelScope.launch(ioDispatcher) {
                // Null ids become empty entries, e.g. ["a", null, "b"] gives "a,,b".
                val payload = this@run.joinToString(",") {it ?: ""}
                val sessionId = MapHelper.getSessionId(UserManager)
                val storeData = CoreRemoteUtils.storeData
                val shopResponse = repository.getPlantShopProducts(
                    payload,
                    sessionId,
                    storeData.storeId,
                    storeData.state,
                    storeData.zipCode
                )
                if (shopResponse is Success<*>) {
                    val items = (shopResponse.data as ShopPlantItemsResponse).productList
                    shopProductsState.update {
                        items.toShopProductsUiModel()
                    }
                    navigator(PlantLensNavigationEvent.NavigateToShopProductsFragment)
                    // This reads the state just set by the update above, so the impression check
                    // sees the mapped products.
                    shopProducts.value.shopPlantsUiModel.run {
                        if (!this.isNullOrEmpty()) {
                            plantLensAnalyticsHelper.trackProductListImpression(
                                scenarioName =
                                if (localRemoteConfig.isEnabled(SwitchDevControl.ENABLE_PLANTA_PHASE2)) "planta_identify:shop_product_suggestion_impression"
                                else null,
                                products = plantIds?.filterNotNull()
                            )
                        } else {
                            plantLensAnalyticsHelper.trackCurrentlyUnavailable(
                                scenarioName =
                                if (localRemoteConfig.isEnabled(SwitchDevControl.ENABLE_PLANTA_PHASE2)) "planta_identify:shop_product_suggestion_unavailable"
                                else null,
                                productSize = plantIds?.size
                            )
                        }
                    }
                } else if (shopResponse is Failure<*>) {
                    shopPlantError()
                } else {
                    shopPlantError()

                }
            }
        } ?: navigator(PlantLensNavigationEvent.NoOmniIDMatch)

    }

    /**
     * Network failures only navigate and leave plant details untouched. A null throwable falls to
     * the generic error branch.
     */
    fun handleError(throwable: Throwable?) {
        when {
            throwable is UnknownHostException
                    || throwable is SocketTimeoutException
                    || throwable is java.net.ConnectException -> {
                navigator(PlantLensNavigationEvent.NoInternetConnection)
            }

            else -> {
                // NoPlantsAvailableError is matched by type. The other three errors are matched by
                // equality.
                val isNoPlantsAvailable =
                    ((throwable is PlantLensError.NoPlantsAvailableError) || throwable == PlantLensError.SensitiveDetailsError || throwable == PlantLensError.PlantNotAPlantError || throwable == PlantLensError.PlantNotFoundError)
                // Navigation is requested before the error message is written, but the emit runs
                // in its own coroutine, so the two may reach collectors in either order.
                navigator(PlantLensNavigationEvent.Failure)

                if (isNoPlantsAvailable) {
                    plantDetailsState.update {
                        PlantDetailsUIModel.withUploadErrorMessage(
                            it,
                            PlantImageErrorMessage(R.string.plantlens_plant_identification_failed, R.string.plantlens_plant_match_no_matches)
                        )
                    }
                } else {
                    plantDetailsState.update {
                        PlantDetailsUIModel.withUploadErrorMessage(
                            it,
                            PlantImageErrorMessage(R.string.plantlens_plant_identification_error, R.string.plantlens_plant_match_failed_message)
                        )
                    }
                }
            }
        }
    }

    /**
     * The shared flow has no replay or buffer, so emit suspends until every current collector has
     * the event. An event sent while nothing is collecting is dropped.
     */
    fun navigator(screen: PlantLensNavigationEvent) {
        viewModelScope.launch { mutableNavigationFlow.emit(screen) }
    }

    /**
     * The error flag clears itself after 2.5 seconds. Each call starts its own timer, so an
     * earlier timer can clear a later error early.
     */
    private fun shopPlantError() {
        shopProductsState.update { state ->
            state.copy(isShopPlantError = true)
        }
        viewModelScope.launch {
            delay(2500L)
            shopProductsState.update { state ->
                state.copy(isShopPlantError = false)
            }
        }
    }

    /**
     * When plantUIModel is non-null, index must lie within it. When it is null, the button shows
     * not_ready with no item ids.
     */
    fun selectPlant(index: Int) {
        // Picking a plant hides any pending shop error straight away.
        shopProductsState.update { state ->
            state.copy(isShopPlantError = false)
        }
        val plant = plantDetailsState.value.plantUIModel?.let { list -> list[index] }
        shopButtonState.update {
            ShopButtonUIState(
                shopButtonRes =
                if (plant?.ominiItemIds.isNullOrEmpty()) {
                    R.string.not_ready
                } else R.string.shop_plant,
                ominiItemIds = plant?.ominiItemIds
            )
        }
    }

    fun uploadImage(file: MultipartBody.Part) {
        viewModelScope.launch(ioDispatcher) {
            when (val plantResponse = repository.uploadImageForPlants(file)) {
                is Success<*> -> {
                    val plantsData =
                        (plantResponse.data as PlantListResponse).plantListData?.plantData?.plants
                    plantDetailsState.update {
                        plantLensMapper.mapPlantDetails(plantsData)
                    }
                    // This must run after plant details are updated, so the shop button reflects
                    // the new first match.
                    selectPlant(defaultIndex)
                    navigator(PlantLensNavigationEvent.NavigateToTopMatchFragment)
                    (plantResponse.data as PlantListResponse?)?.run {
                        plantLensAnalyticsHelper.trackImageSearchSuccess(
                            plantDetailsState.value.plantUIModel?.map {
                                LowesPlantaImageSuccessData(
                                    localizedName = it.localizedName,
                                    omniItemIds = it.ominiItemIds
                                )
                            }
                        )
                    }
                }

                is Failure<*> -> {
                    // Error UI is updated before analytics is sent.
                    handleError(plantResponse.throwable)
                    (plantResponse.response as PlantListResponse?)?.run {
                        var errorData = LowesPlantaErrorData()
                        // An upload error takes precedence over a plant-list error. If neither is
                        // flagged, an empty LowesPlantaErrorData is sent.
                        if (imageUploadData?.hasError == true) {
                            errorData = LowesPlantaErrorData.create(
                                imageUploadData.errorStatus,
                                imageUploadData.errorMessage,
                                imageUploadData.errorType
                            )
                        } else {
                            if (plantListData?.hasError == true) {
                                errorData =
                                    LowesPlantaErrorData.create(
                                        plantListData.errorStatus,
                                        plantListData.errorMessage,
                                        plantListData.errorType
                                    )
                            }
                        }
                        plantLensAnalyticsHelper.trackImageSearchFailure(errorData)
                    } ?: run {
                        plantLensAnalyticsHelper.trackImageSearchFailure(null)
                    }
                }

                else -> {
                    // An unrecognised response shows the generic identification error.
                    handleError(null)
                }
            }
        }

    }
}
