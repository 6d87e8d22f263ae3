package com.zenmetix.android.feature.inspiration.sys.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import coil3.ImageLoader
import coil3.request.ImageRequest

import com.zenmetix.android.core.debug.LocalRemoteConfigImpl
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.feature.inspiration.R
import com.zenmetix.android.feature.inspiration.sys.utils.ImageUtils
import com.zenmetix.android.feature.inspiration.sys.utils.SYSCoilCacheUtil

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import timber.log.Timber

class DYSStyleRenderScreenViewModel @Inject constructor(
    @Named("IoDispatcher")
    private val ioDispatcher: CoroutineDispatcher,
    val localRemoteConfig: LocalRemoteConfigImpl
) : ViewModel() {

    private val stylesState = MutableStateFlow<List<Bitmap>>(emptyList())

    val styles: StateFlow<List<Bitmap>> = stylesState.asStateFlow()

    /**
     * Holds only the latest event; emitting an equal-by-reference event again does not re-notify
     * collectors.
     */
    private val mutableActionEvents = MutableStateFlow<ActionMenuEvent?>(null)

    val actionEvents: StateFlow<ActionMenuEvent?> = mutableActionEvents.asStateFlow()

    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Timber.e(throwable)
    }

    /**
     * Loads variants 1 to 3 of the "traditional" kitchen render for the given ids and publishes
     * the decoded bitmaps; any failure publishes an empty list instead.
     */
    fun fetchStyles(
        generatedId: String?,
        referenceId: String?,
        imageLoader: ImageLoader,
        imageRequest: ImageRequest.Builder
    ) {
        viewModelScope.launch(ioDispatcher + exceptionHandler) {
            try {
                val styles = mutableListOf<Bitmap>()
                (1..3).map {
                    async {
                        // The arguments fill renderUrlFormat's placeholders in order: imageId,
                        // style, variant, roomType, referenceImageId. A null id is formatted as
                        // the text "null".
                        val url = String.format(
                            renderUrlFormat,
                            generatedId,
                            "traditional",
                            "$it",
                            "kitchen",
                            referenceId
                        )
                        val bitmap =
                            getBitmapFromUrl(imageRequest, url, imageLoader)
                        // Variants that fail to decode are dropped, so the list holds zero to
                        // three bitmaps, added in completion order rather than variant order.
                        bitmap?.let { bmp -> synchronized(styles) { styles.add(bmp) } }
                    }
                }.awaitAll()
                stylesState.emit(styles)
            } catch (ex: Throwable) {
                // Catching here means collectors see an empty list rather than keeping the
                // previous styles.
                stylesState.emit(emptyList())
            }
        }
    }

    private suspend fun getBitmapFromUrl(
        imageRequestBuilder: ImageRequest.Builder,
        url: String?,
        imageLoader: ImageLoader
    ): Bitmap? {
        // Keying the memory cache by URL lets a repeat request for the same variant come from
        // cache. The shared builder is mutated on each call, so every call sets data and key
        // again.
        val request = synchronized(imageRequestBuilder) {
            imageRequestBuilder
                .data(url)
                .memoryCacheKey(url)
                .build()
        }
        val result = imageLoader.execute(request)
        return SYSCoilCacheUtil.toBitmap(result)
    }

    /**
     * Watermarks a copy for sharing and publishes it as a Share event.
     */
    fun prepareImageForShare(bitmap: Bitmap, watermark: Drawable) {
        viewModelScope.launch(exceptionHandler) {
            val bmp = ImageUtils.addWatermark(bitmap = bitmap, watermark = watermark)
            mutableActionEvents.emit(
                ActionMenuEvent.Share(bmp)
            )
        }
    }

    fun addImageToGallery(context: Context, watermark: Drawable, bitmap: Bitmap) {
        viewModelScope.launch(exceptionHandler) {
            val wattermarkedBitmap = ImageUtils.addWatermark(bitmap, watermark)
            val saved = ImageUtils.saveImageToGallery(context, wattermarkedBitmap)
            // No event is emitted when saving fails, so the user gets no message.
            if (saved) {
                mutableActionEvents.emit(
                    ActionMenuEvent.ImageDownloaded(R.string.feature_inspiration_save_image_message)
                )
            }
        }
    }

    interface ActionMenuEvent {
        class ImageDownloaded(
            @param:StringRes val messageResId: Int
        ) : ActionMenuEvent

        class Share(
            val bitmap: Bitmap
        ) : ActionMenuEvent
    }

    companion object {
        /**
         * Built once from the base URL when the companion object is first used.
         */
        val renderUrlFormat = CoreRemoteUtils.baseUrl +
            "visual-commerce-api/inspiration-engine/v2/rendered-image?imageId=%s" +
            "&style=%s&variant=%s&roomType=%s&referenceImageId=%s"
    }
}
