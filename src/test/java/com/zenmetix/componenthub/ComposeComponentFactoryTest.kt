/*
 * Parses server JSON into Component trees with Moshi and renders them through
 * ComposeComponentFactory.Render. Every user action reaches a Recorder, which stores the actions
 * in tap order and can answer them the way a host would. The filter test uses that answer to feed
 * a component or an error back into the UI through onResult. ViewComponentFactory builds the same
 * tree as view components without composing it. A JSON type that no subtype matches makes the read
 * throw.
 */
package com.zenmetix.componenthub

import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.zenmetix.componenthub.action.Action
import com.zenmetix.componenthub.action.ActionHandler
import com.zenmetix.componenthub.action.ButtonAction
import com.zenmetix.componenthub.action.ErrorData
import com.zenmetix.componenthub.action.MultiLevelViewComponentAction
import com.zenmetix.componenthub.action.ProductCardAction
import com.zenmetix.componenthub.action.ProductStepperButtonAction
import com.zenmetix.componenthub.component.button.ButtonViewComponent
import com.zenmetix.componenthub.component.carousel.CarouselViewComponent
import com.zenmetix.componenthub.component.genericview.GenericViewComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ComposeComponentFactoryTest {
    @get:Rule val rule = createComposeRule()

    /**
     * One adapter reads every payload; the type field picks the Component subtype, and nested data
     * lists are read the same way.
     */
    private val adapter = Moshi.Builder().build().adapter(Component::class.java)

    /**
     * Stores each action in order and then calls onAction. It never calls onSuccess or onFailure.
     */
    private class Recorder(val onAction: (Action) -> Unit = {}) : ActionHandler {
        val actions = mutableListOf<Action>()
        override fun handleAction(action: Action, onSuccess: () -> Unit, onFailure: () -> Unit) {
            actions += action
            onAction(action)
        }
    }

    @Test fun serverComponentRendersAndSendsItsActions() {
        // The root is a generic component that holds a button with a payload and a product card
        // whose stepper starts at quantity 1.
        val component = adapter.fromJson(
            """{"type":"generic","id":"root","data":[
                {"type":"button","data":{"text":"Track order","deeplink":"app://orders","payload":"TRACK"}},
                {"type":"productCard","data":[{"omniItemId":"42","brand":"Acme","description":"Hammer",
                  "price":{"amount":"9.98","formattedPrice":"$9.98"},"stepperButtonData":{"quantity":1}}]}]}"""
        )!!
        val handler = Recorder()
        rule.setContent { ComposeComponentFactory.Render(component, handler) }

        rule.onNodeWithText("Track order").performClick()
        rule.onNodeWithText("$9.98").assertExists()
        // The plus tap raises the quantity from 1 to 2. The stepper then shows "2" and sends a
        // ProductStepperButtonAction carrying that quantity.
        rule.onNodeWithTag("stepper_plus").performClick()
        rule.onNodeWithTag("stepper_quantity").assertExists()
        rule.onNodeWithText("2").assertExists()
        rule.onNodeWithText("Acme Hammer").performClick()

        // Indexes follow the tap order: the button, then the stepper, then the card.
        assertEquals("TRACK", (handler.actions[0] as ButtonAction).buttonData?.payload)
        assertEquals(2, (handler.actions[1] as ProductStepperButtonAction).quantity)
        assertEquals("42", (handler.actions[2] as ProductCardAction).productCardData?.omniItemId)
    }

    @Test fun filterShowsTheComponentOrErrorTheHostLoads() {
        val component = adapter.fromJson(
            """{"type":"multiLevel","data":[{"title":"Kitchen","payload":"k"},{"title":"Bath","payload":"b"}]}"""
        )!!
        val loaded = adapter.fromJson("""{"type":"text","data":{"text":"Kitchen picks"}}""")!!
        // Plays the host. For payload "k" it returns the loaded text component. For any other
        // payload it returns ErrorData naming the filter's title, so Bath gives "No Results for
        // \"Bath\"".
        val handler = Recorder {
            val level = it as MultiLevelViewComponentAction
            if (level.payload == "k") level.onResult?.invoke(loaded, null)
            else level.onResult?.invoke(null, ErrorData("No Results for \"${level.filterName}\"", true))
        }
        rule.setContent { ComposeComponentFactory.Render(component, handler) }

        rule.onNodeWithText("Kitchen").performClick()
        rule.onNodeWithText("Kitchen picks").assertExists()
        // Choosing Bath replaces Kitchen's result with the error and moves the selection from
        // Kitchen to Bath.
        rule.onNodeWithText("Bath").performClick()
        rule.onNodeWithText("No Results for \"Bath\"").assertExists()
        rule.onNodeWithText("Kitchen picks").assertDoesNotExist()
        // only the chosen filter's chip shows as selected
        rule.onNodeWithText("Bath").assertIsSelected()
        rule.onNodeWithText("Kitchen").assertIsNotSelected()
    }

    @Test fun viewFormsFollowTheComponentTree() {
        val carousel = adapter.fromJson(
            """{"type":"carousel","data":[{"type":"generic","data":[{"type":"button","data":{"text":"Buy"}}]}]}"""
        )!!
        // Builds the view tree without composing it: the carousel holds one generic view, which
        // holds one button that wraps the parsed ButtonComponent.
        val view = ViewComponentFactory.createViewComponent(carousel, Recorder()) as CarouselViewComponent
        val generic = view.viewComponents!!.single() as GenericViewComponent
        val button = generic.childComponents!!.single() as ButtonViewComponent
        assertEquals("Buy", (button.component as ButtonComponent).data?.text)
    }

    @Test fun unknownComponentTypeFailsTheRead() {
        // "hologram" matches no subtype, so the read throws instead of returning null.
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"type":"hologram"}""") }
    }
}
