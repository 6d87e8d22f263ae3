package com.zenmetix.android.feature.search.plantlens

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.snackbar.Snackbar
import com.zenmetix.android.core.bottomnavigation.openUrl
import com.zenmetix.android.core.dagger.Injectable
import com.zenmetix.android.core.debug.SwitchDevControl
import com.zenmetix.android.core.helper.permission.Permission
import com.zenmetix.android.core.helper.permission.PermissionUtil
import com.zenmetix.android.core.ktx.navigateSafe
import com.zenmetix.android.core.ktx.setSafeOnClickListener
import com.zenmetix.android.core.utils.ConnectionUtils
import com.zenmetix.android.core.utils.LSIDEnabledMWebFlowUtil
import com.zenmetix.android.core.utils.Module
import com.zenmetix.android.feature.search.R
import com.zenmetix.android.feature.search.SearchViewModel
import com.zenmetix.android.feature.search.databinding.CameraPermissionDialogBinding
import com.zenmetix.android.feature.search.databinding.CombinedVisualAndScanFragmentBinding
import com.zenmetix.android.feature.search.plantlens.uimodels.PlantaCameraToolTip
import com.zenmetix.android.feature.search.plantlens.viewmodel.LowesPlantaDiagnoseViewModel
import com.zenmetix.android.feature.search.plantlens.viewmodel.PlantLensViewModel
import com.zenmetix.android.feature.search.visual.VisualSearchCameraViewModel
import com.zenmetix.android.feature.search.visual.camera.CameraController
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPSize
import java.io.ByteArrayOutputStream
import javax.inject.Inject
import kotlinx.coroutines.launch

private const val PLANT_CATEGORY_URL = "https://www.garden-store.example/c/Plants-bulbs-seeds-Lawn-garden"

class PlantLensFragment : Fragment(), Injectable {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Activity-scoped, so its state is shared with other fragments of the same activity.
     */
    internal val searchViewModel: SearchViewModel by activityViewModels()
    private val cameraViewModel: VisualSearchCameraViewModel by viewModels { viewModelFactory }
    internal val plantLensViewModel: PlantLensViewModel by activityViewModels { viewModelFactory }
    /**
     * Activity-scoped so diagnose state and thumbnails outlive this fragment's view.
     */
    internal val plantaDiagnoseViewModel: LowesPlantaDiagnoseViewModel by activityViewModels { viewModelFactory }
    internal val navArgs: PlantLensFragmentArgs by navArgs()

    internal var binding: CombinedVisualAndScanFragmentBinding? = null
    private var cameraPermissionBinding: CameraPermissionDialogBinding? = null
    internal var permissionRequested = false
    /**
     * Kotlin's lazy caches its first result, so if this is first read while the fragment has no
     * context, the controller stays null for the rest of the fragment's life.
     */
    private val cameraControllerLazy = lazy { context?.let { CameraController(it, this) } }
    internal val cameraController get() = cameraControllerLazy.value

    companion object {
        /**
         * Opens the plant category page when online; when offline a snackbar is shown only if a
         * view was given, otherwise nothing happens.
         */
        fun openPlantCategory(context: Context?, title: String, view: View?) {
            if (ConnectionUtils(context).isNetworkAvailable()) {
                context?.openUrl(PLANT_CATEGORY_URL, title)
            } else
                view?.let { Snackbar.make(it, R.string.err_connection, Snackbar.LENGTH_SHORT).show() }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = CombinedVisualAndScanFragmentBinding.inflate(inflater, container, false)

        // Viewfinder visibility is decided once here from the permission state at inflation time.
        context?.run {
            cameraController?.attachViewFinder(binding!!.visualSearchViewFinder)
            binding!!.visualSearchViewFinder.visibility =
                if (PermissionUtil.isGranted(this, Permission.CAMERA)) View.VISIBLE else View.GONE
        }

        // The capture listener is attached only when permission was already granted at view
        // creation; granting it from the prompt leaves the button without this listener.
        if (!PermissionUtil.isGranted(requireContext(), Permission.CAMERA)) {
            permissionRequested = true
            PermissionUtil.requestPermission(this, Permission.CAMERA)
        } else {
            binding?.run {
                visualSearchCaptureButton.setOnClickListener {
                    cameraController?.takePicture(CaptureImageHandler(this@PlantLensFragment, this))
                }
            }
        }

        // Launched in the view lifecycle scope, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            loadingAnimationForImageUpload()
        }

        viewModelObservers()

        return binding!!.root
    }

