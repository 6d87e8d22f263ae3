/*
 * A per-view-model creation hook that GenericViewModelStateFactory calls with the handle it has
 * prepared.
 */
package com.zenmetix.android.core.dagger.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/** Makes a view model that keeps its state in the given [SavedStateHandle]. */
interface ViewModelStateFactory<T : ViewModel> {
    fun create(handle: SavedStateHandle): ViewModel
}
