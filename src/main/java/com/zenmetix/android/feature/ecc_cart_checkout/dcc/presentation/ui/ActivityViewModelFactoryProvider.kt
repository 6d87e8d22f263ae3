package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.ui

import androidx.fragment.app.Fragment

class ActivityViewModelFactoryProvider(
    private val fragment: Fragment
) : Function0<Any?> {
    /**
     * Uses the activity's default factory, matching the activity-scoped store.
     */
    override fun invoke(): Any {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
