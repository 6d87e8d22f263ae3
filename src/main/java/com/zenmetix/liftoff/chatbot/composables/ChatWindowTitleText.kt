package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal data object ChatWindowTitleText {
    @Composable
    operator fun invoke() {
        // Resolves the title from a raw numeric resource id rather than an R.string name.
        Text(text = stringResource(2132023634))
    }
}
