package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout

/**
 * Each payment option has three parts: whether it is enabled, whether this order is eligible, and
 * an optional alert text for when it isn't.
 */
class AvailablePaymentOptionsModel(
    // Progressive Leasing
    val isProgressiveLeasingEnabled: Boolean = false,
    val isProgressiveLeasingEligible: Boolean = false,
    val progressiveIneligibleAlert: String? = null,

    val isLowesPayEnabled: Boolean = false,
    val isLowesPayEligible: Boolean = false,
    val lowesPayIneligibleAlert: String? = null,


    // PayPal options
    val isPaypalEnabled: Boolean = false,
    val isPaypalEligible: Boolean = false,
    val paypalIneligibleAlert: String? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AvailablePaymentOptionsModel) return false

        if (isProgressiveLeasingEnabled != other.isProgressiveLeasingEnabled) return false
        if (isProgressiveLeasingEligible != other.isProgressiveLeasingEligible) return false
        if (progressiveIneligibleAlert != other.progressiveIneligibleAlert) return false
        if (isLowesPayEnabled != other.isLowesPayEnabled) return false
        if (isLowesPayEligible != other.isLowesPayEligible) return false
        if (lowesPayIneligibleAlert != other.lowesPayIneligibleAlert) return false
        if (isPaypalEnabled != other.isPaypalEnabled) return false
        if (isPaypalEligible != other.isPaypalEligible) return false
        if (paypalIneligibleAlert != other.paypalIneligibleAlert) return false

        return true
    }

    /**
     * Booleans fold in as 1 or 0 and nullable strings as 0 when null, each step multiplied by 31
     * in field order; e.g. only the first two flags true gives 1 then 31*1+1 = 32 before the next
     * field. Reordering steps changes hashes but not equality.
     */
    override fun hashCode(): Int {
        var result = if (isProgressiveLeasingEnabled) 1 else 0
        result = 31 * result + (if (isProgressiveLeasingEligible) 1 else 0)
        result = 31 * result + progressiveIneligibleAlert.hashCode()
        result = 31 * result + (if (isLowesPayEnabled) 1 else 0)
        result = 31 * result + (if (isLowesPayEligible) 1 else 0)
        result = 31 * result + lowesPayIneligibleAlert.hashCode()
        result = 31 * result + (if (isPaypalEnabled) 1 else 0)
        result = 31 * result + (if (isPaypalEligible) 1 else 0)
        result = 31 * result + paypalIneligibleAlert.hashCode()
        return result
    }

    override fun toString(): String {
        return "AvailablePaymentOptionsModel(isProgressiveLeasingEnabled=$isProgressiveLeasingEnabled, " +
                "isProgressiveLeasingEligible=$isProgressiveLeasingEligible, " +
                "progressiveIneligibleAlert=$progressiveIneligibleAlert, " +
                "isLowesPayEnabled=$isLowesPayEnabled, " +
                "isLowesPayEligible=$isLowesPayEligible, " +
                "lowesPayIneligibleAlert=$lowesPayIneligibleAlert, " +
                "isPaypalEnabled=$isPaypalEnabled, " +
                "isPaypalEligible=$isPaypalEligible, " +
                "paypalIneligibleAlert=$paypalIneligibleAlert)"
    }
}
