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
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.zenmetix.android.core.dagger.Injectable
import com.zenmetix.android.core.helper.permission.Permission
import com.zenmetix.android.core.helper.permission.PermissionUtil
import com.zenmetix.android.core.ktx.safeNavigate
import com.zenmetix.android.core.utils.SafeExternalIntentHandler
import com.zenmetix.android.feature.inspiration.sys.model.DYSAlertDialog
import com.zenmetix.android.feature.inspiration.sys.model.DYSFooterButtonUiModel
import com.zenmetix.android.feature.inspiration.sys.viewmodel.DYSCameraScreenViewModel
import com.zenmetix.android.feature.inspiration.sys.viewmodel.DYSImageCacheViewModel
import com.zenmetix.android.feature.inspiration.R
import com.zenmetix.android.feature.inspiration.sys.views.composables.DYSAlertDialog
import com.zenmetix.android.feature.inspiration.sys.views.composables.DYSScreenContainer
import com.zenmetix.android.feature.inspiration.sys.views.composables.DynamicImageBySource
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

import javax.inject.Inject

class DYSMyStyleFragment : Fragment(), Injectable {

    /**
     * Factory for creating [ViewModel]s
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The view model is scoped to this fragment and built by the injected factory, so the factory
     * must be set before the first access.
     */
    private val imageCacheViewModel: DYSImageCacheViewModel by viewModels { viewModelFactory }

