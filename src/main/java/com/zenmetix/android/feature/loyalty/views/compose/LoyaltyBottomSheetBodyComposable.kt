package com.zenmetix.android.feature.loyalty.views.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.zenmetix.android.feature.loyalty.views.ui_model.AnnualQualifyingUiModel
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

/**
 * Bottom sheet content: a title, then the MVP program view, stacked top-aligned from the start
 * edge.
 */
@Composable
fun LoyaltyBottomSheetBody(bottomSheetUiModel: AnnualQualifyingUiModel) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Top spacing sits above the title so it clears the sheet's top edge.
        Spacer(modifier = Modifier.height(BPSize.sheetTopSpacing))
        Text(
            text = bottomSheetUiModel.title,
            style = BPFont.titleStyle
        )
        // Item spacing separates the title from the program view beneath it.
        Spacer(modifier = Modifier.height(BPSize.itemSpacing))
        MVPProgramView(bottomSheetUiModel.mvpProgramUIModel)
    }
}
