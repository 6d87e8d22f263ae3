/*
 * Checks that AppTheme in light mode hands its content the blueprint primary colour and body type
 * through MaterialTheme.
 */
package com.zenmetix.android.core.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.theme.lightPrimary
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppThemeTest {
    @get:Rule val rule = createComposeRule()

    @Test fun appThemeWrapsAScreenInBlueprintColoursAndType() {
        // Both locals start at values the theme must replace, a see-through primary and the
        // caption style, so the assertions pass only if the content lambda ran inside AppTheme and
        // wrote them.
        var primary = lightPrimary.copy(alpha = 0f)
        var body = BPFont.caption
        rule.setContent {
            AppTheme(darkTheme = false) {
                primary = MaterialTheme.colorScheme.primary
                body = MaterialTheme.typography.bodyMedium
                Text("Weekly ad")
            }
        }
        rule.onNodeWithText("Weekly ad").assertExists()
        assertEquals(lightPrimary, primary)
        assertEquals(BPFont.bodyMedium, body)
    }
}
