package com.zenmetix.android.feature.inspiration.sys.views

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zenmetix.android.R
import com.zenmetix.android.core.dagger.Injectable
import com.zenmetix.android.core.helper.permission.Permission
import com.zenmetix.android.core.helper.permission.PermissionUtil
import com.zenmetix.android.core.ktx.safeNavigate
import com.zenmetix.android.core.utils.SafeExternalIntentHandler
import com.zenmetix.android.feature.inspiration.sys.model.DYSAlertDialog.CameraAccessDeniedForeverErrorDialog
import com.zenmetix.android.feature.inspiration.sys.model.DYSAlertDialog.ChangeImageConfirmationDialog
import com.zenmetix.android.feature.inspiration.sys.model.DYSAlertDialog.GenericErrorDialog
import com.zenmetix.android.feature.inspiration.sys.model.DYSAlertDialog.UnableToApplyStyleErrorDialog
import com.zenmetix.android.feature.inspiration.sys.model.DYSFooterButtonUiModel
import com.zenmetix.android.feature.inspiration.sys.model.DYSPageArgumentModel
import com.zenmetix.android.feature.inspiration.sys.viewmodel.DYSCameraScreenViewModel
import com.zenmetix.android.feature.inspiration.sys.viewmodel.DYSCameraScreenViewModel.ImageCaptureState
import com.zenmetix.android.feature.inspiration.sys.viewmodel.DYSCameraScreenViewModel.ImageCaptureState.PermissionDeniedError
import com.zenmetix.android.feature.inspiration.sys.viewmodel.DYSImageCacheViewModel
import com.zenmetix.android.feature.inspiration.sys.viewmodel.DYSImageCacheViewModel.ImageSource
import com.zenmetix.android.feature.inspiration.sys.viewmodel.DYSImageUploadViewModel
import com.zenmetix.android.feature.inspiration.sys.viewmodel.DYSImageUploadViewModel.ImageUploadState
import com.zenmetix.android.feature.inspiration.sys.viewmodel.DYSImageUploadViewModel.ImageUploadState.Loading
import com.zenmetix.android.feature.inspiration.sys.viewmodel.DYSImageUploadViewModel.ImageUploadState.Success
import com.zenmetix.android.feature.inspiration.sys.views.composables.BitmapImage
import com.zenmetix.android.feature.inspiration.sys.views.composables.DYSAlertDialog
import com.zenmetix.android.feature.inspiration.sys.views.composables.DYSProgressIndicator
import com.zenmetix.android.feature.inspiration.sys.views.composables.DYSScreenContainer
import com.zenmetix.android.feature.inspiration.sys.views.composables.ImageDeleteButton
import com.zenmetix.android.feature.inspiration.sys.views.composables.ImageUploadSectionHeader
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize
import javax.inject.Inject

