package com.zenmetix.liftoff.chatbot.composables

import com.zenmetix.liftoff.chatbot.R
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource

internal data object DefaultBottomSheetToolbarIcon {
    @Composable
    operator fun invoke() {
        // The label joins two strings with a space, so both parts are read together as one
        // description.
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_storefront),
            contentDescription = stringResource(R.string.dialog) + " " + stringResource(R.string.cd_selected_toolbar_icon),
        )
    }
}