    val args: DYSMyStyleFragmentArgs by navArgs()
    /**
     * This holds the capture or permission error that ShowErrorDialog renders. Null means no
     * dialog is shown. It is kept outside the view model, so it is lost when the fragment instance
     * is recreated.
     */
    private val captureState = mutableStateOf<DYSCameraScreenViewModel.ImageCaptureState?>(null)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The whole screen is Compose, hosted in a ComposeView that is created for each view.
        return ComposeView(requireContext()).apply {
            setContent {
                DYSScreenContainer(
                    screenTitle = args.pageInfo.screenName,
                    footer = DYSFooterButtonUiModel(R.string.dys_camera_screen_button, leftIcon = R.drawable.ic_camera) { navigateToCamera() },
                    onBackClick = { findNavController().navigateUp() },
                ) { paddingValues ->
                    Box(modifier = Modifier.padding(paddingValues), contentAlignment = Alignment.Center) {
                        Column(
                            modifier = Modifier
                                .padding(BPSize.contentPadding)
                                .background(BPColor.Backgrounds.primary, shape = RectangleShape),
                            verticalArrangement = Arrangement.spacedBy(BPSize.itemSpacing),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // Nothing is drawn until the cache view model publishes an image; a
                            // null value leaves only the description section visible.
                            imageCacheViewModel.image.collectAsStateWithLifecycle().value?.run {
                                DynamicImageBySource(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .aspectRatio(1f)
                                        .shadowWithBorderAndBackground(dropShadow = false),
                                    imageSource = this,
                                    imageKey = stringResource(id = R.string.my_style_result_description),
                                )
                            }
                            StyleDescriptionSection()
                        }
                        // This sits inside the Box, outside the Column, so the dialog does not
                        // take part in the column's spacing.
                        ShowErrorDialog(captureState.value, LocalContext.current)
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        activity?.let {
            // Only request code 1 is handled; results for any other code are ignored. Nothing
            // happens when the fragment is no longer attached to an activity.
            if (requestCode == 1) {
                // A grant goes straight on to the camera. A permanent denial puts up the dialog
                // that leads to app settings, because asking again would not show the system
                // prompt.
                PermissionUtil.handlePermissionResult(
                    activity = it,
                    requestCode = requestCode,
                    onRequestSuccess = {},
                    onPermissionGranted = { navigateToCamera() },
                    onPermissionDeniedForever = {
                        updateCaptureState(DYSCameraScreenViewModel.ImageCaptureState.PermissionDeniedError)
                    },
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, so the image is requested again each time the view is
        // rebuilt, using the URL and file name passed in the navigation arguments.
        imageCacheViewModel.fetchImage(args.imageUrl, args.imageFileName)

        // The camera screen reports its outcome through this fragment result key, and the status
        // is read from the "image_capture_status" entry of the bundle.
        setFragmentResultListener("image_capture_result") { _, bundle ->
            val result = bundle.getParcelable<DYSCameraScreenViewModel.ImageCaptureState>("image_capture_status")
            // Only Success and ImageCaptureError are acted on; any other status, or a missing one,
            // leaves the screen and dialog state unchanged.
            if (result == DYSCameraScreenViewModel.ImageCaptureState.Success) {
                findNavController()
                    .safeNavigate(
                        DYSMyStyleFragmentDirections
                            .NavigateMyStyleToRoomImageFragment(args.pageInfo),
                    )
            } else if (result == DYSCameraScreenViewModel.ImageCaptureState.ImageCaptureError) {
                updateCaptureState(result)
            }
        }
    }

    private fun navigateToCamera() {
        // Without camera permission this only starts the permission request, and navigation waits
        // for the result in onRequestPermissionsResult. With permission, it opens the camera
        // screen under the current screen name.
        if (!PermissionUtil.hasPermission(requireActivity(), Permission.CAMERA)) {
            PermissionUtil.requestPermission(fragment = this@DYSMyStyleFragment, permission = Permission.CAMERA)
        } else {
            findNavController()
                .safeNavigate(
                    DYSMyStyleFragmentDirections
                        .actionToCameraFragment(screenName = args.pageInfo.screenName),
                )
        }
    }

    /**
     * This is the single place that sets the dialog state. Writing null dismisses whichever dialog
     * is showing.
     */
    private fun updateCaptureState(state: DYSCameraScreenViewModel.ImageCaptureState?) {
        captureState.value = state
    }

    @Composable
    private fun ShowErrorDialog(state: DYSCameraScreenViewModel.ImageCaptureState?, context: Context) {
        // Each button clears the state before doing anything else, so the dialog closes even when
        // the action starts a new flow.
        when (state) {
            is DYSCameraScreenViewModel.ImageCaptureState.PermissionDeniedError -> {
                DYSAlertDialog(
                    DYSAlertDialog.CameraAccessDeniedForeverErrorDialog(
                        onPositiveButtonClick = {
                            SafeExternalIntentHandler.openAppSettings(context)
                            updateCaptureState(null)
                        },
                        onNegativeButtonClick = {
                            updateCaptureState(null)
                        },
                    ),
                )
            }

            is DYSCameraScreenViewModel.ImageCaptureState.ImageCaptureError -> {
                DYSAlertDialog(
                    DYSAlertDialog.ImageCaptureErrorDialog(
                        onPositiveButtonClick = {
                            updateCaptureState(null)
                            navigateToCamera()
                        },
                        onNegativeButtonClick = {
                            updateCaptureState(null)
                        },
                    ),
                )
            }

            else -> {}
        }
    }

    @Composable
    private fun StyleDescriptionSection() {
        Text(
            modifier = Modifier.padding(top = BPSize.contentPadding),
            text = stringResource(R.string.my_style_screen_header),
            color = BPColor.Labels.primary,
            style = BPFont.headline,
            textAlign = TextAlign.Center,
        )
        // The title and description lines are each left out when their field is null, and the
        // header above is always shown.
        args.pageInfo.styleTitle?.run {
            Text(
                modifier = Modifier.padding(top = BPSize.titleSpacing),
                text = this,
                color = BPColor.Labels.primary,
                style = BPFont.title,
                textAlign = TextAlign.Center,
            )
        }
        args.pageInfo.styleDescription?.run {
            Text(
                modifier = Modifier.padding(top = BPSize.descriptionSpacing),
                text = this,
                color = BPColor.Labels.secondary,
                style = BPFont.body,
                textAlign = TextAlign.Center,
            )
        }
    }
}
