package com.zenmetix.android.feature.search.plantlens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zenmetix.android.feature.search.R
import com.zenmetix.blueprint.compose.component.dialog.BPDialog
import com.zenmetix.blueprint.compose.component.dialog.DialogUIModel

/**
 * Primary button reports granted, secondary reports denied; dismissing sends nothing, leaving the
 * outcome undecided.
 */
@Composable
internal fun AnimatedVisibilityScope.CameraPermissionDialogContent(fragment: PlantLensFragment) {
    BPDialog(
        dialogUIModel = DialogUIModel(
            stringResource(R.string.dialog_reuqest_camera_permission_title),
            stringResource(R.string.dialog_request_camera_permission_message)
        ),
        onDismissRequest = DismissCameraDialogAction,
        primaryButtonText = stringResource(R.string.positive_cta),
        onPrimaryButtonClick = RequestCameraPermissionAction(fragment),
        secondaryButtonText = stringResource(R.string.negative_cta),
        onSecondaryButtonClick = DenyCameraPermissionAction(fragment)
    )
}
