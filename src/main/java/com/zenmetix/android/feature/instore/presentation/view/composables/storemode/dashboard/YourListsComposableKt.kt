package com.zenmetix.android.feature.instore.presentation.view.composables.storemode.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape

import com.zenmetix.android.core.BlueTriangleWrapper
import com.zenmetix.android.core.BlueTriangleWrapper.ComposeScreen
import com.zenmetix.android.core.debug.SwitchDevControl
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPSize
import com.zenmetix.componenthub.Component
import com.zenmetix.componenthub.ComposeComponentFactory
import com.zenmetix.componenthub.action.Action
import com.zenmetix.componenthub.action.ActionHandler

/**
 * Renders the YourList Component and forwards its actions to [onYourListsAction].
 *
 * @param component - YourList Component to render; nothing is rendered when it is null
 */
@Composable
fun YourListsComposable(component: Component?, onYourListsAction: (Action) -> Unit) {
    // Memory tracking runs on every composition, even when component is null.
    BlueTriangleWrapper.TrackMemory(screenName = ComposeScreen.InStoreMyList.name)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = BPColor.Backgrounds.section,
                shape = RectangleShape
            )
            .padding(bottom = BPSize.sectionBottomPadding)
    ) {
        Box(
            modifier = Modifier
                .background(
                    color = BPColor.Backgrounds.section,
                    shape = RectangleShape
                )
                .fillMaxSize()
        ) {
            // With a null component the padded section background still takes up the full space,
            // just with nothing inside.
            component?.let {
                // Every action is forwarded to onYourListsAction; onSuccess and onFailure are
                // never invoked here, so callers must not wait on them.
                val actionHandler = object : ActionHandler {
                    override fun handleAction(action: Action, onSuccess: () -> Unit, onFailure: () -> Unit) {
                        onYourListsAction(action)
                    }
                }
                // Debug indicator is null, not false, when no local remote config is available.
                ComposeComponentFactory.Render(
                    it,
                    actionHandler,
                    isDebug = CoreRemoteUtils.localRemoteConfig?.isEnabled(SwitchDevControl.ENABLE_COMPONENT_HUB_COMPOSE_INDICATOR)
                )
            }
        }
    }
}
