package com.zenmetix.android.feature.ecc_cart_checkout.dagger

import com.zenmetix.android.feature.ecc_cart_checkout.ui.DeliverySelectAppointmentFragment
import dagger.BindsInstance
import dagger.Subcomponent
import dagger.android.AndroidInjector

/**
 * Injector for DeliverySelectAppointmentFragment, reached through the Any-typed factory below.
 */
@Subcomponent
interface FragmentSubcomponent : AndroidInjector<DeliverySelectAppointmentFragment> {
    @Subcomponent.Factory
    interface Factory : AndroidInjector.Factory<Any> {
        /**
         * The fragment is bound as Any, so bindings can only request it as Any.
         */
        override fun create(@BindsInstance fragment: Any): AndroidInjector<Any>
    }
}
