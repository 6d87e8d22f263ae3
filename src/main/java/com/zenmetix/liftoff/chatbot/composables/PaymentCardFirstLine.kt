package com.zenmetix.liftoff.chatbot.composables

import com.zenmetix.liftoff.chatbot.R
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.zenmetix.liftoff.chatbot.ui.theme.bodyFontSize
import com.zenmetix.liftoff.chatbot.ui.theme.textVerticalPadding

internal data object PaymentCardFirstLine {
    @Composable
    operator fun RowScope.invoke() {
        Row {
            // pickByLanguage chooses between the default and the _es string ids; stringResource
            // then loads whichever id it returns.
            val instructions = pickByLanguage(
                R.string.pay_in_store_instructions_line1,
                R.string.pay_in_store_instructions_line1_es,
            )
            // Equal top and bottom padding keeps both payment lines spaced the same way.
            Text(
                text = stringResource(instructions),
                modifier = Modifier
                    .padding(top = textVerticalPadding, bottom = textVerticalPadding),
                fontSize = bodyFontSize,
                textAlign = TextAlign.Center,
            )
        }
    }
}
