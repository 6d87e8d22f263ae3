package com.zenmetix.android.aux_select.model.views.composables

import androidx.compose.runtime.Composable

/**
 * Stateless wrapper: it captures nothing, so every call renders the same title.
 */
private class BottomSheetTitleLambda : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        BottomSheetTitle()
    }
}
