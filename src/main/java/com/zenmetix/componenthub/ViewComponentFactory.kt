/*
 * Maps each parsed component to the view-side wrapper that holds it, going down into generic and
 * carousel children with the same handler.
 */
package com.zenmetix.componenthub

import com.zenmetix.componenthub.action.ActionHandler
import com.zenmetix.componenthub.component.AdaptiveCardViewComponent
import com.zenmetix.componenthub.component.ComponentView
import com.zenmetix.componenthub.component.button.ButtonViewComponent
import com.zenmetix.componenthub.component.carousel.CarouselViewComponent
import com.zenmetix.componenthub.component.genericview.GenericViewComponent

/** Builds the [ViewComponent] tree of a server component, children first. */
object ViewComponentFactory {
    /**
     * Children are converted before their parent is built, so a parent receives finished wrappers;
     * a null child list gives an empty list. Kinds without a wrapper of their own fall back to
     * ComponentView, and an adaptive card carries its text as its value.
     */
    fun createViewComponent(component: Component, actionHandler: ActionHandler): ViewComponent = when (component) {
        is GenericComponent -> GenericViewComponent(component, actionHandler, component.data.orEmpty().map { createViewComponent(it, actionHandler) })
        is CarouselComponent -> CarouselViewComponent(component, actionHandler, component.data.orEmpty().map { createViewComponent(it, actionHandler) })
        is ButtonComponent -> ButtonViewComponent(component, actionHandler)
        is AdaptiveCardComponent -> AdaptiveCardViewComponent(component, actionHandler, component.data?.text)
        else -> ComponentView(component, actionHandler)
    }
}
