package com.zenmetix.android.feature.loyalty.views.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.zenmetix.android.core.compose.HtmlTextComposable
import com.zenmetix.android.core.compose.HtmlTextUIModel
import com.zenmetix.blueprint.compose.fundamental.BPSize

@Composable
fun LoyaltyDisclaimerComposable(
    htmlTextUIModel: HtmlTextUIModel,
    useLargeSpacing: Boolean
) {
    // An empty HTML string skips both the leading spacer and the text, leaving only the trailing
    // section spacing.
    if (htmlTextUIModel.text.isNotEmpty()) {
        // useLargeSpacing selects sectionSpacing, otherwise itemSpacing.
        Spacer(modifier = Modifier.height(if (useLargeSpacing) BPSize.sectionSpacing else BPSize.itemSpacing))
        HtmlTextComposable(htmlTextUIModel)
    }
    Spacer(modifier = Modifier.height(BPSize.sectionSpacing))
}
