package com.zenmetix.android.feature.select.data.repository.paintconfigurator

import com.zenmetix.android.core.debug.LocalRemoteConfigImpl
import com.zenmetix.android.core.paintconfigurator.PaintConfiguratorDetailRequest
import com.zenmetix.android.core.presentation.Failure
import com.zenmetix.android.core.presentation.ResponseState
import com.zenmetix.android.core.presentation.Success
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.core.remote.config
import com.zenmetix.android.feature.select.data.model.response.paintconfigurator.Color
import com.zenmetix.android.feature.select.data.model.response.paintconfigurator.PaintConfiguratorColorGridRequest
import com.zenmetix.android.feature.select.data.model.response.paintconfigurator.PaintConfiguratorMapper
import com.zenmetix.android.feature.select.data.repository.remote.paintconfigurator.PaintConfiguratorService
import com.zenmetix.android.feature.select.presentation.uimodel.paintconfigurator.PaintConfiguratorDetailUIModel
import com.zenmetix.android.feature.select.presentation.uimodel.paintconfigurator.PaintConfiguratorUIModel
import com.zenmetix.android.feature.select.utils.SelectDevlyticsUtil
import com.zenmetix.android.sdk.network.manager.StoreManager

import javax.inject.Inject

import timber.log.Timber

class PaintConfiguratorRepository @Inject constructor(
    private val paintConfiguratorService: PaintConfiguratorService,
    localRemoteConfig: LocalRemoteConfigImpl
) {
    /**
     * The result is either Success holding the colour list or Failure. Callers must check the
     * type, because the declared return is Any.
     */
    suspend fun getAllColors(): Any?{

        return try {
            val response = paintConfiguratorService.getColors(
                PaintConfiguratorService.basePath,
                "v1")

            val rawResponse = response.raw()
            // isSuccessful covers only HTTP codes 200–299. Any other code is logged with its code
            // and message, then returned as a Failure with an empty exception.
            if (rawResponse.isSuccessful) {
                val types = response.body() as List<Color>
                Success(types)
            } else {
                SelectDevlyticsUtil.logError(
                    reason = "Error fetching paint configurator colors_${rawResponse.code}${rawResponse.message}",
                    errorCode = "paint_configurator_fetch_colors_unknown_failure",
                    screenName = "paint_configurator_detail"
                )
                Failure(Exception())
            }
        } catch (e: Exception) {
            // Network, parsing and other thrown exceptions all end here. They are logged under the
            // same error code as HTTP failures, and the original exception is kept in the Failure.
            SelectDevlyticsUtil.logError(
                reason = "Error fetching paint configurator colors_${e.message}",
                errorCode = "paint_configurator_fetch_colors_unknown_failure",
                screenName = "paint_configurator_detail"
            )
            Timber.d(e.message)
            Failure(e)
        }

    }

    suspend fun getColorGridAndScenes(request: PaintConfiguratorColorGridRequest): ResponseState<PaintConfiguratorUIModel> {

        fun createFailureKey(): String {
            // This key is logged as the screen name so each failure carries the selection that
            // caused it. Fields that are null appear as the text "null".
            return "paint_configurator_detail_colorFamily_${request.colorFamily}_colorCollection_${request.colorCollection}_rgb_${request.rgb}"
        }

        return try {
            val response = paintConfiguratorService.getColorGrid(
                PaintConfiguratorService.basePath,
                "v1",
                request.colorFamily,
                request.colorCollection,
                request.colorNumber,
                request.associations,
                request.rgb?.replace(",","")
            )

            val rawResponse = response.raw()
            val apiResponse = response.body()
            // The mapper runs before the status check, so it also receives the body of error
            // responses, which may be null. A null result counts as a failure even on a 2xx
            // response.
            val uiModel = PaintConfiguratorMapper.mapColorGrid(apiResponse)

            if (rawResponse.isSuccessful && uiModel != null) {
                Success(uiModel)
            } else {
                SelectDevlyticsUtil.logError(
                    reason = "Error fetching paint configurator color grid and scenes_${rawResponse.code}${rawResponse.message}",
                    errorCode = "paint_configurator_color_grid_unknown_failure",
                    screenName = createFailureKey()
                )
                Failure(Exception())
            }
        } catch (e: Exception) {
            SelectDevlyticsUtil.logError(
                reason = "Error fetching paint configurator color grid and scenes_${e.message}",
                errorCode = "paint_configurator_color_grid_unknown_failure",
                screenName = createFailureKey()
            )
            Timber.d(e.message)
            Failure(e)
        }

    }

    suspend fun getPaintConfiguratorDetails(request: PaintConfiguratorDetailRequest): ResponseState<PaintConfiguratorDetailUIModel> {

        fun createFailureKey(): String {
            // This is the same idea as the colour grid key, adding name, location, sheen and size
            // so failed detail lookups can be told apart.
            return "paint_configurator_detail_colorFamily_${request.colorFamily}_colorCollection_${request.colorCollection}" +
                    "_colorName_${request.colorName}_rgb_${request.colorRGB}_locationType_${request.typeValue}" +
                    "_sheen_${request.sheenValue}_size_${request.sizeValue}"
        }

        return try {
            val response = paintConfiguratorService.getPaintConfiguratorDetail(
                PaintConfiguratorService.basePath,
                "v1",
                request.colorName,
                request.colorNumber,
                StoreManager.getInstance().currentStore?.storeId.orEmpty(),
                CoreRemoteUtils.config.retailerCode,
                request.typeValue,
                request.sheenValue,
                request.sizeValue,
                true
            )

            val rawResponse = response.raw()
            val apiResponse = response.body()
            // The mapper only runs when the body is non-null. A missing body leaves uiModel null,
            // which leads to the failure branch.
            val uiModel = apiResponse?.let { PaintConfiguratorMapper.mapDetails(request.colorName, request.colorNumber, it) }

            // A 2xx response whose mapped model has a null or empty property list is treated as a
            // failure and logged like an HTTP error.
            if (rawResponse.isSuccessful && uiModel != null && !uiModel.paintConfigPropertyList.isNullOrEmpty()) {
                Success(uiModel)
            } else {
                SelectDevlyticsUtil.logError(
                    reason = "Error fetching paint configurator details_${rawResponse.code}${rawResponse.message}",
                    errorCode = "paint_configurator_details_unknown_failure",
                    screenName = createFailureKey()
                )
                Failure(Exception())
            }
        } catch (e: Exception) {
            SelectDevlyticsUtil.logError(
                reason = "Error fetching paint configurator details_${e.message}",
                errorCode = "paint_configurator_details_unknown_failure",
                screenName = createFailureKey()
            )
            Timber.d(e.message)
            Failure(e)
        }
    }

}
