/*
 * Models the resting states of a Blueprint bottom sheet. SheetState keeps the current state as
 * Compose snapshot state and changes it only through moveTo, which checks the target against the
 * anchors and then the interaction handler. show, expand, partialExpand and hide are thin calls to
 * moveTo. ratio reads the first anchor that matches the current state and falls back to the enum's
 * own ratio. rememberSheetState creates a SheetState once and keeps it across recompositions;
 * later argument changes do not replace it.
 */
package com.zenmetix.blueprint.compose.component.sheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

/** Resting states of a Blueprint bottom sheet, with the share of the screen height each shows. */
enum class BottomSheetState(val ratio: Float) {
    Hidden(0f),
    PartiallyExpanded(0.5f),
    Expanded(1f),
}

/** A state the sheet may rest in and the share of the screen height it takes there. */
data class BottomSheetStateAnchor(val state: BottomSheetState, val ratio: Float = state.ratio)

/**
 * State of a [BPBottomSheet]: the state it rests in, the anchors it may rest at and the handler
 * that accepts or refuses each move. A move to a state with no anchor, or one the handler
 * refuses, leaves the sheet where it is.
 */
class SheetState(
    val anchors: List<BottomSheetStateAnchor>,
    initialValue: BottomSheetState,
    private val interactionHandler: (BottomSheetState) -> Boolean,
) {
    var currentValue by mutableStateOf(initialValue)
        private set

    val isVisible: Boolean get() = currentValue != BottomSheetState.Hidden

    /** Share of the screen height the sheet takes in its current state. */
    val ratio: Float
        get() = anchors.firstOrNull { it.state == currentValue }?.ratio ?: currentValue.ratio

    /** Moves to [target] if it is anchored and the handler accepts it; says whether it moved. */
    fun moveTo(target: BottomSheetState): Boolean {
        // Moving to the current state counts as success, without asking the handler.
        if (target == currentValue) return true
        // The anchor check comes first, so the handler is consulted only for anchored targets. A
        // refusal leaves currentValue unchanged and returns false.
        if (anchors.none { it.state == target } || !interactionHandler(target)) return false
        currentValue = target
        return true
    }

    suspend fun show() {
        // Opens at the half stop when it is anchored, otherwise at Expanded; whether the move
        // happened is not reported.
        moveTo(if (anchors.any { it.state == BottomSheetState.PartiallyExpanded }) BottomSheetState.PartiallyExpanded else BottomSheetState.Expanded)
    }

    suspend fun expand() {
        moveTo(BottomSheetState.Expanded)
    }

    suspend fun partialExpand() {
        moveTo(BottomSheetState.PartiallyExpanded)
    }

    /**
     * Does nothing unless Hidden is among the anchors and the handler accepts the move.
     */
    suspend fun hide() {
        moveTo(BottomSheetState.Hidden)
    }
}

/**
 * With no PartiallyExpanded anchor, show opens at Expanded and a dismiss from Expanded goes
 * straight to Hidden.
 */
private val defaultAnchors = listOf(
    BottomSheetStateAnchor(BottomSheetState.Expanded),
    BottomSheetStateAnchor(BottomSheetState.Hidden),
)

/** Remembers a [SheetState] that opens expanded, with the given anchors and move handler. */
@Composable
fun rememberSheetState(
    anchors: List<BottomSheetStateAnchor> = defaultAnchors,
    initialValue: BottomSheetState = BottomSheetState.Expanded,
    interactionHandler: (BottomSheetState) -> Boolean = { true },
): SheetState = remember { SheetState(anchors, initialValue, interactionHandler) }
