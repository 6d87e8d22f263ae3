package com.zenmetix.liftoff.chatbot.composables

import com.zenmetix.liftoff.chatbot.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.zenmetix.liftoff.chatbot.ui.theme.bodyFontSize
import com.zenmetix.liftoff.chatui.ui.theme.Green40

internal data object WebViewTextButtonContent {
    @Composable
    operator fun RowScope.invoke() {
        // Reuses the dialog string in Green40 as the button label.
        Text(
            text = stringResource(R.string.dialog),
            color = Green40,
            fontSize = bodyFontSize,
            textAlign = TextAlign.Start
        )
    }
}
