package com.zenmetix.componenthub.component.genericview

import com.zenmetix.componenthub.Component
import com.zenmetix.componenthub.ViewComponent
import com.zenmetix.componenthub.action.ActionHandler
import com.zenmetix.componenthub.component.ComponentView

/** View form of a generic container, with the view forms of its children. */
class GenericViewComponent(
    component: Component,
    actionHandler: ActionHandler,
    val childComponents: List<ViewComponent>?,
) : ComponentView(component, actionHandler)
