package com.zenmetix.android.feature.search.plantlens.views.composables

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.zenmetix.blueprint.compose.component.button.BPButton
import com.zenmetix.blueprint.compose.component.button.ButtonContentUiModel
import com.zenmetix.blueprint.compose.component.button.ButtonType
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

@Composable
fun PlantDiagnosisModalDialog(
    @StringRes titleResId: Int,
    @StringRes messageResId: Int,
    @DrawableRes imageResId: Int,
    @StringRes negativeTextRes: Int,
    @StringRes positiveTextRes: Int,
    onPositiveClick: () -> Unit,
    onNegativeClick: () -> Unit
) {
    // Back press and outside taps are both disabled and onDismissRequest does nothing, so the
    // dialog closes only when the caller stops composing it, normally from one of the two button
    // callbacks.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )
    ) {
        // Clip comes before background so the white fill takes the rounded corners; the
        // RectangleShape fill is cut by the clip, and swapping the order would paint square
        // corners.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(BPSize.dialogCornerRadius))
                .background(color = Color.White, shape = RectangleShape)
                .padding(
                    start = BPSize.dialogHorizontalPadding,
                    top = BPSize.dialogTopPadding,
                    end = BPSize.dialogHorizontalPadding,
                    bottom = BPSize.dialogBottomPadding
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(titleResId),
                style = BPFont.titleTextStyle
                    .copy(color = BPColor.Labels.primary)
            )
            DialogImage(imageResId = imageResId)
            // Top padding reuses the corner-radius size as its gap below the image; changing
            // dialogCornerRadius also moves this text.
            Text(
                text = stringResource(messageResId),
                modifier = Modifier.padding(top = BPSize.dialogCornerRadius),
                style = BPFont.bodyTextStyle.copy(color = BPColor.Labels.primary),
                textAlign = TextAlign.Center
            )
            DialogButtonRow(
                negativeTextRes = negativeTextRes,
                positiveTextRes = positiveTextRes,
                onPositiveClick = onPositiveClick,
                onNegativeClick = onNegativeClick
            )
        }
    }

}

@Composable
private fun DialogImage(
    @DrawableRes imageResId: Int
) {
    // The image is decorative, so contentDescription is null and screen readers skip it. Fit
    // scales the drawable to the fixed square without cropping.
    Image(
        modifier = Modifier
            .padding(top = BPSize.dialogTopPadding)
            .size(BPSize.dialogImageSize),
        painter = painterResource(id = imageResId),
        contentDescription = null,
        contentScale = ContentScale.Fit
    )
}

@Composable
private fun DialogButtonRow(
    @StringRes negativeTextRes: Int,
    @StringRes positiveTextRes: Int,
    onPositiveClick: () -> Unit,
    onNegativeClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .padding(top = BPSize.buttonRowTopPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Both buttons take weight 1f, so they split the row width evenly; each adds buttonSpacing
        // on its inner side, leaving twice buttonSpacing between them.
        BPButton(
            modifier = Modifier
                .weight(1f)
                .padding(end = BPSize.buttonSpacing),
            type = ButtonType.OUTLINED,
            onClick = onNegativeClick,
            content = ButtonContentUiModel(text = stringResource(negativeTextRes)),

            )
        // The filled positive action sits on the right, after the outlined negative one.
        BPButton(
            modifier = Modifier
                .weight(1f)
                .padding(start = BPSize.buttonSpacing),
            type = ButtonType.FILLED,
            onClick = onPositiveClick,
            content = ButtonContentUiModel(text = stringResource(positiveTextRes)),
        )
    }
}
