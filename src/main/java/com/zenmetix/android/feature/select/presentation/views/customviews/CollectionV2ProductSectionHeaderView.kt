package com.zenmetix.android.feature.select.presentation.views.customviews

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.zenmetix.android.core.compose.AppTheme
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.ProductDetailComposable

@Composable
fun CollectionV2ProductSectionHeaderView(item: String) {
    // Only start, top and bottom padding are set, so the end edge has none and content can run to
    // the row's end.
    Row(
        modifier = Modifier.padding(
            start = AppTheme.dimens.paddingStart,
            top = AppTheme.dimens.paddingTop,
            bottom = AppTheme.dimens.paddingBottom
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The row holds a single child, so vertical centering only matters against the padded row
        // height.
        ProductDetailComposable(item)
    }
}
