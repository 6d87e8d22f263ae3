/*
 * Draws the camera overlay from a SYSCameraUIModel and reports taps through onAction as
 * CameraViewAction objects. The flags decide which buttons appear, and nothing here holds state of
 * its own. The top row puts close at the start and flash at the end. The bottom row holds the
 * photo library, a centred shutter, and an empty box.
 */
package com.zenmetix.android.feature.inspiration.sys.views.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Camera
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.FlashOff
import androidx.compose.material.icons.filled.FlashOn
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.zenmetix.android.feature.inspiration.R
import com.zenmetix.android.feature.inspiration.sys.model.SYSActionUIModel.CameraViewAction
import com.zenmetix.android.feature.inspiration.sys.model.SYSCameraUIModel
import com.zenmetix.blueprint.compose.fundamental.BPSize

/** The controls over the camera preview: close and flash at the top, photo library and shutter at the bottom. */
@Composable
fun SYSCameraViewComposable(cameraUIModel: SYSCameraUIModel) {
    val act = cameraUIModel.onAction
    Box(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().align(Alignment.TopCenter).padding(BPSize.medium)) {
            // A hidden button takes no space, and the weighted Box after it still pushes flash to
            // the end.
            if (!cameraUIModel.isCloseHidden) {
                IconButton(onClick = { act(CameraViewAction.CloseCameraClick) }) {
                    Icon(Icons.Filled.Close, stringResource(R.string.dys_camera_close), tint = Color.White)
                }
            }
            Box(Modifier.weight(1f))
            if (!cameraUIModel.isFlashHidden) {
                IconButton(onClick = { act(CameraViewAction.CameraFlashClick) }) {
                    // The icon shows the state the model carries, so a tap shows only after the
                    // caller hands in a new model with isFlashLightOn changed.
                    Icon(if (cameraUIModel.isFlashLightOn) Icons.Filled.FlashOn else Icons.Filled.FlashOff, stringResource(R.string.dys_camera_flash), tint = Color.White)
                }
            }
        }
        Row(Modifier.fillMaxWidth().align(Alignment.BottomCenter).padding(BPSize.xLarge), verticalAlignment = Alignment.CenterVertically) {
            // When the library button is hidden, the shutter's weighted box takes the freed space,
            // so the shutter moves towards the start.
            if (!cameraUIModel.isPhotoLibraryHidden) {
                IconButton(onClick = { act(CameraViewAction.PhotoLibraryClick) }) {
                    Icon(Icons.Filled.PhotoLibrary, stringResource(R.string.dys_camera_photo_library), tint = Color.White)
                }
            }
            Box(Modifier.weight(1f), contentAlignment = Alignment.Center) {
                // While isCapturing is true a tap is dropped, so a second press cannot start a
                // capture before the first ends. The button still looks enabled.
                IconButton(
                    onClick = { if (!cameraUIModel.isCapturing) act(CameraViewAction.ShutterClick) },
                    modifier = Modifier.size(BPSize.xxxLarge).background(Color.White, CircleShape),
                ) {
                    Icon(Icons.Filled.Camera, stringResource(R.string.dys_camera_shutter), tint = Color.Black)
                }
            }
            // A fixed box the shutter's size sits at the end, offsetting the library button at the
            // start so the shutter stays near the middle.
            Box(Modifier.size(BPSize.xxxLarge))
        }
    }
}
