package com.zenmetix.android.feature.wallet.offers.views.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.rememberPagerState
import com.zenmetix.blueprint.compose.fundamental.BPSize

@Composable
fun OfferCarouselComposable(
    pageCount: Int,
    modifier: Modifier = Modifier,
    padding: Dp = BPSize.spacing,
    spacing: Dp = BPSize.spacing,
    content: @Composable PagerScope.(page: Int) -> Unit
) {
    // The padding is recomputed whenever the current page changes, because it reads the pager
    // state.
    val state = rememberPagerState()
    // A single page gets equal padding on both sides. With more pages, the extra padding plus
    // spacing goes on the side where a neighbour exists, so the next or previous card shows at the
    // edge.
    val contentPadding = if (pageCount == 1) {
        PaddingValues(horizontal = padding)
    } else {
        // With two pages, the first page matches the first case and the last page matches the
        // second. The last branch applies only to middle pages.
        when {
            state.currentPage == 0 -> PaddingValues(
                start = padding,
                end = (padding + spacing)
            )

            state.currentPage == pageCount - 1 -> PaddingValues(
                start = (padding + spacing),
                end = padding
            )

            else -> PaddingValues(
                start = (padding + spacing),
                end = (padding + spacing)
            )
        }
    }

    HorizontalPager(
        count = pageCount,
        modifier = modifier,
        state = state,
        itemSpacing = spacing,
        contentPadding = contentPadding,
        content = content
    )
}
