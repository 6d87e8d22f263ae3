package com.zenmetix.componenthub.component

import com.zenmetix.componenthub.Component
import com.zenmetix.componenthub.R
import com.zenmetix.componenthub.ViewComponent
import com.zenmetix.componenthub.action.ActionHandler

/** View form of a component with no view state of its own. */
open class ComponentView(
    override val component: Component,
    override val actionHandler: ActionHandler,
) : ViewComponent(R.layout.componenthub_view_component)

/** View form of an adaptive card, or one option of it; [value] is the text it stands for. */
class AdaptiveCardViewComponent(
    component: Component,
    actionHandler: ActionHandler,
    val value: String?,
) : ComponentView(component, actionHandler)
