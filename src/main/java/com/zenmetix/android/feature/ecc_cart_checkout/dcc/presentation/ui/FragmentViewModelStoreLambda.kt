package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the [ViewModelStore] of the lazily resolved [ViewModelStoreOwner].
 */
internal class FragmentViewModelStoreLambda(
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    /**
     * The owner is resolved on first call, not at construction, so building this before the owner
     * exists is fine; each call reads the store afresh.
     */
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
