/*
 * Gives the view form of a button an observable state that a host can post to, holding enablement,
 * loading, visibility and selection in one immutable model.
 */
package com.zenmetix.componenthub.component.button

import androidx.lifecycle.MutableLiveData
import com.zenmetix.componenthub.Component
import com.zenmetix.componenthub.action.ActionHandler
import com.zenmetix.componenthub.component.ComponentView

/** Whether a button is shown, hidden or taking no space. */
enum class ButtonState { VISIBLE, INVISIBLE, GONE }

/** Live state of a button: enabled, loading, visibility and selected. */
data class ButtonLiveDataModel(
    val isEnabled: Boolean,
    val isLoading: Boolean,
    val state: ButtonState,
    val isSelected: Boolean,
)

/** View form of a button; hosts change its look by posting to [buttonLiveData]. */
class ButtonViewComponent(component: Component, actionHandler: ActionHandler) : ComponentView(component, actionHandler) {
    /**
     * Starts enabled, not loading, visible and unselected; a change means posting a new copy of
     * the model.
     */
    val buttonLiveData = MutableLiveData(ButtonLiveDataModel(true, false, ButtonState.VISIBLE, false))
}
