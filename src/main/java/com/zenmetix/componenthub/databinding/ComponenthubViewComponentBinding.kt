/*
 * Binds a ViewComponent to a layout whose root is a ComposeView. Setting the variable renders the
 * component at once, and the binding has no pending or observed fields.
 */
package com.zenmetix.componenthub.databinding

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.zenmetix.componenthub.BR
import com.zenmetix.componenthub.ComposeComponentFactory
import com.zenmetix.componenthub.ViewComponent

/** Binding of componenthub_view_component: its ComposeView draws the bound [viewComponent]'s component. */
class ComponenthubViewComponentBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    var viewComponent: ViewComponent? = null
        private set

    init {
        setRootTag(root)
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != BR.viewComponent) return false
        // Bindings run right away here, which is why hasPendingBindings always reports false.
        viewComponent = variable as ViewComponent?
        executeBindings()
        return true
    }

    override fun executeBindings() {
        val component = viewComponent?.component ?: return
        // If the component or the handler is missing, the root keeps whatever it drew before. The
        // cast requires the root to be a ComposeView.
        val handler = viewComponent?.actionHandler ?: return
        (root as ComposeView).setContent { ComposeComponentFactory.Render(component, handler) }
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false
}
