package com.zenmetix.liftoff.chatbot.composables

import com.zenmetix.liftoff.chatbot.R
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.zenmetix.liftoff.chatbot.ui.theme.bodyFontSize
import com.zenmetix.liftoff.chatbot.ui.theme.bodyLetterSpacing
import com.zenmetix.liftoff.chatbot.ui.theme.bodyLineHeight
import com.zenmetix.liftoff.chatbot.ui.theme.dialogSpacerSize

internal data object EndChatDialogContent {
	@Composable
	operator fun invoke() {
		Column(
			modifier = Modifier,
		) {
			// Only the title sets black and bold; the body below keeps the default colour and
			// weight.
			Text(
				text = stringResource(R.string.end_chat_dialog_need_more_help_title),
				modifier = Modifier.fillMaxWidth(1.0f),
				style = TextStyle(
					color = Color.Black,
					fontSize = bodyFontSize,
					fontWeight = FontWeight.Bold,
					letterSpacing = bodyLetterSpacing,
					textAlign = TextAlign.Center,
					lineHeight = bodyLineHeight,
				),
			)

			// Fixed gap between title and body; dialogSpacerSize sets both dimensions.
			Spacer(modifier = Modifier.size(dialogSpacerSize))

			// Shares font size, spacing and line height with the title, so only weight and colour
			// set them apart.
			Text(
				text = stringResource(R.string.end_chat_dialog_content),
				modifier = Modifier.fillMaxWidth(1.0f),
				style = TextStyle(
					fontSize = bodyFontSize,
					letterSpacing = bodyLetterSpacing,
					textAlign = TextAlign.Center,
					lineHeight = bodyLineHeight,
				),
			)
		}
	}
}
