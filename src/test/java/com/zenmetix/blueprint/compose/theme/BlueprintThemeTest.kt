/*
 * Checks two things. BlueprintTheme hands its content the colour scheme of the requested mode.
 * BPLinearProgressIndicator reports the progress it was given through its semantics.
 */
package com.zenmetix.blueprint.compose.theme

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.assertRangeInfoEquals
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.graphics.Color
import com.zenmetix.blueprint.compose.component.linearprogressindicator.BPLinearProgressIndicator
import com.zenmetix.blueprint.compose.fundamental.BPColor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BlueprintThemeTest {
    @get:Rule val rule = createComposeRule()

    @Test fun themeGivesContentThePaletteOfItsMode() {
        val seen = mutableListOf<Color>()
        rule.setContent {
            Column {
                // Each theme's content records its primary and surface colours, so the list fills
                // light first and dark second.
                BlueprintTheme(darkTheme = false) { seen += MaterialTheme.colorScheme.primary; seen += MaterialTheme.colorScheme.surface }
                BlueprintTheme(darkTheme = true) { seen += MaterialTheme.colorScheme.primary; seen += MaterialTheme.colorScheme.surface }
            }
        }
        // Lets the composition finish so that both themes' content has run before the list is
        // read.
        rule.waitForIdle()
        // The light surface is expected to be BPColor.Backgrounds.Low. The dark surface is
        // expected to be darkSurface.
        assertEquals(listOf(lightPrimary, BPColor.Backgrounds.Low, darkPrimary, darkSurface), seen)
    }

    @Test fun progressBarShowsTheProgressItIsGiven() {
        rule.setContent { BPLinearProgressIndicator(modifier = Modifier.testTag("bar"), progress = 0.4f) }
        // A progress of 0.4f must appear as current value 0.4 within the range 0f..1f.
        rule.onNodeWithTag("bar").assertRangeInfoEquals(ProgressBarRangeInfo(0.4f, 0f..1f))
    }
}
