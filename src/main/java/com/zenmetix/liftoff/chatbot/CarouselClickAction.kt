package com.zenmetix.liftoff.chatbot

import android.view.View
import androidx.compose.runtime.MutableState
import com.zenmetix.componenthub.ViewComponent
import com.zenmetix.componenthub.component.button.ButtonLiveDataModel
import com.zenmetix.componenthub.component.button.ButtonState
import com.zenmetix.componenthub.component.button.ButtonViewComponent
import com.zenmetix.componenthub.component.carousel.CarouselViewComponent
import com.zenmetix.componenthub.component.genericview.GenericViewComponent

private class CarouselClickAction(
    private val state: MutableState<Boolean>,
    private val component: ViewComponent
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        // When the state is already true, the click leaves every button untouched.
        if (!state.value) {
            // A component that is not a carousel, or a carousel with no items, ends the click with
            // no effect.
            val carousel = component as? CarouselViewComponent ?: return
            val items = carousel.viewComponents ?: return
            // Hide every button inside the carousel's generic views
            for (item in items) {
                // Items that are not generic views, or that have no children, are skipped without
                // stopping the loop.
                val genericView = item as? GenericViewComponent ?: continue
                val children = genericView.childComponents ?: continue
                val list = children
                val buttons = ArrayList<ButtonViewComponent>()
                for (child in list) {
                    if (child is ButtonViewComponent) {
                        buttons.add(child)
                    }
                }
                // The results list only counts the buttons that were processed, and nothing reads
                // it afterwards.
                val results = ArrayList<Unit?>(buttons.size)
                for (button in buttons) {
                    var unit: Unit? = null
                    val state = ButtonState.GONE
                    if (state != null) {
                        // Each button is posted as GONE with every flag false, which hides it
                        // rather than just disabling it.
                        button.buttonLiveData.i(ButtonLiveDataModel(false, false, state, false))
                        unit = Unit
                    }
                    results.add(unit)
                }
            }
        }
    }
}
