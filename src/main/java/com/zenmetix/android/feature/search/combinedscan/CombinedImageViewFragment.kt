/*
 * Decodes the photo held in the activity-scoped SearchViewModel, rotates it by the stored angle
 * and shows it. When it is opened from the plant lens, it also collects PlantLensViewModel's
 * navigation events before asking for the upload, so the upload's outcome drives navigation away
 * from this screen.
 */
package com.zenmetix.android.feature.search.combinedscan

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zenmetix.android.core.dagger.Injectable
import com.zenmetix.android.feature.search.R
import com.zenmetix.android.feature.search.SearchViewModel
import com.zenmetix.android.feature.search.plantlens.PlantLensNavigationEvent
import com.zenmetix.android.feature.search.plantlens.utils.PlantLensUtils
import com.zenmetix.android.feature.search.plantlens.viewmodel.PlantLensViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Shows the photo the camera took or the gallery gave (SearchViewModel) while it is searched. From the
 * plant lens it is uploaded for identification: the top matches open on success, the error sheet on
 * failure.
 */
class CombinedImageViewFragment : Fragment(), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val args: CombinedImageViewFragmentArgs by navArgs()
    private val searchViewModel: SearchViewModel by activityViewModels()
    /**
     * Activity-scoped, so every fragment of the activity that asks for it gets this same instance.
     * It is created through the injected factory, so injection must have filled viewModelFactory
     * before this is first read.
     */
    private val plantLensViewModel: PlantLensViewModel by activityViewModels { viewModelFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.combined_image_view_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Nothing is shown or uploaded when no photo is held or the bytes can't be decoded;
        // decodeByteArray returns null for such data.
        val bytes = searchViewModel.image ?: return
        val decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return
        // Example: rotation 90 turns a 4000 by 3000 decode into a 3000 by 4000 bitmap, while a
        // rotation of 0 leaves it as is. This rotated bitmap is both shown and uploaded.
        val bitmap = Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height,
            Matrix().apply { postRotate(searchViewModel.imageRotation) }, true)
        view.requireViewById<ImageView>(R.id.combined_image).setImageBitmap(bitmap)
        if (!args.fromPlantLensScreen) return
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while the view is at least STARTED and starts a new collection each
            // time it returns there, so navigation never runs against a stopped view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                plantLensViewModel.navigationFlow.collect { event ->
                    when (event) {
                        PlantLensNavigationEvent.NavigateToTopMatchFragment ->
                            findNavController().navigate(R.id.plantLensTopMatchFragment)
                        PlantLensNavigationEvent.Failure, PlantLensNavigationEvent.NoInternetConnection ->
                            findNavController().navigate(R.id.nav_diagnostic_failure)
                        PlantLensNavigationEvent.NavigateToPlantLensFragment ->
                            findNavController().popBackStack()
                        else -> Unit
                    }
                }
            }
        }
        // savedInstanceState is null only on first creation, so recreating the view after a
        // configuration change doesn't upload the same photo again.
        if (savedInstanceState == null) {
            plantLensViewModel.uploadImage(PlantLensUtils.createImagePart(bitmap))
        }
    }
}
