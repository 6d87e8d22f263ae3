/*
 * Draws the render screen's overlays and its comparison row. The close button and the action menu
 * take the caller's BoxScope so they can align themselves inside the caller's Box, and both sit on
 * a 70 percent scrim with background-colored content. styledDetails shows the two bitmaps with
 * their labels.
 */
package com.zenmetix.android.feature.inspiration.sys.views.composables

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import com.zenmetix.android.feature.inspiration.R
import com.zenmetix.android.feature.inspiration.sys.model.StyleMenuOption
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPSize

/** The button that ends the comparison with the original, at the top-end corner of the image. */
@Composable
fun closeCompareButton(scope: BoxScope, onClick: () -> Unit) = with(scope) {
    // align comes from the passed BoxScope, so this only works when called inside that Box's
    // content.
    Surface(Modifier.align(Alignment.TopEnd).padding(BPSize.medium), color = BPColor.Constant.scrim.copy(alpha = 0.7f)) {
        IconButton(onClick = onClick) {
            Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.dys_action_close_compare), tint = BPColor.Constant.background)
        }
    }
}

/** The styled image's actions (share, download, compare), at the bottom of the image. */
@Composable
fun styleActionMenu(scope: BoxScope, options: List<StyleMenuOption>, onClick: (StyleMenuOption) -> Unit) = with(scope) {
    Surface(Modifier.align(Alignment.BottomCenter).padding(BPSize.medium), color = BPColor.Constant.scrim.copy(alpha = 0.7f)) {
        Row(horizontalArrangement = Arrangement.spacedBy(BPSize.small)) {
            // One TextButton per option, in list order. A tap passes the whole option back, so the
            // caller can switch on its type.
            options.forEach { option ->
                TextButton(onClick = { onClick(option) }) {
                    Text(stringResource(option.type.labelRes), color = BPColor.Constant.background)
                }
            }
        }
    }
}

/** The original and the styled image side by side, each half of [maxWidth]. */
@Composable
fun styledDetails(original: Bitmap, styled: Bitmap, maxWidth: Dp, onClick: () -> Unit) {
    Row {
        // Pairs each bitmap with one label, used both as the image's content description and as
        // the caption below it.
        listOf(original to R.string.dys_original_image, styled to R.string.accessibility_select_style).forEach { (bitmap, label) ->
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // Each image gets half of maxWidth and is fitted inside keeping its ratio: with
                // 360dp, each is 180dp wide.
                Image(bitmap.asImageBitmap(), stringResource(label), Modifier.width(maxWidth / 2), contentScale = ContentScale.Fit)
                Text(stringResource(label), color = BPColor.Labels.secondary)
            }
        }
    }
}
