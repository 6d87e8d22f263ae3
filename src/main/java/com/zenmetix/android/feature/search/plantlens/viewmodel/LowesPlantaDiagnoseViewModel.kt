package com.zenmetix.android.feature.search.plantlens.viewmodel

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenmetix.android.R
import com.zenmetix.android.core.debug.LocalRemoteConfigImpl
import com.zenmetix.android.core.debug.SwitchDevControl
import com.zenmetix.android.core.devlytics.EntryPointAttribute
import com.zenmetix.android.core.domain.usecase.CaptureDevlyticsUseCase
import com.zenmetix.android.core.domain.usecase.DevlyticsEvent
import com.zenmetix.android.core.helper.UserManager
import com.zenmetix.android.core.presentation.Failure
import com.zenmetix.android.core.presentation.Success
import com.zenmetix.android.feature.search.plantlens.PlantLensNavigationEvent
import com.zenmetix.android.feature.search.plantlens.PlantaDiagnoseEvents
import com.zenmetix.android.feature.search.plantlens.remote.PlantLensMapper
import com.zenmetix.android.feature.search.plantlens.remote.PlantLensRepository
import com.zenmetix.android.feature.search.plantlens.remote.model.response.LowesPlantaDiagnoseQuestionsResponse
import com.zenmetix.android.feature.search.plantlens.remote.model.response.LowesPlantaUploadResponse
import com.zenmetix.android.feature.search.plantlens.uimodels.LowesPlantaDiagnoseUIModel
import com.zenmetix.android.feature.search.plantlens.uimodels.PlantImageErrorMessage
import com.zenmetix.android.feature.search.plantlens.uimodels.PlantaCameraToolTip
import com.zenmetix.android.feature.search.plantlens.utils.PlantLensError
import com.zenmetix.android.feature.search.plantlens.utils.PlantLensUtils
import helper.MapHelper
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import timber.log.Timber

