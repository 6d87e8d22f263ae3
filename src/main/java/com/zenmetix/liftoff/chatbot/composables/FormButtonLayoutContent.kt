package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import com.zenmetix.liftoff.chatbot.R
import com.zenmetix.liftoff.chatbot.payload.request.ChatFormButtonModel
import com.zenmetix.liftoff.chatbot.ui.theme.iconEndPadding
import com.zenmetix.liftoff.chatbot.ui.theme.textSize
import com.zenmetix.liftoff.chatbot.ui.theme.verticalPadding

/**
 * Draws a form button's label, preceded by an action icon only when the button has a deeplink.
 */
class FormButtonLayoutContent(
    private val button: ChatFormButtonModel,
) {
    @Composable
    operator fun invoke() {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (button.deeplink != null) {
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_open_action),
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.Bottom).padding(end = iconEndPadding),
                )
            }
            // The same vertical padding above and below sets the button's height around the label.
            Text(
                modifier = Modifier.padding(top = verticalPadding, bottom = verticalPadding),
                text = button.value,
                fontSize = textSize,
                fontWeight = FontWeight.Normal)
        }
    }
}
