/*
 * Shows a modal bottom sheet driven by a SheetState. While the state is visible, a full-size
 * dialog draws a scrim and, at the bottom, a column capped to the current state's share of the
 * height. The column holds an optional drag handle, title row and close icon above the caller's
 * content. Scrim taps, Back and long enough downward drags all go through one dismiss step that
 * asks the SheetState to move down a state. The dialog leaves the screen once the state becomes
 * hidden.
 */
package com.zenmetix.blueprint.compose.component.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.zenmetix.blueprint.R
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

/**
 * How a [BPBottomSheet] behaves: its state, what runs when it is dismissed (scrim tap, drag down,
 * close icon) and whether it has a drag handle, can be dismissed and skips the half-open stop.
 * A close icon is shown when [onCloseIconClick] is set.
 */
data class BPBottomSheetParams(
    val sheetState: SheetState,
    val onDismissRequest: () -> Unit = {},
    val showDragHandle: Boolean = true,
    val isDismissible: Boolean = true,
    val skipPartiallyExpanded: Boolean = false,
    val onCloseIconClick: (() -> Unit)? = null,
)

/** Share of the sheet height a drag must travel down before the sheet moves one state down. */
private const val DISMISS_DRAG_SHARE = 0.25f

/**
 * Modal bottom sheet, in a window of its own over the screen, drawn over a scrim while its state is
 * visible. Tapping the scrim, Back, or dragging the sheet down far enough, moves it down a state (to
 * hidden when the half-open stop is skipped) and, once hidden, runs the dismiss request. Not full
 * screen (its host is a sheet dialog that dims the screen itself), its scrim is clear.
 */
@Composable
fun BPBottomSheet(
    params: BPBottomSheetParams,
    modifier: Modifier = Modifier,
    title: String? = null,
    isFullScreen: Boolean = true,
    content: @Composable ColumnScope.() -> Unit,
) {
    val state = params.sheetState
    // currentValue is snapshot state, so a move to Hidden recomposes this function and this return
    // removes the dialog.
    if (!state.isVisible) return
    // Picks the next state down. From Expanded, with a PartiallyExpanded anchor and the half stop
    // not skipped, it goes to PartiallyExpanded; from any other state it goes to Hidden.
    // onDismissRequest runs only when the sheet is dismissible, the move is accepted and the
    // target is Hidden. So a move from Expanded to PartiallyExpanded calls nothing, and with
    // isDismissible false moveTo is never called.
    val dismiss = {
        val down = if (!params.skipPartiallyExpanded && state.currentValue == BottomSheetState.Expanded &&
            state.anchors.any { it.state == BottomSheetState.PartiallyExpanded }
        ) BottomSheetState.PartiallyExpanded else BottomSheetState.Hidden
        if (params.isDismissible && state.moveTo(down) && down == BottomSheetState.Hidden) params.onDismissRequest()
    }
    // Back presses reach dismiss through the Dialog's onDismissRequest, and turning off the
    // platform default width lets the window span the full width.
    Dialog(dismiss, DialogProperties(usePlatformDefaultWidth = false)) { BoxWithConstraints(Modifier.fillMaxSize()) {
        // Caps the sheet at its state's share of the height: on an 800 dp tall screen,
        // PartiallyExpanded at 0.5 allows up to 400 dp and Expanded allows 800 dp.
        val maxSheetHeight = maxHeight * state.ratio
        // Downward drag distance, in pixels, since the drag began.
        var dragged by remember { mutableFloatStateOf(0f) }
        // The ripple-free click on the scrim runs the same dismiss step as Back.
        Box(
            Modifier
                .fillMaxSize()
                .background(if (isFullScreen) BPColor.Constant.scrim else Color.Transparent)
                .testTag("bp_bottom_sheet_scrim")
                .clickable(remember { MutableInteractionSource() }, indication = null) { dismiss() }
        )
        // The empty, ripple-free click handler makes taps on the sheet itself do nothing. Drag
        // deltas are positive downward, and upward movement subtracts without taking the total
        // below zero. When a drag stops, dismiss runs if the total passed a quarter of the allowed
        // height: with 2000 px of height, that is 500 px when Expanded and 250 px at
        // PartiallyExpanded. The total then resets to zero.
        Column(
            modifier = modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .heightIn(max = maxSheetHeight)
                .background(
                    BPColor.Backgrounds.sheetSurface,
                    RoundedCornerShape(topStart = BPSize.large, topEnd = BPSize.large)
                )
                .clickable(remember { MutableInteractionSource() }, indication = null) {}
                .draggable(
                    orientation = Orientation.Vertical,
                    state = rememberDraggableState { dragged = (dragged + it).coerceAtLeast(0f) },
                    onDragStopped = {
                        if (dragged > constraints.maxHeight * state.ratio * DISMISS_DRAG_SHARE) dismiss()
                        dragged = 0f
                    }
                )
        ) {
            // The handle is a 32 by 4 dp pill for display only; dragging works anywhere on the
            // sheet.
            if (params.showDragHandle) {
                Box(
                    Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(vertical = BPSize.small)
                        .size(width = 32.dp, height = 4.dp)
                        .background(BPColor.Separators.strong, RoundedCornerShape(2.dp))
                )
            }
            if (title != null || params.onCloseIconClick != null) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.fillMaxWidth().padding(start = BPSize.contentPadding)
                ) {
                    // title.orEmpty keeps a weighted Text in the row even without a title, so the
                    // close icon stays at the end.
                    Text(
                        text = title.orEmpty(),
                        style = BPFont.title,
                        color = BPColor.Labels.primary,
                        modifier = Modifier.weight(1f)
                    )
                    params.onCloseIconClick?.let {
                        // The close icon runs only onCloseIconClick and does not change the sheet
                        // state, so that handler must hide the sheet for it to close.
                        IconButton(onClick = it) { Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.bp_close)) }
                    }
                }
            }
            content()
        }
    } }
}
