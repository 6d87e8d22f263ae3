/*
 * Connects the view system to the Compose renderer: subclasses supply the component and the
 * handler, and createView wraps Render in a ComposeView.
 */
package com.zenmetix.componenthub

import android.content.Context
import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.zenmetix.componenthub.action.ActionHandler

/**
 * A component prepared for the view system: the layout that shows it and, when it comes from
 * the server, the [component] and the [actionHandler] its taps go to.
 */
abstract class ViewComponent(open val layout: Int) {
    open val component: Component? get() = null
    open val actionHandler: ActionHandler? get() = null

    fun layoutId(): Int = layout

    /** A view that draws [component] with [ComposeComponentFactory]; empty when there is none. */
    fun createView(context: Context): View = ComposeView(context).apply {
        // Copied to locals because open properties cannot be smart cast. Without both a component
        // and a handler, the view stays empty.
        val drawn = component
        val handler = actionHandler
        if (drawn != null && handler != null) setContent { ComposeComponentFactory.Render(drawn, handler) }
    }
}
