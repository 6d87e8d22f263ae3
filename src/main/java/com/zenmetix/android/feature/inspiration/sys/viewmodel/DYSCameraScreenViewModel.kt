package com.zenmetix.android.feature.inspiration.sys.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Parcelable

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zenmetix.android.feature.inspiration.common.BitmapCacheHelper
import com.zenmetix.android.feature.inspiration.sys.utils.ImageUtils

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

import timber.log.Timber

@HiltViewModel
class DYSCameraScreenViewModel @Inject constructor(private val bitmapCacheHelper: BitmapCacheHelper) :
    ViewModel() {

    /**
     * Stays null until the first capture finishes; later captures overwrite the previous state.
     */
    val mutableCaptureState = MutableStateFlow<ImageCaptureState?>(null)
    val captureState = mutableCaptureState.asStateFlow()

    /**
     * Any exception thrown while decoding or saving is logged and then turned into
     * ImageCaptureError, so collectors always get a terminal state.
     */
    private val exceptionHandler =
        CoroutineExceptionHandler { _, exception ->
            Timber.e(exception)
            onImageCaptureError()
        }

    private suspend fun saveToCacheFile(bitmap: Bitmap, fileName: String) {
        val isSuccess = bitmapCacheHelper.saveBitmap(bitmap, fileName = fileName)
        // A false return from saveBitmap becomes ImageCaptureError without any exception being
        // thrown.
        val imageCaptureStatus = if (isSuccess) {
            ImageCaptureState.Success
        } else {
            ImageCaptureState.ImageCaptureError
        }

        mutableCaptureState.emit(imageCaptureStatus)
    }

    fun onImageCaptureError() {
        viewModelScope.launch {
            mutableCaptureState.emit(ImageCaptureState.ImageCaptureError)
        }
    }

    fun onImageCapturedFromCamera(byteArray: ByteArray, rotation: Float, fileName: String) {
        viewModelScope.launch(exceptionHandler) {
            // The bytes are decoded and then rotated by the given angle before saving.
            val bitmap = ImageUtils.bitmapFromBytes(byteArray, rotation)
            saveToCacheFile(bitmap, fileName)
        }
    }

    /**
     * The caller's context is held only for the duration of the decode in viewModelScope.
     */
    fun onImageCapturedFromGallery(context: Context, uri: Uri, fileName: String) {
        viewModelScope.launch(exceptionHandler) {
            val bitmap = ImageUtils.bitmapFromUri(context, uri)
            saveToCacheFile(bitmap, fileName)
        }
    }

    /**
     * The states are Parcelable so the last state can be put in a Bundle; PermissionDeniedError is
     * never emitted by this view model.
     */
    sealed class ImageCaptureState : Parcelable {
        @Parcelize
        object Success : ImageCaptureState()

        @Parcelize
        object PermissionDeniedError : ImageCaptureState()

        @Parcelize
        object ImageCaptureError : ImageCaptureState()
    }
}
