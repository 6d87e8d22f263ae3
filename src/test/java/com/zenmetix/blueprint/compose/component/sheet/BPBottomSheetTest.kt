/*
 * Tests how BPBottomSheet moves between its three anchors when the scrim is tapped or the sheet is
 * dragged. Every proposed move first passes through an interaction handler that may refuse it. The
 * sheet state the helper returns reports where the sheet ended up. A counter records how many
 * times onDismissRequest fired.
 */
package com.zenmetix.blueprint.compose.component.sheet

import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BPBottomSheetTest {
    @get:Rule val rule = createComposeRule()

    /**
     * Sets the content once per test, with Expanded anchored at 0.9f and PartiallyExpanded and
     * Hidden left at their defaults. Every proposed move is routed through accept. Before
     * returning the state, the helper asserts that the title and body are both shown.
     */
    private fun show(accept: (BottomSheetState) -> Boolean, skipPartial: Boolean, dismissed: () -> Unit): SheetState {
        lateinit var state: SheetState
        rule.setContent {
            state = rememberSheetState(
                anchors = listOf(
                    BottomSheetStateAnchor(BottomSheetState.Expanded, 0.9f),
                    BottomSheetStateAnchor(BottomSheetState.PartiallyExpanded),
                    BottomSheetStateAnchor(BottomSheetState.Hidden),
                ),
                interactionHandler = accept
            )
            BPBottomSheet(BPBottomSheetParams(state, onDismissRequest = dismissed, skipPartiallyExpanded = skipPartial), title = "Terms") {
                Text("Sheet body")
            }
        }
        rule.onNodeWithText("Terms").assertExists()
        rule.onNodeWithText("Sheet body").assertExists()
        return state
    }

    @Test fun scrimTapHidesTheSheetAndDismisses() {
        var dismissed = 0
        val state = show({ true }, skipPartial = true) { dismissed++ }
        rule.onNodeWithTag("bp_bottom_sheet_scrim").performClick()
        rule.onNodeWithText("Sheet body").assertDoesNotExist()
        assertEquals(BottomSheetState.Hidden, state.currentValue)
        assertEquals(1, dismissed)
    }

    /**
     * With skipPartiallyExpanded false, a scrim tap stops at PartiallyExpanded instead of Hidden,
     * so onDismissRequest is not called.
     */
    @Test fun scrimTapStepsDownToTheHalfOpenStopFirst() {
        var dismissed = 0
        val state = show({ true }, skipPartial = false) { dismissed++ }
        rule.onNodeWithTag("bp_bottom_sheet_scrim").performClick()
        assertEquals(BottomSheetState.PartiallyExpanded, state.currentValue)
        assertEquals(0, dismissed)
    }

    @Test fun draggingTheSheetDownDismissesIt() {
        var dismissed = 0
        show({ true }, skipPartial = true) { dismissed++ }
        // The swipe starts at the title's top and ends 2000 px below its bottom, so the drag runs
        // well past the sheet's own height.
        rule.onNodeWithText("Terms").performTouchInput { swipeDown(startY = top, endY = bottom + 2000f) }
        rule.onNodeWithText("Sheet body").assertDoesNotExist()
        assertEquals(1, dismissed)
    }

    @Test fun refusedMoveKeepsTheSheetOpen() {
        var dismissed = 0
        // The handler refuses only Hidden, so the scrim tap's move is rejected and the sheet stays
        // Expanded without dismissing.
        val state = show({ it != BottomSheetState.Hidden }, skipPartial = true) { dismissed++ }
        rule.onNodeWithTag("bp_bottom_sheet_scrim").performClick()
        rule.onNodeWithText("Sheet body").assertExists()
        assertEquals(BottomSheetState.Expanded, state.currentValue)
        assertEquals(0, dismissed)
    }
}
