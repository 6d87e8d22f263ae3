package com.zenmetix.liftoff.chatbot.composables

import com.zenmetix.liftoff.chatbot.R
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource

internal data object StorePurchasesIcon {
	@Composable
	operator fun invoke() {
		// The label joins the past store purchases text with the selected toolbar suffix.
		Icon(
			imageVector = ImageVector.vectorResource(R.drawable.ic_material_history),
			contentDescription = stringResource(R.string.past_store_purchases) + " " + stringResource(R.string.cd_selected_toolbar_icon),
		)
	}
}
