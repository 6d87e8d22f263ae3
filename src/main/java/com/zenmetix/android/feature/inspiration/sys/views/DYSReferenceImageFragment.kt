package com.zenmetix.android.feature.inspiration.sys.views

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import com.zenmetix.android.core.debug.SwitchDevControl
import com.zenmetix.android.core.dagger.Injectable
import com.zenmetix.android.feature.inspiration.sys.model.DYSAlertDialog
import com.zenmetix.android.feature.inspiration.sys.model.DYSFooterButtonUiModel
import com.zenmetix.android.feature.inspiration.sys.model.DYSPageArgumentModel
import com.zenmetix.android.feature.inspiration.sys.model.ImageEntry
import com.zenmetix.android.feature.inspiration.sys.model.response.StyleCollectionItem
import com.zenmetix.android.feature.inspiration.sys.model.response.StyleInfo
import com.zenmetix.android.feature.inspiration.sys.viewmodel.DYSImageCacheViewModel
import com.zenmetix.android.feature.inspiration.sys.viewmodel.DYSImageUploadViewModel
import com.zenmetix.android.feature.inspiration.sys.viewmodel.DYSReferenceImageScreenViewModel
import com.zenmetix.android.feature.inspiration.R
import com.zenmetix.android.feature.inspiration.sys.views.composables.DYSAlertDialog
import com.zenmetix.android.feature.inspiration.sys.views.composables.DYSProgressIndicator
import com.zenmetix.android.feature.inspiration.sys.views.composables.DYSScreenContainer
import com.zenmetix.android.feature.inspiration.sys.views.composables.DiscoverYourStyleHeader
import com.zenmetix.android.feature.inspiration.sys.views.composables.DynamicImageBySource
import com.zenmetix.android.feature.inspiration.sys.views.composables.DysImage
import com.zenmetix.android.feature.inspiration.sys.views.composables.ImageUploadButton
import com.zenmetix.android.feature.inspiration.sys.views.composables.ImageUploadSectionHeader
import com.zenmetix.android.feature.inspiration.sys.views.composables.withOptionalBorder
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize
import timber.log.Timber
import javax.inject.Inject
import kotlinx.coroutines.flow.update