    override fun onDetach() {
        super.onDetach()
        // Clears any orientation request so the host activity is not left with this screen's
        // orientation.
        activity?.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        activity?.run {
            // Only this request code is routed to the handler; results for any other code are
            // ignored here.
            if (requestCode == 1) {
                PermissionUtil.handlePermissionResult(
                    this,
                    requestCode,
                    ShowCameraPreview(this@PlantLensFragment),
                    { showCameraPermissionDisabledComposeDialog(true) },
                    {},
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, null)
        // The diagnose events are collected from here on, so the one that enables the diagnose is not missed.
        viewLifecycleOwner.lifecycleScope.launch { PlantaDiagnoseEventCollector(this@PlantLensFragment)(this) }
        // Runs on every view creation, so recreating the view starts the diagnose again.
        if (navArgs.isDiagnoseFlow) {
            plantaDiagnoseViewModel.initializePlanta()
        }

        binding?.run {

            searchModeView.run {
                visibility = View.GONE
                setSelectedIndexLiveData(cameraViewModel.selectedIndexLiveData)
            }

            cameraController?.setCaptureEnabled(true)

            visualSearchCaptureButton.visibility = View.VISIBLE
            galleryButton.visibility = View.VISIBLE
            scanInfoText.visibility = View.GONE
        }

        binding?.closeButton?.setOnClickListener { }
        binding?.flashButton?.setOnClickListener { }

        setupGallery()

        context?.run {
            with(cameraViewModel) {
                if (!PermissionUtil.isGranted(this@run, Permission.CAMERA)) {
                    permissionHandler.onCameraPermissionMissing()
                    cameraViewEvent.value = VisualSearchCameraViewModel.CameraViewEvent.ShowInstructions
                }
            }
        }

        // Both checks tolerate a null controller; with no controller the flash button is hidden
        // because the second check is not true.
        if (cameraController?.isFlashEnabled() == true) {
            binding?.flashButton?.setBackgroundResource(R.drawable.podium_background)
        }
        if (cameraController?.hasFlashUnit() != true) {
            binding?.flashButton?.visibility = View.GONE
        }

        viewLifecycleOwner.lifecycleScope.launch {
            handlePlantaNavigationEvents()
        }
    }

    private fun setupGallery() {
        binding?.galleryButton?.run {
            isEnabled = true
            setSafeOnClickListener {
                val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                imagePickerLauncher.launch(intent)
            }
        }
    }

    /**
     * Registered as a property initializer so the launcher exists before the fragment reaches
     * STARTED, which the Activity Result API requires.
     */
    internal val imagePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val imageView = ImageView(context)
            binding?.galleryButton?.isEnabled = true
            result.data?.data?.let {
                // Decode the picked image through an ImageView to get its bitmap
                imageView.setImageURI(it)
                val stream = ByteArrayOutputStream()
                // Only a BitmapDrawable is compressed; any other drawable leaves the stream empty
                // and an empty byte array is passed on below.
                if (imageView.drawable is BitmapDrawable) {
                    (imageView.drawable as BitmapDrawable).bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                }
                val imageBytes = stream.toByteArray()

                // The diagnose path needs both the phase-two flag and the nav argument; if either
                // is false the image goes to the regular visual search flow.
                if (plantaDiagnoseViewModel.localRemoteConfig.isEnabled(
                        SwitchDevControl.ENABLE_PLANTA_PHASE2,
                    ) && navArgs.isDiagnoseFlow) {

                    // The image stays on this screen and is handed to the activity-scoped diagnose
                    // view model.
                    plantaDiagnoseViewModel.onImageCaptured(imageBytes, 0.0f)

                } else {

                    // The bytes go to the activity-scoped search view model before navigating, so
                    // the next destination can read them.
                    searchViewModel.onImageSelected(imageBytes)

                    findNavController().navigateSafe(
                        PlantLensFragmentDirections.NavigateToCombinedImageView(true),
                    )

                }
            }
        }
    }

