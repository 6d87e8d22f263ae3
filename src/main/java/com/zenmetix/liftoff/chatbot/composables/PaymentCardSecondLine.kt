package com.zenmetix.liftoff.chatbot.composables

import com.zenmetix.liftoff.chatbot.R
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import com.zenmetix.liftoff.chatbot.ui.theme.linkFontSize
import com.zenmetix.liftoff.chatbot.ui.theme.textVerticalPadding

internal data object PaymentCardSecondLine {
    @Composable
    operator fun RowScope.invoke() {
        Row {
            // The second line uses the same language choice as the first, so both lines come from
            // one language.
            val instruction = pickByLanguage(
                R.string.pay_in_store_instructions_line2,
                R.string.pay_in_store_instructions_line2_es,
            )
            // Uses linkFontSize with an underline so this line reads as a link, unlike the first
            // line's centred body text.
            Text(
                text = stringResource(instruction),
                modifier = Modifier
                    .padding(top = textVerticalPadding, bottom = textVerticalPadding),
                fontSize = linkFontSize,
                style = TextStyle(
                    textDecoration = TextDecoration.Underline
                )
            )
        }
    }
}
