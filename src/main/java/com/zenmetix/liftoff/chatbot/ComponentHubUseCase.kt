package com.zenmetix.liftoff.chatbot

import com.zenmetix.componenthub.Component
import com.zenmetix.componenthub.action.ActionHandler

/**
 * Holds a component with the action handler that processes its actions.
 */
class ComponentHubUseCase(
    val component: Component,
    val actionHandler: ActionHandler
) {

}
