package com.zenmetix.android.feature.inspiration.sys.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenmetix.android.core.debug.LocalRemoteConfigImpl
import com.zenmetix.android.core.debug.SwitchDevControl
import com.zenmetix.android.core.presentation.Success
import com.zenmetix.android.feature.inspiration.common.BitmapCacheHelper
import com.zenmetix.android.feature.inspiration.sys.model.ImageEntry
import com.zenmetix.android.feature.inspiration.sys.model.response.StyleCollectionItem
import com.zenmetix.android.feature.inspiration.sys.repository.SYSEngineRepository
import com.zenmetix.android.feature.inspiration.sys.utils.ImageUtils
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Each gallery pick overwrites the previous cached reference image, so only the latest one is
 * kept.
 */
private const val REFERENCE_IMAGE_CACHE_KEY = "reference_image.jpeg"

class DYSReferenceImageScreenViewModel @Inject constructor(
    @param:Named("IoDispatcher") private val ioDispatcher: CoroutineDispatcher,
    private val engineRepository: SYSEngineRepository,
    private val bitmapCacheHelper: BitmapCacheHelper,
    val localRemoteConfig: LocalRemoteConfigImpl
) : ViewModel() {

    /**
     * Stays null until the first gallery image has been cached and emitted.
     */
    val mutableImageEntry = MutableStateFlow<ImageEntry?>(null)
    val imageEntry = mutableImageEntry.asStateFlow()

    private val mutableStyleCollection = MutableStateFlow<StyleCollectionState>(StyleCollectionState.Loading)
    val styleCollection = mutableStyleCollection.asStateFlow()

    /**
     * Exceptions are only logged. If one is thrown after Loading is emitted, styleCollection stays
     * in Loading.
     */
    val exceptionHandler = CoroutineExceptionHandler { _, e ->
        Timber.d("Unknown exception $e ")
    }

    fun getStyleCollection() {
        viewModelScope.launch(ioDispatcher + exceptionHandler) {
            // Loading is emitted again on each call, so a retry after Error shows the loading
            // state again.
            mutableStyleCollection.emit(StyleCollectionState.Loading)

            val darkModeEnabled = localRemoteConfig.isEnabled(SwitchDevControl.ENABLE_DARK_MODE_KB_INSPIRATION)
            // The theme is passed only when the dark mode switch is on; otherwise the request
            // carries null.
            val theme = if (darkModeEnabled) "a" else null

            when (val styleCollectionResource = engineRepository.getStyleCollection(theme)) {
                is Success -> {
                    // A null or empty list is reported as Error, so Success always carries at
                    // least one item.
                    if (!styleCollectionResource.data.isNullOrEmpty()) {
                        mutableStyleCollection.emit(StyleCollectionState.Success(styleCollectionResource.data ?: emptyList()))
                    } else {
                        mutableStyleCollection.emit(StyleCollectionState.Error)
                    }
                }
                else -> {
                    // Every non-Success result leads to the same Error state, with no detail kept.
                    mutableStyleCollection.emit(StyleCollectionState.Error)
                }
            }
        }
    }

    fun onImageCapturedFromGallery(context: Context, uri: Uri, fileName: String) {
        viewModelScope.launch(exceptionHandler) {
            val imageBitmap = ImageUtils.bitmapFromUri(context, uri)
            // The image is always cached under the fixed reference image file name.
            bitmapCacheHelper.saveBitmap(imageBitmap, REFERENCE_IMAGE_CACHE_KEY)
            // The entry is emitted only after the cache call returns, so observers see the image
            // after it has been cached.
            mutableImageEntry.emit(
                ImageEntry(
                    image = DYSImageCacheViewModel.ImageSource.BitmapImage(imageBitmap)
                )
            )
        }
    }

    sealed interface StyleCollectionState {
        object Loading : StyleCollectionState
        object Error : StyleCollectionState
        class Success(val data: List<StyleCollectionItem>) : StyleCollectionState
    }
}
