package com.zenmetix.android.core.dagger.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/** Builds a view model of type [T] from the saved state (the screen's arguments) of its owner. */
interface ViewModelStateFactory<T : ViewModel> {
    fun create(handle: SavedStateHandle): ViewModel
}
