package com.zenmetix.android.feature.post_purchase.util.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource

import com.zenmetix.android.feature.post_purchase.util.ui_models.PriceMatchButtonUIModel
import com.zenmetix.blueprint.compose.component.button.BPButton
import com.zenmetix.blueprint.compose.component.button.ButtonContentUiModel
import com.zenmetix.blueprint.compose.component.button.ButtonType
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPSize

/**
 * Primary and secondary button goes here.
 */
@Composable
fun PriceMatchButtonBlockComposable(uiModel: PriceMatchButtonUIModel) {
    // The fixed background and padding wrap both buttons, so the block keeps the same frame when
    // only one button is shown.
    Column(
        modifier = Modifier.background(
            color = BPColor.Constant.background,
            shape = RectangleShape
        ).padding(horizontal = BPSize.padding, vertical = BPSize.spacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Primary
        uiModel.primaryButton?.let {
            // A null primaryButton draws nothing; when both are null, only the padded empty Column
            // remains.
            BPButton(
                modifier = Modifier.padding(vertical = BPSize.buttonSpacing)
                    .fillMaxWidth(),
                content = ButtonContentUiModel(
                    text = it.labelResId?.let { id -> stringResource(id = id) },
                    iconRes = it.icon
                ),
                onClick = remember(it) { { it.onClick.invoke() } },
            )
        }
        // Secondary
        uiModel.secondaryButton?.let {
            // The secondary button has no icon but can show loading; a null isLoading counts as
            // not loading.
            BPButton(modifier = Modifier
                    .padding(vertical = BPSize.buttonSpacing)
                    .fillMaxWidth(),
                type = ButtonType.TONAL,
                content = ButtonContentUiModel(
                    text = it.labelResId?.let { id -> stringResource(id = id) }
                ),
                isLoading = it.isLoading ?: false,
                onClick = remember(it) { { it.onClick.invoke() } },
            )
        }
    }
}
