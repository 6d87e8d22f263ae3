package com.zenmetix.android.feature.inspiration.sys.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.google.android.material.snackbar.Snackbar
import com.zenmetix.android.R
import com.zenmetix.android.core.dagger.Injectable
import com.zenmetix.android.core.debug.SwitchDevControl
import com.zenmetix.android.core.helper.permission.Permission
import com.zenmetix.android.core.helper.permission.PermissionUtil
import com.zenmetix.android.ext.pxToDp
import com.zenmetix.android.feature.inspiration.common.BitmapCacheHelper
import com.zenmetix.android.feature.inspiration.sys.model.DYSFooterButtonUiModel
import com.zenmetix.android.feature.inspiration.sys.model.StyleMenuOption
import com.zenmetix.android.feature.inspiration.sys.model.StyleMenuType
import com.zenmetix.android.feature.inspiration.sys.utils.ImageUtils
import com.zenmetix.android.feature.inspiration.sys.utils.buildImageRequest
import com.zenmetix.android.feature.inspiration.sys.utils.getImageLoader
import com.zenmetix.android.feature.inspiration.sys.viewmodel.DYSImageCacheViewModel
import com.zenmetix.android.feature.inspiration.sys.viewmodel.DYSStyleRenderScreenViewModel
import com.zenmetix.android.feature.inspiration.sys.views.composables.BitmapImage
import com.zenmetix.android.feature.inspiration.sys.views.composables.DYSProgressIndicator
import com.zenmetix.android.feature.inspiration.sys.views.composables.DYSScreenContainer
import com.zenmetix.android.feature.inspiration.sys.views.composables.closeCompareButton
import com.zenmetix.android.feature.inspiration.sys.views.composables.styleActionMenu
import com.zenmetix.android.feature.inspiration.sys.views.composables.styledDetails
import com.zenmetix.android.feature.inspiration.sys.views.composables.withOptionalBorder
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize
import java.io.FileOutputStream
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class DYSStyleRenderFragment : Fragment(), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var bitmapCacheHelper: BitmapCacheHelper

    private val styleRenderScreenViewModel by viewModels<DYSStyleRenderScreenViewModel> { viewModelFactory }
    private val imageCacheViewModel by viewModels<DYSImageCacheViewModel> { viewModelFactory }

    private val args: DYSStyleRenderFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                DYSScreenContainer(
                    screenTitle = args.pageInfo.screenName,
                    navigationIcon = Icons.Filled.Close,
                    footer = DYSFooterButtonUiModel(text = R.string.confirm_done, false),
                    onBackClick = {
                        bitmapCacheHelper.clearCache(
                            listOf(
                                "room_image.jpeg",
                                "reference_image.jpeg"
                            )
                        )
                        activity?.finish()
                    },
                    content = { paddingValues ->
                        val image by imageCacheViewModel.image.collectAsStateWithLifecycle()
                        val styles by styleRenderScreenViewModel.styles.collectAsStateWithLifecycle()

                        if (styles.isNotEmpty()) {
                            Column(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(paddingValues),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {

                                // Index into styles for the large preview and the highlighted
                                // thumbnail; it starts at the first style and survives
                                // recomposition but not the removal of the composition.
                                var pos by remember { mutableIntStateOf(0) }

                                // getOrNull keeps an out-of-range index from throwing; a null
                                // result hides the action menu and the compare view.
                                val selectedStyleBitmap = styles.getOrNull(
                                    pos
                                )

                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .weight(1f),
                                    contentAlignment = Alignment.Center,
                                ) {
                                    // Held inside the Box so the compare toggle resets whenever
                                    // the Box leaves composition.
                                    var showCompare by remember {
                                        mutableStateOf(false)
                                    }
                                    // The original image is passed only when the cache holds a
                                    // bitmap source; any other source yields null, and compareView
                                    // then draws nothing.
                                    compareView(
                                        Modifier.fillMaxSize(),
                                        (image as? DYSImageCacheViewModel.ImageSource.BitmapImage)?.bitmap,
                                        selectedStyleBitmap, showCompare
                                    )

                                    // The menu needs a selected bitmap; the toggle callback
                                    // ignores its Boolean argument and simply flips the state.
                                    selectedStyleBitmap?.let { bitmap ->
                                        actionMenu(this, bitmap, showCompare) {
                                            showCompare = !showCompare
                                        }
                                    }
                                }

                                // Selecting a thumbnail only moves pos; showCompare is left as it
                                // was.
                                styleSuggestions(Modifier, pos, styles) { pos = it }
                            }
                        } else {
                            // Shown until at least one style has been produced.
                            DYSProgressIndicator()
                        }
                    }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loads the room image into imageCacheViewModel.image, which the compare view reads.
        imageCacheViewModel.fetchRoomImage()

        val roomImageUrl = args.pageInfo.imageUploadId
        val styleImageUrl = args.pageInfo.referenceId

        // A dark mode key is passed to the loader only when the dev switch is enabled; otherwise
        // null is passed.
        val imageLoader =
            context?.getImageLoader(
                darkModeKey = if (styleRenderScreenViewModel.localRemoteConfig.isEnabled(
                        SwitchDevControl.ENABLE_DARK_MODE_KB_INSPIRATION)
                ) "a" else null
            )
        // The request is built with an empty data string and no-op callbacks; it only serves as a
        // template handed to fetchStyles, and the style fetch is skipped when no context is
        // attached.
        val imageRequest = context?.buildImageRequest("", {}, {})
        // All four values must be present before fetching; if any is null the styles list stays
        // empty and the screen keeps showing the progress indicator.
        if (roomImageUrl != null && styleImageUrl != null && imageLoader != null && imageRequest != null) {
            styleRenderScreenViewModel.fetchStyles(
                roomImageUrl,
                styleImageUrl,
                imageLoader, imageRequest
            )
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels handling of an earlier event when a newer one arrives, so a
            // slow share can be superseded by the next action.
            styleRenderScreenViewModel.actionEvents.collectLatest { event ->
                val context = context
                val view = this@DYSStyleRenderFragment.view
                // Events that arrive while the fragment has no context or view are dropped rather
                // than queued.
                if (context != null && view != null) {
                    when (event) {
                        is DYSStyleRenderScreenViewModel.ActionMenuEvent.ImageDownloaded -> Snackbar.make(
                            view, event.messageResId, Snackbar.LENGTH_SHORT
                        ).show()
                        is DYSStyleRenderScreenViewModel.ActionMenuEvent.Share -> {
                            // The share target file is created in the fragment's context, and the
                            // bitmap is written through the opened stream before the chooser is
                            // shown.
                            ImageUtils.shareImage(
                                requireContext(), getString(R.string.share_send_via), event.bitmap,
                                FileOutputStream(ImageUtils.createImageFile(context))
                            )
                        }

                    }

                }
            }
        }
    }

    /**
     * Shows either a single close-compare button while comparing, or the share, download and
     * compare options otherwise.
     */
    @Composable
    private fun actionMenu(
        scope: BoxScope,
        bitmap: Bitmap?,
        showCompare: Boolean,
        onCompareClick: (Boolean) -> Unit
    ) = with(scope) {

        // Both download and share need this drawable; if it cannot be loaded, neither action runs.
        fun Context.getActionIcon(): Drawable? {
            return ContextCompat.getDrawable(this, R.drawable.ic_add_to_gallery)
        }

        if (showCompare) {
            closeCompareButton(this) { onCompareClick(false) }
        } else {

            val list = listOf(
                StyleMenuOption(StyleMenuType.ShareImage),
                StyleMenuOption(StyleMenuType.DownloadImage),
                StyleMenuOption(StyleMenuType.CompareWithOriginal))

            styleActionMenu(scope, list) {
                when (it.type) {
                    StyleMenuType.CompareWithOriginal -> {
                        onCompareClick(true)
                    }

                    StyleMenuType.DownloadImage -> {
                        // The result of the permission check is not used here; the gallery save
                        // runs regardless.
                        PermissionUtil.hasPermission(requireContext(), Permission.STORAGE)
                        // Download proceeds only when the fragment has a context, the icon loads
                        // and a bitmap is present.
                        context?.getActionIcon()?.let { drawable ->
                            context?.let { context ->
                                bitmap?.let { bitmap ->
                                    styleRenderScreenViewModel.addImageToGallery(
                                        context,
                                        drawable,
                                        bitmap
                                    )
                                }
                            }
                        }
                    }

                    // The prepared image is delivered later through actionEvents as a Share event.
                    StyleMenuType.ShareImage -> {
                        context?.getActionIcon()?.let { drawable ->
                            bitmap?.let { styleRenderScreenViewModel.prepareImageForShare(it, drawable) }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the styled image alone, or side by side details with the original when unselected is
     * true.
     */
    @Composable
    private fun compareView(
        modifier: Modifier, originalImage: Bitmap?,
        styleImage: Bitmap?,
        unselected: Boolean
    ) {
        BoxWithConstraints(modifier) {
            // Nothing is drawn until both images exist.
            if (originalImage != null && styleImage != null) {

                // Both bitmaps are resized on every recomposition of this block, since the results
                // are not remembered.
                val originalBitmap = ImageUtils.resizeBitmap(
                    LocalContext.current,
                    originalImage
                )
                val styleBitmap = ImageUtils.resizeBitmap(
                    LocalContext.current,
                    styleImage
                )
                // Fit the original image's size (in dp) into the available width
                val dimensions = ImageUtils.fitDimensions(
                    originalBitmap.width.pxToDp(LocalContext.current.resources.displayMetrics),
                    originalBitmap.height.pxToDp(LocalContext.current.resources.displayMetrics),
                    maxWidth.value
                )

                // The inner box takes the fitted size of the original image, so the styled image
                // is shown in the original's proportions.
                BoxWithConstraints(
                    Modifier
                        .width(dimensions.first.dp)
                        .height(dimensions.second.dp)
                        .align(Alignment.Center)
                ) {
                    // In compare mode the inner box width is passed down so the detail view can
                    // split it.
                    if (unselected)
                        styledDetails(
                            originalBitmap,
                            styleBitmap,
                            maxWidth
                        ) {}
                    else {
                        // The outer fillMaxSize modifier is reused here, so the image fills the
                        // fitted inner box.
                        BitmapImage(
                            modifier = modifier,
                            bitmap = styleBitmap,
                            contentDescription = stringResource(R.string.accessibility_select_style),
                        )
                    }
                }
            }
        }
    }

    @Composable
    private fun styleDescription() {
        // Title and description are each omitted when the navigation argument is null.
        args.pageInfo.styleTitle?.let { t ->
            Text(
                text = t,
                modifier = Modifier.padding(horizontal = BPSize.contentPadding),
                color = BPColor.Accents.primary,
                textAlign = TextAlign.Center,
                style = BPFont.title
            )
        }
        args.pageInfo.styleDescription?.let { t ->
            Text(
                text = t,
                modifier = Modifier.padding(horizontal = BPSize.contentPadding),
                color = BPColor.Labels.secondary,
                textAlign = TextAlign.Start,
                style = BPFont.body
            )
        }
    }

    @Composable
    private fun styleSuggestions(
        modifier: Modifier, pos: Int, styles: List<Bitmap?>?,
        onOptionSelected: (index: Int) -> Unit
    ) {

        Column(
            modifier = modifier
                .background(color = BPColor.Backgrounds.secondary)
                .padding(top = BPSize.contentPadding),
            verticalArrangement = Arrangement.spacedBy(BPSize.itemSpacing),
            horizontalAlignment = Alignment.Start
        ) {
            styleDescription()
            // Placeholders are shown while no styles are available
            val size = if (styles.isNullOrEmpty()) 3 else styles.size
            LazyRow(
                modifier = Modifier, contentPadding = PaddingValues(BPSize.contentPadding),
                horizontalArrangement = Arrangement.spacedBy(BPSize.itemSpacing)
            ) {
                items(size) {
                    // getOrNull returns null for placeholder slots beyond the list, so bitmapImage
                    // must accept a null bitmap.
                    val bitmap = styles?.getOrNull(it)
                    // Only the thumbnail whose index equals pos gets the border; tapping a
                    // placeholder still reports its index.
                    BitmapImage(
                        modifier = Modifier
                            .height(BPSize.thumbnailHeight)
                            .width(BPSize.thumbnailWidth)
                            .withOptionalBorder(
                                show = it == pos
                            ).clickable { onOptionSelected(it) },
                        bitmap = bitmap,
                        contentDescription = stringResource(R.string.accessibility_select_style),
                    )
                }
            }
        }
    }
}