    private fun viewModelObservers() {
        plantLensViewModel.cameraPermissionEvents.observe(viewLifecycleOwner) { onCameraPermissionChanged(this, it) }
    }

    @Composable
    fun UpdateThumbnails() {
        val state by plantaDiagnoseViewModel.uiState.collectAsState()
        val thumbnails = state.thumbnailBitmapList
        val tip = state.plantaCurrentVisibleToolTip

        Column(
            modifier = Modifier.padding(
                start = BPSize.spacingMedium,
                end = BPSize.spacingMedium,
                bottom = BPSize.spacingLarge,
            ),
        ) {
            // The tooltip is drawn above the thumbnails only while one is set in the UI state.
            if (tip != null) {
                DiagnoseCameraToolTip(tip)
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = BPSize.spacingSmall),
                horizontalArrangement = Arrangement.spacedBy(BPSize.spacingMedium),
            ) {
                // One thumbnail is drawn per list entry, in list order.
                thumbnails.forEach { bitmap ->
                    UpdateThumbnail(bitmap)
                }
            }
        }
    }

    @Composable
    fun DiagnoseCameraToolTip(tip: PlantaCameraToolTip) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = RoundedCornerShape(BPSize.spacingMedium),
            color = BPColor.Constant.background,
            tonalElevation = BPSize.elevationSmall,
            shadowElevation = BPSize.spacingMedium,
        ) {
            DiagnoseCameraToolTipContent(tip)
        }
    }

    @Composable
    fun UpdateThumbnail(
        bitmap: Bitmap?,
    ) {
        Box(
            modifier = Modifier
                .height(BPSize.thumbnailHeight)
                .width(BPSize.thumbnailWidth)
                .border(BPSize.borderWidth, BPColor.Fills.border, RoundedCornerShape(BPSize.spacingMedium)),
            contentAlignment = Alignment.Center,
        ) {
            // A null bitmap leaves an empty bordered placeholder of the same size.
            if (bitmap != null) {
                Image(
                    bitmap = bitmap.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier.clip(RoundedCornerShape(BPSize.spacingMedium)),
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }

    internal suspend fun loadingAnimationForImageUpload() {
        plantaDiagnoseViewModel.loading.collect(LoadingAnimationCollector(this))
    }

    internal fun showCameraPermissionDisabledComposeDialog(visible: Boolean) {
        if (visible) {
            // The dialog binding is inflated once and reused on later calls.
            if (cameraPermissionBinding == null) {
                cameraPermissionBinding = CameraPermissionDialogBinding.inflate(LayoutInflater.from(requireContext()))
            }

            cameraPermissionBinding?.composeView?.run {
                setContent { CameraPermissionDialogLayer(this, visible, this@PlantLensFragment) }
            }
            // Removing before adding keeps the dialog view from being added twice, since addView
            // rejects a child that already has a parent.
            (cameraPermissionBinding?.root?.parent as? ViewGroup)?.removeView(cameraPermissionBinding?.root)
            binding?.root?.addView(cameraPermissionBinding?.root)
        } else {
            // Hiding only detaches the view; the binding is kept for the next time.
            binding?.root?.removeView(cameraPermissionBinding?.root)
        }
    }
}