class DYSReferenceImageFragment : Fragment(), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The lazy delegate reads viewModelFactory on first access. Touching either view model before
     * injection throws UninitializedPropertyAccessException.
     */
    private val viewmodel: DYSReferenceImageScreenViewModel by viewModels {
        viewModelFactory
    }

    private val imageUploadViewModel: DYSImageUploadViewModel by viewModels {
        viewModelFactory
    }

    /**
     * AndroidX requires the launcher to be registered before the fragment is created. That is why
     * it is a property initializer rather than something created on demand.
     */
    private val imagePickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A cancelled pick, a missing data URI, or a result that arrives after the fragment
            // has lost its context is dropped silently.
            val context = context
            val imageUri = result.data?.data
            if (context != null && imageUri != null) {
                viewmodel.onImageCapturedFromGallery(
                    context = context,
                    uri = imageUri,
                    fileName = "reference_image.jpeg",
                )
            }
        }
    }

    /**
     * Launches the system gallery picker to pick an image.
     */
    private fun launchImagePicker() {
        val intent = Intent(Intent.ACTION_PICK).apply {
            // The MIME type limits the picker to images. The returned URI is handed to the view
            // model as it is.
            setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        }
        imagePickerLauncher.launch(intent)
    }

    /**
     * Reacts to the image upload state: loading, success and error.
     */
    @Composable
    private fun HandleImageUploadState(
        uploadState: DYSImageUploadViewModel.ImageUploadState?,
        imageSource: DYSImageCacheViewModel.ImageSource?,
    ) {
        when (uploadState) {
            is DYSImageUploadViewModel.ImageUploadState.Loading -> DYSProgressIndicator()

            is DYSImageUploadViewModel.ImageUploadState.Success -> {
                // This navigates straight from the composition body whenever Success is observed.
                // The reset below is what keeps it to a single navigation per upload.
                launchMyStyleFragment(
                    imageSource,
                    uploadState.uploadId,
                    styleInfo = uploadState.styleInfo,
                )
                // The Success state stays in the flow until reset. This block runs on every
                // recomposition, so without the reset the same result would navigate to MyStyle
                // again.
                imageUploadViewModel.resetUploadState()
            }

            is DYSImageUploadViewModel.ImageUploadState.Error -> {
                DYSAlertDialog(
                    model = DYSAlertDialog.ImageUploadErrorDialog(
                        onPositiveButtonClick = {
                            if (imageSource is DYSImageCacheViewModel.ImageSource.BitmapImage) {
                                // Only bitmap sources can be re-sent, because a URL image was
                                // never uploaded from this screen. Any other source just clears
                                // the error.
                                imageUploadViewModel.uploadImageToServer(
                                    image = imageSource,
                                    userSelectedFilter = true,
                                    seqId = if (viewmodel.localRemoteConfig.isEnabled(
                                            SwitchDevControl.ENABLE_DARK_MODE_KB_INSPIRATION,
                                        )
                                    ) {
                                        "a"
                                    } else {
                                        null
                                    },
                                )
                            } else {
                                // Resetting moves the state off Error, so the dialog is not
                                // composed again.
                                imageUploadViewModel.resetUploadState()
                            }
                        },
                        onNegativeButtonClick = {
                            imageUploadViewModel.resetUploadState()
                        },
                    ),
                )
            }

            else -> {
                // No action needed for other states.
            }
        }
    }

    /**
     * Image upload and preview section.
     *
     * @param imageSource Image source.
     */
    @Composable
    private fun ColumnScope.ImageUploadAndPreviewSection(
        imageSource: DYSImageCacheViewModel.ImageSource?,
        confirmImageChange: () -> Unit,
    ) {
        // The weight makes this section take the height left over after the header and the
        // collection. The preview or upload button inside it then takes the space left after the
        // section title and caption.
        Column(
            modifier = Modifier
                .background(color = BPColor.Backgrounds.section)
                .padding(BPSize.contentPadding)
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(BPSize.itemSpacing),
        ) {
            ImageUploadSectionHeader(
                superTitleRes = R.string.Inspiration_DiscoverYourStyle_ImageUploadSection_Title,
                titleRes = R.string.Inspiration_DiscoverYourStyle_ImageUploadSection_Description,
            )
            if (imageSource != null) {
                DynamicImageBySource(
                    modifier = Modifier
                        .clip(RoundedCornerShape(BPSize.cornerRadius))
                        .weight(1f)
                        .clickable(onClick = confirmImageChange),
                    imageSource = imageSource,
                    imageKey = stringResource(
                        R.string.Inspiration_DiscoverYourStyle_ReferenceImage_Description,
                    ),
                )
            } else {
                ImageUploadButton(
                    textRes = R.string.Inspiration_DiscoverYourStyle_GetStartedButton_Text,
                    modifier = Modifier.weight(1f),
                    onClick = ::launchImagePicker,
                )
            }
            Text(
                text = stringResource(R.string.Inspiration_DiscoverYourStyle_PlaceHolderLines_Text),
                color = BPColor.Labels.caption,
                textAlign = TextAlign.Center,
                style = BPFont.caption,
            )
        }
    }

    /**
     * Confirm image change.
     *
     * @param onImageChangeConfirmed Called when either dialog button is clicked.
     */
    @Composable
    private fun ShowConfirmDialog(onImageChangeConfirmed: () -> Unit) {
        // Both buttons clear the flag so the dialog closes. The positive button opens the picker
        // first, and the current image is only replaced once a new one is picked.
        DYSAlertDialog(
            model = DYSAlertDialog.ChangeImageConfirmationDialog(
                onPositiveButtonClick = {
                    launchImagePicker()
                    onImageChangeConfirmed()
                },
                onNegativeButtonClick = {
                    onImageChangeConfirmed()
                },
            ),
        )
    }

    /**
     * Image collection section.
     *
     * @param modifier Modifier.
     * @param state Style collection state.
     * @param onClick Called with the clicked style item.
     */
    @Composable
    fun ImageCollectionSection(
        modifier: Modifier,
        state: DYSReferenceImageScreenViewModel.StyleCollectionState,
        selectedCatalogId: String?,
        onClick: (StyleCollectionItem) -> Unit,
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(BPSize.itemSpacing),
        ) {
            Text(
                text = stringResource(id = R.string.Inspiration_DiscoverYourStyle_ExploreStyles_Text),
                modifier = Modifier.padding(horizontal = BPSize.contentPadding),
                color = BPColor.Labels.heading,
                textAlign = TextAlign.Start,
                style = BPFont.heading,
            )
            // Every non-Success state is treated like an empty collection.
            val styleCollection = if (state is DYSReferenceImageScreenViewModel.StyleCollectionState.Success) {
                state.data
            } else {
                null
            }
            // Placeholder items are shown while no styles are available.
            val totalItems = styleCollection?.takeIf { it.isNotEmpty() }?.size ?: 5

            LazyRow(
                modifier = Modifier
                    .fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = BPSize.contentPadding),
                horizontalArrangement = Arrangement.spacedBy(BPSize.itemSpacing),
            ) {
                items(totalItems) { index ->
                    val styleItems = styleCollection?.getOrNull(index)
                    DysImage(
                        modifier = Modifier
                            .height(BPSize.styleImageHeight)
                            .width(BPSize.styleImageWidth)
                            .withOptionalBorder(
                                show = selectedCatalogId != null && selectedCatalogId == styleItems?.uploadId,
                            )
                            .clickable {
                                // Clicks on placeholder tiles are ignored.
                                if (styleItems != null) {
                                    onClick(styleItems)
                                }
                            },
                        imageUrl = styleItems?.imageUrl,
                        contentDescription = "",
                    )
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // All three flows are collected with the lifecycle, so collection pauses while the
                // view is below STARTED.
                val imageEntry by viewmodel.imageEntry.collectAsStateWithLifecycle()
                val styleCollection by viewmodel.styleCollection.collectAsStateWithLifecycle()
                val uploadState by imageUploadViewModel.uploadState.collectAsStateWithLifecycle()

                val screenNameResId = getString(R.string.dys_app_bar_title)
                // The button is disabled while an upload is Loading, so repeated taps cannot start
                // parallel uploads. It also needs an image source to be enabled.
                val footerButtonUiModel = DYSFooterButtonUiModel(
                    text = R.string.Inspiration_DiscoverYourStyle_FindMatchingStyleButton_Text,
                    enabled = imageEntry?.image != null &&
                        uploadState != DYSImageUploadViewModel.ImageUploadState.Loading,
                    onClick = {
                        val imageSource = imageEntry?.image
                        if (imageSource is DYSImageCacheViewModel.ImageSource.BitmapImage) {
                            // The result arrives through uploadState and is handled by
                            // HandleImageUploadState. Nothing navigates from here directly.
                            imageUploadViewModel.uploadImageToServer(
                                image = imageSource,
                                userSelectedFilter = true,
                                seqId = if (viewmodel.localRemoteConfig.isEnabled(
                                        SwitchDevControl.ENABLE_DARK_MODE_KB_INSPIRATION,
                                    )
                                ) {
                                    "a"
                                } else {
                                    null
                                },
                            )
                        } else {
                            // A URL source comes from a collection tile, so its style info is
                            // looked up by uploadId in the current collection. It is null when the
                            // collection is not Success or no item matches.
                            val styleInfo = (viewmodel.styleCollection.value as? DYSReferenceImageScreenViewModel.StyleCollectionState.Success)?.data?.firstOrNull {
                                it.uploadId == imageEntry?.id
                            }?.styleInfo
                            launchMyStyleFragment(
                                imageSource,
                                imageEntry?.id,
                                styleInfo = styleInfo,
                            )
                        }
                    },
                )

                DYSScreenContainer(
                    screenTitle = screenNameResId,
                    footer = footerButtonUiModel,
                    onBackClick = { activity?.onBackPressed() },
                ) { paddingValues ->
                    var confirmImageChange by remember { mutableStateOf(false) }

                    Column(
                        modifier = Modifier
                            .padding(paddingValues)
                            .background(
                                color = BPColor.Backgrounds.screen,
                                shape = RectangleShape,
                            )
                            .fillMaxSize(),
                    ) {
                        Spacer(modifier = Modifier.height(BPSize.headerTopSpacing))
                        DiscoverYourStyleHeader(
                            superTitleRes = R.string.Inspiration_DiscoverYourStyle_HeaderTab_Text,
                            titleRes = R.string.Inspiration_DiscoverYourStyle_HeaderInfo_Text,
                            modifier = Modifier
                                .background(
                                    color = BPColor.Backgrounds.screen,
                                    shape = RectangleShape,
                                )
                                .padding(BPSize.sectionPadding),
                        )
                        ImageUploadAndPreviewSection(
                            imageEntry?.image,
                        ) { confirmImageChange = true }
                        ImageCollectionSection(
                            modifier = Modifier
                                .background(
                                    color = BPColor.Backgrounds.section,
                                    shape = RectangleShape,
                                )
                                .padding(vertical = BPSize.sectionPadding),
                            state = styleCollection,
                            selectedCatalogId = imageEntry?.id,

                            onClick = { item ->
                                item.imageUrl?.let { url ->
                                    viewmodel.mutableImageEntry.update {
                                        // Picking a tile replaces the current entry, including any
                                        // gallery bitmap, with a URL image and that tile's
                                        // uploadId. Tiles without an imageUrl leave the entry
                                        // unchanged.
                                        ImageEntry(
                                            item.uploadId,
                                            DYSImageCacheViewModel.ImageSource.UrlImage(url),
                                        )
                                    }
                                }
                            },
                        )
                    }
                    // This is called on every recomposition with the latest upload state, so
                    // Loading shows the progress indicator and Error shows the retry dialog for as
                    // long as those states last.
                    HandleImageUploadState(
                        uploadState = uploadState,
                        imageSource = imageEntry?.image,
                    )
                    // The flag is held with remember, not rememberSaveable, so an open dialog is
                    // dropped if the activity is recreated.
                    if (confirmImageChange) {
                        ShowConfirmDialog(onImageChangeConfirmed = { confirmImageChange = false })
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs every time the view is created, including when the fragment returns from the
        // back stack, not just once per fragment instance.
        viewmodel.getStyleCollection()
    }

    /**
     * Launch MyStyle fragment.
     */
    private fun launchMyStyleFragment(
        imageSource: DYSImageCacheViewModel.ImageSource?,
        uploadId: String?,
        styleInfo: StyleInfo?,
    ) {
        // Without an upload id nothing navigates and the attempt is only logged.
        if (uploadId != null) {
            // Only URL image sources carry an image URL.
            val imageUrl = (imageSource as? DYSImageCacheViewModel.ImageSource.UrlImage)?.url
            val screenName = getString(R.string.dys_app_bar_title)
            val args = DYSPageArgumentModel(
                screenName = screenName,
                imageUploadId = uploadId,
                referenceId = uploadId,
                styleTitle = styleInfo?.styleName,
                styleDescription = styleInfo?.styleDescription?.firstOrNull(),
            )
            val action = DYSReferenceImageFragmentDirections.actionToMyStyleFragment(
                pageInfo = args,
                imageUrl = imageUrl,
            )
            findNavController().navigate(action)
        } else {
            Timber.e("Unable to launch MyStyleFragment ; missing image id")
        }
    }
}
