package com.zenmetix.android.feature.select.presentation.views.customviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.zenmetix.android.core.coil.Coil3Composable
import com.zenmetix.android.feature.select.R
import com.zenmetix.android.feature.select.presentation.uimodel.ProductGuideBottomSheetUIModel
import com.zenmetix.blueprint.compose.component.sheet.BPBottomSheet
import com.zenmetix.blueprint.compose.component.sheet.BPBottomSheetParams
import com.zenmetix.blueprint.compose.component.sheet.BottomSheetState
import com.zenmetix.blueprint.compose.component.sheet.rememberSheetState
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

/**
 * Renders the product guide bottom sheet based on the given UI model.
 *
 * @param uiModel The UI model containing the bottom sheet's state and content.
 */
@Composable
fun ProductGuideBottomSheetComposable(uiModel: ProductGuideBottomSheetUIModel) {
    // Only settled expanded or hidden states are accepted
    val state = rememberSheetState { state ->
        state == BottomSheetState.Expanded || state == BottomSheetState.Hidden
    }

    // Capping the sheet at half the available height gives the weighted image column inside a
    // bounded height to divide.
    val modifier = Modifier.fillMaxHeight(0.5f)
    // Closing the sheet only calls onDismiss when the model supplies one; with a null callback the
    // close action does nothing beyond what the sheet itself handles.
    BPBottomSheet(modifier = modifier, params = BPBottomSheetParams(onCloseIconClick = {
        uiModel.onDismiss?.let { it() }
    }, sheetState = state, onDismissRequest = { uiModel.onDismiss?.invoke() }), title = uiModel.title) {
        ProductGuideBottomSheetContent(uiModel)
    }
}

/**
 * Renders the content of the product guide bottom sheet, including the description text and image.
 * Nothing is shown when the image URL is missing or empty.
 *
 * @param uiModel The UI model containing the content details.
 */
@Composable
fun ProductGuideBottomSheetContent(uiModel: ProductGuideBottomSheetUIModel) {
    // The whole sheet body, description included, depends on a non-empty image URL; a null or
    // empty URL leaves the content blank even when a description is set.
    if (uiModel.imageUrl?.isNotEmpty() == true) {
        Column(modifier = Modifier
            .padding(start = BPSize.contentSpacing, end = BPSize.contentSpacing)
            .fillMaxWidth(1.0f), verticalArrangement = Arrangement.spacedBy(BPSize.contentSpacing), horizontalAlignment = Alignment.CenterHorizontally) {
            // A null description is skipped, and the image then fills the column alone.
            uiModel.description?.let { Text(text = it, color = BPColor.Labels.text, style = BPFont.bodyText, textAlign = TextAlign.Center) }
            // The weight makes the image block take the height left after the description, so a
            // long description shrinks the image area rather than pushing it off the sheet.
            Column(modifier = Modifier
                .weight(1.0f, true)
                .padding(start = uiModel.imageInsets?.left?.dp ?: BPSize.defaultInset, top = uiModel.imageInsets?.top?.dp ?: BPSize.defaultInset, end = uiModel.imageInsets?.right?.dp ?: BPSize.defaultInset, bottom = uiModel.imageInsets?.bottom?.dp ?: BPSize.defaultInset)
                .clip(RoundedCornerShape(BPSize.contentSpacing))
                .background(uiModel.backgroundColor, RectangleShape), horizontalAlignment = Alignment.CenterHorizontally) {
                // The same drawable serves as placeholder and error image, so a failed load looks
                // the same as a load still in progress.
                Coil3Composable(modifier = Modifier.fillMaxWidth(1.0f), imageUrl = uiModel.imageUrl, contentDescription = stringResource(R.string.pdp_guide_image), placeHolder = painterResource(id = R.drawable.pdp_guide_placeholder), errorDrawable = painterResource(id = R.drawable.pdp_guide_placeholder))
            }
        }
    }
}
