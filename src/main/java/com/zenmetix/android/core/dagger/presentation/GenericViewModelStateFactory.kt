package com.zenmetix.android.core.dagger.presentation

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

/** A [ViewModelStateFactory] as a ViewModelProvider factory: the handle holds [args] and the owner's saved state. */
class GenericViewModelStateFactory<T : ViewModel>(
    private val factory: ViewModelStateFactory<T>,
    owner: SavedStateRegistryOwner,
    args: Bundle? = null
) : AbstractSavedStateViewModelFactory(owner, args) {

    @Suppress("UNCHECKED_CAST")
    override fun <VM : ViewModel> create(key: String, modelClass: Class<VM>, handle: SavedStateHandle): VM =
        factory.create(handle) as VM
}
