package com.zenmetix.android.feature.inspiration.sys.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenmetix.android.feature.inspiration.common.BitmapCacheHelper
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class DYSImageCacheViewModel @Inject constructor(
    private val bitmapCacheHelper: BitmapCacheHelper
) : ViewModel() {
    /**
     * Starts at null and returns to null whenever no source is found, so collectors must treat
     * null as no image.
     */
    private val imageState = MutableStateFlow<ImageSource?>(value = null)
    val image = imageState.asStateFlow()

    sealed class ImageSource {
        data class UrlImage(val url: String) : ImageSource()
        data class BitmapImage(val bitmap: Bitmap) : ImageSource()
    }

    fun fetchRoomImage() {
        viewModelScope.launch(exceptionHandler) {
            // A missing or unreadable cache entry yields null, which clears the image.
            val bitmap = bitmapCacheHelper.getCachedBitmap("room_image.jpeg")
            val state = bitmap?.let {
                ImageSource.BitmapImage(bitmap = bitmap)
            }
            imageState.emit(value = state)
        }
    }

    // A URL wins over the cached file; with neither, null is emitted.
    fun fetchImage(url: String?, fileName: String?) {
        // Each call starts its own coroutine and none is cancelled, so overlapping calls can
        // finish out of order and the last emit wins, not the last call.
        viewModelScope.launch(exceptionHandler) {
            val state = url?.let {
                ImageSource.UrlImage(url = url)
            } ?: fileName?.let {
                val bitmap = bitmapCacheHelper.getCachedBitmap(fileName)
                bitmap?.let { bitmap ->
                    ImageSource.BitmapImage(bitmap = bitmap)
                }
            }
            imageState.emit(value = state)
        }
    }

    /**
     * Any exception from the cache read is only logged; the coroutine ends without emitting, so
     * the previous image stays in the flow.
     */
    private val exceptionHandler = object :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.e(exception)
        }
    }
}
