package com.zenmetix.android.analytics.helper

import com.zenmetix.android.analytics.GaugeAnalyticsManager
import com.zenmetix.android.analytics.model.LowesPlantaErrorData
import com.zenmetix.android.analytics.variable.GaugeEvent
import com.zenmetix.android.analytics.variable.GaugePage
import com.zenmetix.android.analytics.variable.GaugeVariable
import com.zenmetix.android.analytics.variable.GaugeVariableMap

import javax.inject.Inject

class PlantLensAnalyticsHelper @Inject constructor()
{
     /**
      * Builds "type:status:message", with spaces in the message turned into underscores and the
      * message lowercased. For example, "net", 500 and "Not Found." give "net:500:not_found". A
      * null field is written as "null", and null error data leaves the value empty.
      */
     fun trackImageSearchFailure(plantaErrorData:LowesPlantaErrorData?)
    {
        val error = GaugeVariableMap()
        error.clear()
        val errorVariable = GaugeVariable.list2

        val planta = StringBuilder()
        plantaErrorData?.let {
            val message = it.errorMessage?.replace(" ", "_")?.lowercase()
            planta.append(it.errorType).append(":")
            planta.append(it.errorStatus).append(":")
            planta.append(message)
        }
        // Only one trailing period is removed.
        if (planta.isNotEmpty() && planta.last() == '.') {
            planta.deleteCharAt(planta.length - 1)
        }


        error.putVariable(errorVariable, planta.toString())

         GaugeAnalyticsManager.addPageVariables(
             GaugePage.PLANT_LENS,
            error
        )
        GaugeAnalyticsManager.trackEvent(
            event = GaugeEvent.PLANTA_IMAGE_SEARCH_FAILURE,
            gaugeVariableMap = error,
            false
        )
    }
    fun trackProductListImpression(scenarioName:String?, products: List<String>?) {
        val gaugeVariableMap = GaugeVariableMap()
        gaugeVariableMap.clear()
        val prefix = GaugeVariable.product_id
        CoreAnalyticsHelper()
        var productIdValue = ""
        // For example, ["a", "b"] gives "1:a:lowes_planta|2:b:lowes_planta", and the final '|' is
        // trimmed. A null or empty list leaves the value as an empty string.
        products?.takeIf { it.isNotEmpty() }?.run {
            val plantaBuilder = StringBuilder()
            products.forEachIndexed { index, product ->
                plantaBuilder.append("${index + 1}:$product").append(":lowes_planta|")
            }
            if (plantaBuilder.isNotEmpty() && plantaBuilder.last() == '|') {
                plantaBuilder.deleteCharAt(plantaBuilder.length - 1)
            }
            productIdValue = plantaBuilder.toString()
        }
        gaugeVariableMap.putVariable(prefix, productIdValue)
        // The size is stored as null for a null list and as 0 for an empty one.
        gaugeVariableMap.put("products_size",products?.size)
        if (scenarioName != null) {
            gaugeVariableMap.put("scenario_name",scenarioName)
        }

        GaugeAnalyticsManager.addPageVariables(
            GaugePage.PLANT_LENS,
            gaugeVariableMap
        )
        GaugeAnalyticsManager.trackEvent(
            event = GaugeEvent.PLANTA_PRODUCT_LIST_IMPRESSION,
            gaugeVariableMap = gaugeVariableMap,
            false
        )
    }
    fun trackProductClick(productId: String?,scenarioName:String?) {
        val gaugeMap = GaugeVariableMap()
        var productIdValue = ""
        gaugeMap.clear()
        (productId?.takeIf { it.isNotEmpty() })?.run {
            val productBuilder = StringBuilder(this).append(":1:lowes_planta")
            if (productBuilder.isNotEmpty() && productBuilder.last() == '|') {
                productBuilder.deleteCharAt(productBuilder.length - 1)
            }
            productIdValue = productBuilder.toString()
        } ?: run {
            productIdValue = ""
        }
        gaugeMap.putVariable(GaugeVariable.product_id, productIdValue)
        if (scenarioName != null) {
            gaugeMap.put("scenario_name",scenarioName)
        }

        GaugeAnalyticsManager.addPageVariables(
            GaugePage.PLANT_LENS,
            gaugeMap
        )
        GaugeAnalyticsManager.trackEvent(
            event = GaugeEvent.PLANTA_PRODUCT_LIST_CLICK,
            gaugeVariableMap = gaugeMap,
            false
        )
    }
    fun trackCurrentlyUnavailable(productSize:Int?,scenarioName:String?) {
        val gaugeMap = GaugeVariableMap()
        gaugeMap.clear()
        // The size is stored as given, including null.
        gaugeMap.put("products_size", productSize)
        if (scenarioName != null) {
            gaugeMap.put("scenario_name",scenarioName)
        }

        GaugeAnalyticsManager.addPageVariables(
            GaugePage.PLANT_LENS,
            gaugeMap
        )
        GaugeAnalyticsManager.trackEvent(
            event = GaugeEvent.PLANTA_CURRENTLY_UNAVAILABLE_IMPRESSION,
            gaugeVariableMap = gaugeMap,
            false
        )
    }

    companion object
}
