package com.zenmetix.android.aux_select.model.views.composables

import androidx.compose.runtime.Composable

private class BottomAppBarComposableLambda(
    val onClick: () -> Unit,
    val text: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Arguments are passed as text then onClick, the reverse of the constructor order.
        BottomAppBarComposable(text, onClick)
    }
}