class LowesPlantaDiagnoseViewModel @Inject constructor(
    val localRemoteConfig: LocalRemoteConfigImpl,
    private val plantLensMapper: PlantLensMapper,
    private val repository: PlantLensRepository,
    @Named("IoDispatcher") private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    private val _selectedBitmap = MutableStateFlow<Bitmap?>(null)
    /**
     * These shared flows have no replay or buffer. An emit with no active collector is dropped, so
     * screens must be collecting before events fire.
     */
    private val _events = MutableSharedFlow<PlantaDiagnoseEvents>()
    val events: SharedFlow<PlantaDiagnoseEvents> = _events.asSharedFlow()

    private val _navigationEvents = MutableSharedFlow<PlantLensNavigationEvent>()
    val navigationEvents: SharedFlow<PlantLensNavigationEvent> = _navigationEvents.asSharedFlow()


    var imageIndex = 0
    private val selectedImageParts = mutableStateListOf<MultipartBody.Part>()
    private val _loading = MutableStateFlow(false)
    val loading = _loading.asStateFlow()

    private val tooltips = listOf(
        PlantaCameraToolTip(
            1,
            R.string.plantLensLabel_diagnose_camera_tooltips_first,
            R.string.plantLensLabel_diagnose_camera_action_first
        ),
        PlantaCameraToolTip(
            2,
            R.string.plantLensLabel_diagnose_camera_tooltips_second,
            R.string.plantLensLabel_diagnose_camera_action_second
        ),
        PlantaCameraToolTip(
            3,
            R.string.plantLensLabel_diagnose_camera_tooltips_third,
            R.string.plantLensLabel_diagnose_camera_action_third
        )
    )

    /**
     * There is one thumbnail slot per tooltip, all empty at first, and the first tooltip is
     * visible.
     */
    private val _uiState = MutableStateFlow(
        LowesPlantaDiagnoseUIModel(
            cameraToolTips = tooltips,
            thumbnailBitmapList = List(tooltips.size) { null },
            plantaCurrentVisibleToolTip = tooltips.first(),
        )
    )
    val uiState: StateFlow<LowesPlantaDiagnoseUIModel> = _uiState.asStateFlow()

    private suspend fun plantaHealthAssessment(ids: ArrayList<String>) {
        when (val response = repository.plantaHealthAssessment(ids)) {
            is Success -> {
                val cardInformationResponse = response.data as LowesPlantaDiagnoseQuestionsResponse
                // Only a response whose state is "questions" emits an event. Any other state, or
                // missing diagnoseQuestions, ends here with no event and no error.
                if (cardInformationResponse.diagnoseQuestions?.state == CAMERA_STATE_QUESTIONS) {
                    cardInformationResponse.diagnoseQuestions?.let {
                        _events.emit(
                            PlantaDiagnoseEvents.ShowAnalysisDialogForQuestion(
                                title = R.string.plantLensLabel_diagnose_questions_analysis_message,
                                questionSet = PlantLensMapper.mapDiagnoseQuestions(
                                    it
                                ),
                                description = R.string.plantLensLabel_diagnose_questions_analysis_message_1,
                                buttonText = R.string.plantLensLabel_diagnose_questions_analysis_message_2
                            )
                        )
                    }
                }
            }

            is Failure -> handleError(response.throwable)
            else -> handleError(null)
        }
    }

    private suspend fun uploadImage(imagePart: MultipartBody.Part): String? {
        when (val response = repository.uploadImageForDiagnose(imagePart)) {
            is Success -> {
                val body = response.data as LowesPlantaUploadResponse
                body.imageUploadData?.uploadImageData?.id?.let {
                    // A success without an id falls through and returns null, the same as a
                    // failure.
                    return it
                }
            }

            is Failure -> handleError(response.throwable)
            else -> {}
        }
        return null
    }

    fun handleError(throwable: Throwable?) {
        when (throwable) {
            is UnknownHostException, is SocketTimeoutException, is ConnectException -> {
                navigate(PlantLensNavigationEvent.NoInternetConnection)
            }

            else -> {
                // NoPlantsAvailableError is matched by type, while the other errors are compared
                // by equality with single instances.
                val hasError = throwable is PlantLensError.NoPlantsAvailableError ||
                        throwable == PlantLensError.SensitiveDetailsError ||
                        throwable == PlantLensError.PlantNotAPlantError
                val plantNotFoundError = hasError ||
                        throwable == PlantLensError.PlantNotFoundError

                // Every non-network error navigates to Failure, including null. Only the message
                // chosen below depends on the error kind.
                navigate(PlantLensNavigationEvent.Failure)
                if (plantNotFoundError) {
                    _uiState.update { currentUiState ->
                        currentUiState.copy(
                            uploadImageErrorMessage = PlantImageErrorMessage(
                                errorTitle = R.string.plantLensLabel_diagnose_capture_failure_state_title_plant_not_found,
                                errorDes = R.string.plantLensLabel_diagnose_capture_failure_state_message_plant_not_found_question,
                            )
                        )
                    }
                } else {
                    _uiState.update { currentUiState ->
                        currentUiState.copy(
                            uploadImageErrorMessage = PlantImageErrorMessage(
                                errorTitle = R.string.plantLensLabel_diagnose_capture_failure_state_message_plant_not_found_title_unknown_error,
                                errorDes = R.string.plantLensLabel_diagnose_capture_failure_state_message_plant_not_found_message_unknown_error
                            )
                        )
                    }
                }
            }
        }
    }

    fun initializePlanta() {
        // The diagnose flow is announced only when this remote-config switch is on. Otherwise no
        // event is emitted.
        if (localRemoteConfig.isEnabled(SwitchDevControl.ENABLE_PLANTA_PHASE2)) {
            viewModelScope.launch {
                _events.emit(PlantaDiagnoseEvents.EnablePlantaDiagnose)
            }
        }
    }

    /** The client the diagnose flow reports as: the user's session. */
    fun extractClientIdFromArgs(): String? = MapHelper.getSessionId(UserManager)

    /** Records an analytics event of the diagnose flow, named by its data class. */
    fun <T : Any> logEvent(abstractEventData: T, eventDataClass: Class<T>) {
        CaptureDevlyticsUseCase().execute(
            DevlyticsEvent(eventDataClass.simpleName, "event", EntryPointAttribute.LOWES_PLANTA.name, abstractEventData.toString(), null)
        )
    }

    fun navigate(navigationEvent: PlantLensNavigationEvent) {
        viewModelScope.launch {
            _navigationEvents.emit(navigationEvent)
        }
    }

    fun onImageCaptured(
        bitmap: ByteArray,
        rotationDegrees: Float
    ) {
        bitmap?.let {
            // Decode as Bitmap
            val decodedBitmap = BitmapFactory.decodeByteArray(bitmap, 0, bitmap.size, null)

            // Rotate the image
            val width = decodedBitmap.width
            val height = decodedBitmap.height
            val matrix = Matrix().apply { postRotate(rotationDegrees) }
            // The matrix rotates the full decoded frame, and filtering smooths the result. A 90 or
            // 270 degree rotation swaps width and height, so a 4000x3000 frame becomes 3000x4000.
            val rotatedBitmap = Bitmap.createBitmap(decodedBitmap, 0, 0, width, height, matrix, true)

            // Proceed to display or process the rotated image
            _selectedBitmap.value = rotatedBitmap
        }

        // This reads the bitmap just stored above, so each capture fills the next slot with its
        // own rotated image.
        _selectedBitmap.value?.let { selectedBitmap ->
            if (imageIndex < _uiState.value.cameraToolTips.size) {
                // The state list is copied before the slot is written, so the old state value is
                // not mutated and the update publishes a new list.
                _uiState.value.thumbnailBitmapList.toMutableList().apply {
                    this[imageIndex] = selectedBitmap
                    _uiState.update { currentUiState ->
                        currentUiState.copy(
                            thumbnailBitmapList = this
                        )
                    }
                }
                ++imageIndex

                // This runs after imageIndex has advanced, so it shows the tooltip for the next
                // capture. After the third capture imageIndex is 3, getOrNull returns null, and
                // the last tooltip stays visible.
                _uiState.value.cameraToolTips.let { cameraToolTips ->
                    _uiState.update { currentUiState ->
                        currentUiState.copy(
                            plantaCurrentVisibleToolTip = cameraToolTips.getOrNull(imageIndex)
                                ?: cameraToolTips.last()
                        )
                    }
                }

            }

            // The cap of three parts is separate from imageIndex and the tooltip count. Captures
            // past the third add no part and start no new upload until reset clears the list.
            if (selectedImageParts.size < 3) {
                selectedImageParts.add(PlantLensUtils.createImagePart(selectedBitmap))
                if (selectedImageParts.size == 3) {
                    // Uploads start only when the third part arrives, so nothing is sent until
                    // exactly three images exist. Each part uploads in its own async on
                    // ioDispatcher, so the three requests run concurrently.
                    viewModelScope.launch(ioDispatcher) {
                        _loading.update { true }
                        try {
                            val deferredImageIds =
                                selectedImageParts.map { imagePart ->
                                    async { uploadImage(imagePart) }
                                }
                            // A failed upload yields null and has already gone through handleError
                            // inside uploadImage. Only the ids that succeeded go on to the
                            // assessment. For example, two successes and one failure give a list
                            // of two ids.
                            val imageIds = deferredImageIds.awaitAll().filterNotNull()
                            if (imageIds.isEmpty()) {
                                _loading.update { false }
                                return@launch
                            }
                            val filteredIds = ArrayList(imageIds)
                            plantaHealthAssessment(filteredIds)
                            _loading.update { false }
                        } catch (e: Exception) {
                            Timber.d("Exception, ${e.message}")
                            _loading.update { false }
                        }

                    }
                }
            }
        }
    }

    /**
     * This restores the same values the state starts with and empties the collected parts, so the
     * next three captures start a new upload round.
     */
    fun reset() {
        _selectedBitmap.value = null
        selectedImageParts.clear()
        _uiState.update { currentUiState ->
            currentUiState.copy(
                cameraToolTips = tooltips,
                thumbnailBitmapList = List(tooltips.size) { null },
                plantaCurrentVisibleToolTip = tooltips.first(),
                uploadImageErrorMessage = null,
            )
        }
        // imageIndex is public and mutable. Resetting it here keeps it in step with the cleared
        // thumbnail list.
        this.imageIndex = 0
        _loading.value = false
    }

    companion object {
        private const val CAMERA_STATE_QUESTIONS = "questions"
    }
}
