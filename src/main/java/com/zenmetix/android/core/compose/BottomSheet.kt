/*
 * Builds bottom-sheet content for view-based hosts. createBottomSheet returns the requested size
 * together with a factory. Each call of the factory makes a new ComposeView, so the host decides
 * when the view exists. The view stacks an optional title row with a close button over the content
 * row, and the content row scrolls vertically when asked. CartMaterialTheme only wraps content in
 * the default MaterialTheme.
 */
package com.zenmetix.android.core.compose

import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.zenmetix.android.core.R
import com.zenmetix.blueprint.compose.fundamental.BPFont

/** How much of the screen a bottom sheet takes. */
enum class BottomSheetSize { HALF }

/** Where a bottom sheet's title sits. */
enum class TitleAlignment { START }

/** The header of a bottom sheet. */
sealed class HeaderType {
    /** A title with a close button, which calls onClose. */
    data class Title(val title: String, val alignment: TitleAlignment, val onClose: () -> Unit) : HeaderType()
}

/** The theme of the cart's and checkout's Compose content. */
@Composable
fun CartMaterialTheme(content: @Composable () -> Unit) = MaterialTheme(content = content)

/**
 * A bottom sheet's content as a view: the header above the content, the content scrolling when
 * isScrollableContent. Returns the sheet's size and the view's builder.
 */
fun createBottomSheet(
    context: Context,
    isScrollableContent: Boolean,
    headerType: HeaderType,
    modalType: BottomSheetSize,
    modifier: Modifier = Modifier,
    contentPaddingValue: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
): Pair<BottomSheetSize, () -> View> = modalType to {
    ComposeView(context).apply {
        setContent {
            // modifier applies to the whole column; contentPaddingValue applies only to the
            // content row.
            Column(modifier.fillMaxWidth()) {
                (headerType as? HeaderType.Title)?.let { header ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // weight(1f) gives the title the remaining width and pushes the close
                        // button to the end.
                        Text(header.title, Modifier.weight(1f), style = BPFont.heading, textAlign = TextAlign.Start)
                        TextButton(onClick = header.onClose) { Text(stringResource(R.string.bottom_sheet_close)) }
                    }
                }
                // Whatever contentPaddingValue holds is applied before the scroll, so it sits
                // outside the scrolling area.
                Row(if (isScrollableContent) contentPaddingValue.verticalScroll(rememberScrollState()) else contentPaddingValue, content = content)
            }
        }
    }
}
