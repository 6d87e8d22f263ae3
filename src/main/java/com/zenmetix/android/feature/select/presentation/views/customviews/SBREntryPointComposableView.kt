package com.zenmetix.android.feature.select.presentation.views.customviews

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.zenmetix.android.feature.select.R
import com.zenmetix.android.feature.select.presentation.uimodel.ProductCarouselContentModel
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

/**
 * Full-width "select by room" row; a tap anywhere on it reports this row's index to the carousel
 * model's click handler.
 */
@Composable
fun SBREntryPointComposableView(
    carouselContentModel: ProductCarouselContentModel,
    index: Int,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(BPColor.Accents.background, RectangleShape)
            .clickable {
                // Safe call: when onItemClick is null the row stays clickable but the tap does
                // nothing.
                carouselContentModel.onItemClick?.invoke(index)
            }
            .padding(horizontal = BPSize.spaceHorizontal),
        contentAlignment = Alignment.TopStart,
        ) {

        Text(
            text = stringResource(id = R.string.select_by_room),
            modifier = Modifier.padding(vertical = BPSize.spaceVertical),
            style = BPFont.h2,
            color = BPColor.Accents.onBackground,
            letterSpacing = BPFont.h2.letterSpacing,
            textAlign = TextAlign.Center,
        )

        // No content description, so accessibility services skip the arrow and read only the title
        // text.
        Image(
            painter = painterResource(id = R.drawable.ic_arrow),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterEnd)
        )

    }
}
