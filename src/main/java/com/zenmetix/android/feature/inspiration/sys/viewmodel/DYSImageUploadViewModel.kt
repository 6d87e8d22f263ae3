package com.zenmetix.android.feature.inspiration.sys.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenmetix.android.core.presentation.Success
import com.zenmetix.android.feature.inspiration.sys.model.response.InspirationImageStyleResponse
import com.zenmetix.android.feature.inspiration.sys.model.response.StyleInfo
import com.zenmetix.android.feature.inspiration.sys.repository.SYSEngineRepository
import com.zenmetix.android.feature.inspiration.sys.utils.ImageUtils
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class DYSImageUploadViewModel @Inject constructor(
    @Named("IoDispatcher") private val ioDispatcher: CoroutineDispatcher,
    private val repository: SYSEngineRepository
): ViewModel(){

    /**
     * Null means no upload has started or the state was reset; observers should treat it as idle.
     */
    private val mutableUploadState = MutableStateFlow<ImageUploadState?>(null)
    val uploadState: StateFlow<ImageUploadState?> = mutableUploadState.asStateFlow()

    val exceptionHandler =
        CoroutineExceptionHandler { coroutineContext, throwable ->
            Timber.d("$throwable handled!")
            // The handler runs outside the failed coroutine, so a new launch in viewModelScope is
            // needed to emit; a failed compression or upload ends in Error.
            viewModelScope.launch {
                mutableUploadState.emit(ImageUploadState.Error)
            }
        }

    /**
     * Call after handling Success or Error so a re-collecting observer does not act on the old
     * result again.
     */
    fun resetUploadState() {
        viewModelScope.launch {
            mutableUploadState.emit(null)
        }
    }

    fun uploadImageToServer(
        image: DYSImageCacheViewModel.ImageSource.BitmapImage, userSelectedFilter: Boolean? = null,
        seqId: String? = null
    ) {
        viewModelScope.launch(ioDispatcher + exceptionHandler) {
            // Loading is emitted before compression, so it covers both compressing and uploading.
            mutableUploadState.emit(ImageUploadState.Loading)
            // Compression and conversion run on the IO dispatcher, so they stay off the main
            // thread.
            val byteArray = ImageUtils.toByteArray(ImageUtils.compressor, image.bitmap)
            val response = repository.uploadImage(
                img = byteArray,
                isOriginalFilter = userSelectedFilter,
                seqNum = seqId,
            )

            if (response is Success) {
                // A Success with null data still emits Success, with a null uploadId and null
                // styleInfo.
                val imageStyleResponse = response.data as InspirationImageStyleResponse?
                mutableUploadState.emit(
                    ImageUploadState.Success(
                        imageStyleResponse?.uploadId,
                        imageStyleResponse?.styleInfo
                    )
                )
            } else {
                // Any non-Success result becomes Error; no failure detail is carried.
                mutableUploadState.emit(ImageUploadState.Error)
            }
        }
    }


    sealed interface ImageUploadState {
        object Loading : ImageUploadState
        data class Success(
            val uploadId: String?,
            val styleInfo: StyleInfo? = null
        ) : ImageUploadState

        object Error : ImageUploadState
    }
}
