package com.zenmetix.android.feature.inspiration.sys.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.hardware.camera2.CameraAccessException
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zenmetix.android.core.dagger.Injectable
import com.zenmetix.android.feature.inspiration.databinding.FragmentSysCameraViewBinding
import com.zenmetix.android.feature.inspiration.sys.camera.SYSAutoFitSurfaceView
import com.zenmetix.android.feature.inspiration.sys.camera.SYSCameraController
import com.zenmetix.android.feature.inspiration.sys.model.SYSActionUIModel
import com.zenmetix.android.feature.inspiration.sys.model.SYSCameraUIModel
import com.zenmetix.android.feature.inspiration.sys.viewmodel.DYSCameraScreenViewModel
import com.zenmetix.android.feature.inspiration.sys.views.composables.SYSCameraViewComposable
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DYSCameraFragment : Fragment(), Injectable {

    private lateinit var cameraController: SYSCameraController

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * viewModelFactory must be injected before cameraViewModel is first read, because the delegate
     * resolves lazily on that first access.
     */
    private val cameraViewModel: DYSCameraScreenViewModel by viewModels { viewModelFactory }

    private val args: DYSCameraFragmentArgs by navArgs<DYSCameraFragmentArgs>()

    private val photoLibraryLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val context = context
            val data: Uri? = result.data?.data
            // A detached fragment (null context) or a result without a Uri is reported as a
            // capture error, not ignored.
            if (context != null && data != null) {
                cameraViewModel.onImageCapturedFromGallery(context, data, args.fileName)
            } else {
                cameraViewModel.onImageCaptureError()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context: Context = requireContext()
        SYSAutoFitSurfaceView(context).visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentSysCameraViewBinding.inflate(layoutInflater, container)
        val context = requireContext()
        // A new controller is created each time the view is created, bound to this fragment.
        cameraController = SYSCameraController(context, this)
        val autoFitSurfaceView = binding.autoFitSurfaceView
        cameraController.attachSurfaceView(surfaceView = autoFitSurfaceView)
        autoFitSurfaceView.visibility = View.VISIBLE

        val composeView = binding.composeView
        //Compose
        composeView.setContent {
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            // The flash state is kept across recompositions and starts off. It changes only
            // through resultCallBack.
            val onFlashLightOnCallBack = remember { mutableStateOf(false) }
            val resultCallBack: (Boolean) -> Unit = { flashLight ->
                onFlashLightOnCallBack.value = flashLight
            }
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                SYSCameraViewComposable(
                    cameraUIModel = SYSCameraUIModel(
                        isFlashLightOn = onFlashLightOnCallBack.value,
                        false,
                        false,
                        false,
                        false
                    ) { sysCameraViewAction ->
                        when (sysCameraViewAction) {
                            is SYSActionUIModel.CameraViewAction.CloseCameraClick -> {
                                // Closing leaves without setting a fragment result.
                                findNavController().navigateUp()
                            }
                            is SYSActionUIModel.CameraViewAction.CameraFlashClick -> {
                                // Without a request builder, nothing is sent to the camera.
                                // Without a session, updateFlashMode still runs but the change is
                                // not applied.
                                cameraController.captureRequestBuilder?.let { requestBuilder ->
                                    cameraController.updateFlashMode()
                                    cameraController.captureSession?.run {
                                        try {
                                            // Replacing the repeating request applies the new
                                            // flash mode to the live preview without starting a
                                            // new session.
                                            setRepeatingRequest(
                                                requestBuilder.build(),
                                                null,
                                                null
                                            )
                                        } catch (e: CameraAccessException) {
                                            // If the request is rejected, flashOn is forced off,
                                            // so the icon set below shows the flash as off.
                                            cameraController.flashOn = false
                                        }
                                    }
                                }
                                // This runs on every flash click, even when no request was sent,
                                // so the composable always shows the current flashOn value.
                                resultCallBack.invoke(cameraController.flashOn)
                            }
                            is SYSActionUIModel.CameraViewAction.ShutterClick -> {
                                cameraController.takePicture { byteArray, imageRotation ->
                                    cameraViewModel.onImageCapturedFromCamera(
                                        byteArray,
                                        imageRotation,
                                        args.fileName
                                    )
                                }
                            }
                            is SYSActionUIModel.CameraViewAction.PhotoLibraryClick -> {
                                // Create intent to Open Image applications like Gallery, Google Photos
                                val galleryIntent = Intent(Intent.ACTION_PICK)
                                // Launch the photo picker and let the user choose only images
                                galleryIntent.setDataAndType(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    "image/*"
                                )

                                photoLibraryLauncher.launch(galleryIntent)
                            }
                            else -> Unit
                        }
                    }
                )
            }
        }
        //End Compose
         return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Allow auto rotation again
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This collects in the view's lifecycle scope, so it stops when the view is destroyed and
        // navigateUp is never called on a torn-down view.
        viewLifecycleOwner.lifecycleScope.launch {
            cameraViewModel.captureState.collectLatest { imageCaptureState ->
                imageCaptureState?.let {
                    // The listener must use these same keys: the request key
                    // "image_capture_result" and the bundle key "image_capture_status".
                    setFragmentResult(
                        "image_capture_result",
                        bundleOf("image_capture_status" to it)
                    )
                    findNavController().navigateUp()
                    // Clearing the state to null makes any later collection skip the let block, so
                    // the result is not sent again and navigateUp is not repeated for the same
                    // capture.
                    cameraViewModel.mutableCaptureState.update { null }
                }
            }
        }
    }
}