class DYSRoomImageFragment : Fragment(), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val imageUploadViewModel by viewModels<DYSImageUploadViewModel> { viewModelFactory }
    private val imageCacheViewModel by viewModels<DYSImageCacheViewModel> { viewModelFactory }
    /**
     * The camera view model is scoped to the activity, so capture state is shared with the camera
     * screen. The upload and cache view models belong to this fragment.
     */
    private val cameraViewModel by activityViewModels<DYSCameraScreenViewModel> { viewModelFactory }
    /**
     * This holds capture errors reported through the fragment result or the permission callback.
     * Setting it to null clears a handled error.
     */
    private val imageCaptureState = mutableStateOf<ImageCaptureState?>(null)
    private val navArgs by navArgs<DYSRoomImageFragmentArgs>()

    fun setImageCaptureState(captureState: ImageCaptureState?) {
        imageCaptureState.value = captureState
    }

    @Composable
    private fun HandleCameraState(captureState: ImageCaptureState?, context: Context) {
        when (captureState) {
            is PermissionDeniedError -> DYSAlertDialog(
                CameraAccessDeniedForeverErrorDialog(
                    onPositiveButtonClick = {
                        setImageCaptureState(null)
                        SafeExternalIntentHandler.openAppSettings(context)
                    },
                    onNegativeButtonClick = {
                        setImageCaptureState(null)
                    }
                )
            )

            ImageCaptureState.ImageCaptureError -> DYSAlertDialog(
                GenericErrorDialog(
                    description = R.string.genericError,
                    onPositiveButtonClick = {
                        setImageCaptureState(null)
                    },
                    onNegativeButtonClick = {
                        setImageCaptureState(null)
                    }
                )
            )

            else -> setImageCaptureState(null)
        }
    }

    @Composable
    private fun HandleImageUploadState(
        uploadState: ImageUploadState?,
        image: ImageSource.BitmapImage?
    ) {
        when (uploadState) {
            Loading -> DYSProgressIndicator()
            is Success -> {
                val uploadId = uploadState.uploadId
                val pageInfo = navArgs.pageInfo
                findNavController().safeNavigate(
                    DYSRoomImageFragmentDirections.actionToStyleRenderFragment(
                        with(DYSPageArgumentModel) { pageInfo.withImageUploadId(
                            uploadId
                        ) }
                    )
                )
                // The upload state is reset after navigating so that Success is consumed once.
                // Otherwise returning to this screen would recompose with Success and navigate
                // again.
                imageUploadViewModel.resetUploadState()
            }

            is ImageUploadState.Error -> {
                DYSAlertDialog(
                    UnableToApplyStyleErrorDialog(
                        onPositiveButtonClick = {
                            if (image != null) {
                                imageUploadViewModel.uploadImageToServer(image)
                            } else {
                                imageUploadViewModel.resetUploadState()
                            }
                        },
                        onNegativeButtonClick = {
                            imageUploadViewModel.resetUploadState()
                        }
                    )
                )
            }
            else -> {
                // no action required
            }
        }
    }

    @Composable
    private fun ColumnScope.ImagePreviewSection(
        image: ImageSource.BitmapImage,
        performImageDelete: () -> Unit
    ) {
        // weight(1f) gives the preview all height left over after the header and description text
        // in the parent column.
        Box(
            modifier = Modifier.weight(1f)
        ) {
            BitmapImage(
                modifier = Modifier
                    .clip(RoundedCornerShape(BPSize.f))
                    .fillMaxSize(),
                bitmap = image.bitmap,
                contentDescription = stringResource(R.string.image_preview_desc)
            )
            ImageDeleteButton(
                onDeleteClick = performImageDelete
            )
        }
        Text(
            text = stringResource(R.string.applyStyleDescription),
            color = BPColor.Labels.f,
            textAlign = TextAlign.Center,
            style = BPFont.e
        )
    }

    private fun openCamera() {
        // Without camera permission this requests it and returns. onRequestPermissionsResult calls
        // openCamera again once access is granted.
        if (!PermissionUtil.hasPermission(requireActivity(), Permission.CAMERA)) {
            PermissionUtil.requestPermission(this, Permission.CAMERA)
        } else {
            val pageInfo = navArgs.pageInfo
            findNavController().safeNavigate(
                DYSRoomImageFragmentDirections.actionToCameraFragment(pageInfo.screenName)
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                val uploadState by imageUploadViewModel.uploadState.collectAsStateWithLifecycle()
                // captureState is read from the local imageCaptureState field, so camera dialogs
                // follow errors set from the fragment result or the permission callback.
                val captureState by imageCaptureState
                val imageSource by imageCacheViewModel.image.collectAsStateWithLifecycle()

                val image = imageSource
                // Nothing is drawn until the cached image is a bitmap. An empty or non-bitmap
                // source leaves the screen blank, including the upload and camera dialogs.
                if (image is ImageSource.BitmapImage) {

                    DYSScreenContainer(
                        screenTitle = navArgs.pageInfo.screenName,
                        footer = DYSFooterButtonUiModel(
                            text = R.string.applyStyle,
                            enabled = uploadState != Loading,
                            leftIcon = R.drawable.arrow_right,
                            onClick = {
                                imageUploadViewModel.uploadImageToServer(image)
                            }
                        ),
                        onBackClick = {
                            findNavController().navigateUp()
                        }
                    ) { padding ->
                        var showDialog by remember { mutableStateOf(false) }
                        Box(
                            modifier = Modifier.padding(padding)
                        ) {
                            Column(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(BPSize.p)
                                    .background(
                                        color = BPColor.Backgrounds.c,
                                        shape = RectangleShape
                                    ),
                                verticalArrangement = Arrangement.spacedBy(BPSize.p),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                ImageUploadSectionHeader(
                                    superTitleRes = R.string.applyStyleTitle,
                                    titleRes = R.string.applyStyleSubtitle
                                )

                                ImagePreviewSection(
                                    image = image,
                                    performImageDelete = {
                                        showDialog = true
                                    }
                                )
                            }

                            // These handlers come after the content Column inside the Box, so the
                            // progress indicator and dialogs are drawn above the preview.
                            HandleImageUploadState(
                                uploadState = uploadState,
                                image = image
                            )
                            HandleCameraState(
                                captureState = captureState,
                                context = LocalContext.current
                            )
                        }
                        // Deleting only asks for confirmation. The image is replaced by opening
                        // the camera, and the new image arrives through the fragment result.
                        if (showDialog) {
                            DYSAlertDialog(
                                ChangeImageConfirmationDialog(
                                    description = R.string.removeRoomImageText,
                                    onPositiveButtonClick = {
                                        showDialog = false
                                        openCamera()
                                    },
                                    onNegativeButtonClick = {
                                        showDialog = false
                                    }
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only request code 1 is handled, so results from any other permission request are ignored
        // here. Nothing happens if the fragment is already detached from its activity.
        activity?.let { contextRef ->
            if (requestCode == 1) {
                PermissionUtil.handlePermissionResult(contextRef, requestCode,
                    onRequestSuccess = {
                        // No rationale UI is shown here
                    },
                    onPermissionGranted = { openCamera() },
                    onPermissionDeniedForever = {
                        setImageCaptureState(PermissionDeniedError)

                    }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The room image is loaded on every view creation, so the preview is filled again after
        // returning from another screen.
        imageCacheViewModel.fetchRoomImage()
        // The camera screen reports its outcome under this key. The status is read from the bundle
        // entry "image_capture_status".
        setFragmentResultListener("image_capture_result") { _, bundle ->
            val captureState =
                bundle.getParcelable<DYSCameraScreenViewModel.ImageCaptureState>("image_capture_status")
            // Success reloads the cached room image so the preview shows the new capture. Only
            // ImageCaptureError is forwarded as an error, and any other or missing status is
            // ignored.
            if (captureState == ImageCaptureState.Success) {
                imageCacheViewModel.fetchRoomImage()
            } else if (captureState == ImageCaptureState.ImageCaptureError) {
                setImageCaptureState(captureState)
            }
        }
    }
}
