package com.zenmetix.android.feature.loyalty.views

import kotlin.jvm.internal.MutablePropertyReference0Impl

private class ViewModelFactoryReference(receiver: Any) :
    MutablePropertyReference0Impl(
        receiver,
        LoyaltyDashboardFragment::class.java,
        "viewModelFactory",
        "getViewModelFactory()Landroidx/lifecycle/ViewModelProvider\$Factory;",
        0
    ) {
    /**
     * Reads the factory from the fragment, so the receiver must be a LoyaltyDashboardFragment or
     * the cast throws.
     */
    override fun get(): Any? = (receiver as LoyaltyDashboardFragment).viewModelFactory

}
