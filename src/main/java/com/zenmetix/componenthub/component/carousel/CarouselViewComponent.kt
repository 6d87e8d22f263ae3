package com.zenmetix.componenthub.component.carousel

import com.zenmetix.componenthub.Component
import com.zenmetix.componenthub.ViewComponent
import com.zenmetix.componenthub.action.ActionHandler
import com.zenmetix.componenthub.component.ComponentView

/** View form of a carousel, with the view forms of its items. */
class CarouselViewComponent(
    component: Component,
    actionHandler: ActionHandler,
    val viewComponents: List<ViewComponent>?,
) : ComponentView(component, actionHandler)
