package com.zenmetix.android.feature.ecc_cart_checkout.dagger

import dagger.Binds
import dagger.Module
import dagger.android.AndroidInjector

/**
 * Installs FragmentSubcomponent so its factory can be bound below.
 */
@Module(subcomponents = [FragmentSubcomponent::class])
abstract class FragmentSubmodules {
    /**
     * Exposes the subcomponent factory as a general AndroidInjector.Factory.
     */
    @Binds
    abstract fun bindSubcomponentFactory(factory: FragmentSubcomponent.Factory): AndroidInjector.Factory<out Any?>
}
