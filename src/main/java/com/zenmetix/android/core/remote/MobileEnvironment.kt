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

    companion object {
        /**
         * Holds every entry in declaration order.
         */
        private val envList = values()

    }
}
