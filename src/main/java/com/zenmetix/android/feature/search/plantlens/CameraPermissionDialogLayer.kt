package com.zenmetix.android.feature.search.plantlens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

@Composable
internal fun CameraPermissionDialogLayer(
    view: ComposeView,
    visible: Boolean,
    fragment: PlantLensFragment
) {
    // Composition is disposed when the view leaves the window, so the dialog does not outlive the
    // fragment's view.
    view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
    // Animates the dialog in and out as visible changes instead of removing it abruptly.
    AnimatedVisibility(visible) {
        CameraPermissionDialogContent(fragment)
    }
}
