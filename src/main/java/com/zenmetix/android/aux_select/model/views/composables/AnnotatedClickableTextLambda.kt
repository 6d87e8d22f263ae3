package com.zenmetix.android.aux_select.model.views.composables

import androidx.compose.runtime.Composable

private class AnnotatedClickableTextLambda(
    val onClick: () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The click handler is the only state carried into the text.
        AnnotatedClickableText(onClick)
    }
}
