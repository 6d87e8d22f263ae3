package com.zenmetix.liftoff.chatbot.composables

import com.zenmetix.liftoff.chatbot.R
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal data object ChatWindowTitleText {
    @Composable
    operator fun invoke() {
        // The chat window's title, the one ChatUITopAppBar shows by default.
        Text(text = stringResource(R.string.ask_me_everything_title))
    }
}
