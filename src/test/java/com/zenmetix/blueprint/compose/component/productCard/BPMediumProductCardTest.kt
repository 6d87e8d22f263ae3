/*
 * Renders a BPMediumProductCard from one ProductCardUiModel and checks that its brand,
 * description, prices and promo text appear. It then taps the card, its button and its checkbox in
 * that order. Each callback appends to one shared list, so the final assertion checks both which
 * callbacks fired and the order in which they fired.
 */
package com.zenmetix.blueprint.compose.component.productCard

import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.zenmetix.blueprint.compose.component.productCard.price.PriceType
import com.zenmetix.blueprint.compose.component.productCard.price.ProductCardPriceUiModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BPMediumProductCardTest {
    @get:Rule val rule = createComposeRule()

    @Test fun cardShowsItsModelAndReportsClicks() {
        val events = mutableListOf<String>()
        rule.setContent {
            BPMediumProductCard(
                uiModel = ProductCardUiModel(
                    omniItemId = "1000123",
                    brand = "Acme",
                    description = "Cordless Drill",
                    price = ProductCardPriceUiModel(PriceType.DEFAULT, price = "$99.00", wasPrice = "$129.00"),
                    promoInfo = "Save 20%",
                    showRatings = false,
                    checkboxInfo = ProductCardCheckboxUiModel(onCheckboxSelectionChange = { events += "checked=$it" }),
                    buttonInfo = ProductCardButtonUiModel(text = "Add to Cart", onClick = { events += "button" }),
                    onProductCardClick = { events += "card $it" },
                )
            )
        }
        // Brand and description appear joined by a single space in one text node: "Acme" and
        // "Cordless Drill" give "Acme Cordless Drill".
        rule.onNodeWithText("Acme Cordless Drill").assertExists()
        rule.onNodeWithText("$99.00").assertExists()
        rule.onNodeWithText("$129.00").assertExists()
        rule.onNodeWithText("Save 20%").assertExists()
        rule.onNodeWithText("Acme Cordless Drill").performClick()
        rule.onNodeWithText("Add to Cart").performClick()
        // The checkbox is the card's only toggleable node; one tap turns it on and passes true to
        // onCheckboxSelectionChange.
        rule.onNode(isToggleable()).performClick().assertIsOn()
        // The card callback receives the omniItemId, so the card tap is recorded as "card
        // 1000123", followed by the button and the checkbox events.
        assertEquals(listOf("card 1000123", "button", "checked=true"), events)
    }
}
