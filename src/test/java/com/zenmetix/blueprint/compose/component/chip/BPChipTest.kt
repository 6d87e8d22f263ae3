/*
 * Checks two chip behaviours under Robolectric. A filter chip keeps its own selected state and
 * flips it on every tap. An input chip marked non-interactive still shows its given selection and
 * passes each tap to onClick.
 */
package com.zenmetix.blueprint.compose.component.chip

import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BPChipTest {
    @get:Rule val rule = createComposeRule()

    @Test fun filterChipTogglesItselfAndReportsEachClick() {
        var clicks = 0
        rule.setContent { BPFilterChip(onClick = { clicks++ }, label = "Paint") }
        // No selected value is passed, so the chip starts unselected; one tap selects it and the
        // next unselects it.
        rule.onNodeWithText("Paint").assertIsNotSelected().performClick().assertIsSelected()
        rule.onNodeWithText("Paint").performClick().assertIsNotSelected()
        assertEquals(2, clicks)
    }

    @Test fun nonInteractiveInputChipStillReportsClicks() {
        var clicks = 0
        // Even with interactive false, the chip shows the selected value it was given and the tap
        // still reaches onClick.
        rule.setContent { BPInputChip(selected = true, onClick = { clicks++ }, label = "Tools", interactive = false) }
        rule.onNodeWithText("Tools").assertIsSelected().performClick()
        assertEquals(1, clicks)
    }
}
