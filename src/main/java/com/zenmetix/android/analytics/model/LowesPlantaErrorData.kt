package com.zenmetix.android.analytics.model

import com.squareup.moshi.JsonClass

/**
 * All fields default to null, so any subset may be present in the JSON.
 */
@JsonClass(generateAdapter = true)
internal data class LowesPlantaErrorData(
    val errorMessage: String? = null,
    val errorStatus: Int? = null,
    val errorType: String? = null
) {
    companion object {
        /**
         * Takes errorStatus first while the constructor takes errorMessage first, so arguments are
         * reordered here.
         */
        @JvmStatic
        fun create(
            errorStatus: Int?, errorMessage: String?, errorType: String?
        ): LowesPlantaErrorData = LowesPlantaErrorData(errorMessage, errorStatus, errorType)
    }
}
