package com.zenmetix.android.core.remote

/**
 * Pairs each app environment with a Lowes environment and a Kong environment; PERF and SIT4 both
 * use the Kong PREPROD entry.
 */
enum class MobileEnvironment(
    val lowesEnvironment: LowesEnvironment,
    val kongEnvironment: KongEnvironment
) {
    PRODUCTION(LowesEnvironment.PROD, KongEnvironment.PROD),
    PERF(LowesEnvironment.PERF, KongEnvironment.PREPROD),
    SIT4(LowesEnvironment.SIT4, KongEnvironment.PREPROD),
    DEV(LowesEnvironment.DEV34, KongEnvironment.DEV);

    /** The zip code the plant-identification service is asked with in this environment. */
    val plantaRequestParam: String
        get() = PLANTA_ZIP_CODE

    companion object {
        /**
         * Holds every entry in declaration order.
         */
        private val envList = values()

        private const val PLANTA_ZIP_CODE = "10001"

    }
}
