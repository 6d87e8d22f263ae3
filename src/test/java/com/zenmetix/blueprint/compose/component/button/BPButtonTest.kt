/*
 * Renders two BPButtons in one column under Robolectric and taps both. The outlined Save button
 * runs its handler. The Pay button is loading, so it runs nothing and its label is not shown. The
 * shared list records which handlers actually ran.
 */
package com.zenmetix.blueprint.compose.component.button

import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BPButtonTest {
    @get:Rule val rule = createComposeRule()

    @Test fun buttonRunsItsHandlerUnlessLoading() {
        val clicks = mutableListOf<String>()
        rule.setContent {
            Column {
                BPButton(ButtonContentUiModel(text = "Save"), { clicks += "save" }, type = ButtonType.OUTLINED)
                BPButton(ButtonContentUiModel(text = "Pay"), { clicks += "pay" }, Modifier.testTag("pay"), isLoading = true)
            }
        }
        rule.onNodeWithText("Save").performClick()
        // The loading button's text is not in the tree, so it can only be reached by its test tag.
        rule.onNodeWithTag("pay").performClick()
        rule.onNodeWithText("Pay").assertDoesNotExist()
        // Only the Save tap was recorded, so the tap on the loading button reached no handler.
        assertEquals(listOf("save"), clicks)
    }
}
