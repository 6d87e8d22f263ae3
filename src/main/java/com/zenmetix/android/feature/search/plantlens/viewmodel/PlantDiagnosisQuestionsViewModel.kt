package com.zenmetix.android.feature.search.plantlens.viewmodel

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenmetix.android.R
import com.zenmetix.android.analytics.helper.PlantLensAnalyticsHelper
import com.zenmetix.android.core.helper.UserManager
import com.zenmetix.android.core.presentation.Failure
import com.zenmetix.android.core.presentation.ResponseState
import com.zenmetix.android.core.presentation.Success
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.feature.search.plantlens.PlantaDiagnoseQuesEvents
import com.zenmetix.android.feature.search.plantlens.PlantaDiagnoseResultEvent
import com.zenmetix.android.feature.search.plantlens.remote.PlantLensMapper
import com.zenmetix.android.feature.search.plantlens.remote.PlantLensMapper.Companion.toShopProductsUiModel
import com.zenmetix.android.feature.search.plantlens.remote.PlantLensRepository
import com.zenmetix.android.feature.search.plantlens.remote.model.response.LowesPlantaDiagnoseQuestionsResponse
import com.zenmetix.android.feature.search.plantlens.remote.model.response.ShopPlantItemsResponse
import com.zenmetix.android.feature.search.plantlens.uimodels.DiagnosisQuestion
import com.zenmetix.android.feature.search.plantlens.uimodels.PlantDiagnosisUIModel
import com.zenmetix.android.feature.search.plantlens.uimodels.PlantLensShopProductsUiModel
import com.zenmetix.android.feature.search.plantlens.uimodels.ShopButtonUIState
import com.zenmetix.android.feature.search.plantlens.utils.PlantLensError
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PlantDiagnosisQuestionsViewModel @Inject constructor(
    private val plantLensMapper: PlantLensMapper,
    private val repository: PlantLensRepository,
    val analyticsHelper: PlantLensAnalyticsHelper,
    @Named("IoDispatcher")
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    val isLoading = mutableStateOf(false)

    /** The pending advance to the next question, if any. */
    private var advanceJob: Job? = null

    /** The running upload of the last loaded question's batch, if any. */
    private var uploadJob: Job? = null
    /**
     * Points into uiState.diagnosisQuestions, which holds every batch loaded so far, not just the
     * current one.
     */
    val questionIndex = mutableIntStateOf(DEFAULT_INDEX)

    private val shopButtonMutableState = MutableStateFlow(ShopButtonUIState())
    val shopButtonState: StateFlow<ShopButtonUIState> = shopButtonMutableState.asStateFlow()

    /**
     * No replay, so events emitted while nothing collects are dropped rather than delivered later.
     */
    private val diagnosisQuesEvents = MutableSharedFlow<PlantaDiagnoseQuesEvents>()
    val diagnosisQuesEventsFlow: SharedFlow<PlantaDiagnoseQuesEvents> = diagnosisQuesEvents.asSharedFlow()

    private val diagnosisResultEvents = MutableSharedFlow<PlantaDiagnoseResultEvent>()
    val diagnosisResultEventsFlow: SharedFlow<PlantaDiagnoseResultEvent> = diagnosisResultEvents.asSharedFlow()

    private val shopProductsMutableState = MutableStateFlow(PlantLensShopProductsUiModel())
    val shopProductsState: StateFlow<PlantLensShopProductsUiModel> = shopProductsMutableState.asStateFlow()

    internal val uiMutableState = MutableStateFlow(PlantDiagnosisUIModel())
    val uiState: StateFlow<PlantDiagnosisUIModel> = uiMutableState.asStateFlow()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    fun handleDiagnoseResponse(apiResponse: ResponseState<*>) {
        when (apiResponse) {
            is Success -> {
                // Throws ClassCastException if a Success carries any other payload; in
                // answerQuestion that is caught and shown as an error.
                val response = apiResponse.data as LowesPlantaDiagnoseQuestionsResponse

                response.diagnoseQuestions?.let { diagnoseQuestions ->

                    if (diagnoseQuestions.state == "result") {
                        viewModelScope.launch {
                            diagnosisQuesEvents.emit(PlantaDiagnoseQuesEvents.NavigateToPlantDiagnoseResult)
                        }

                        // Update the diagnosis result when the new diagnosis hit
                        val model = PlantLensMapper.mapDiagnoses(diagnoseQuestions.diagnoses)
                        uiMutableState.update {
                            it.copy(
                                showDialog = false,
                                showError = false,
                                plantDiagnosisResultModel = model,
                            )
                        }

                        // A fresh result always starts with the shop button built for the first
                        // diagnosis.
                        updateShopButtonState(DEFAULT_INDEX)
                        // Returning here skips the index increment, so questionIndex keeps
                        // pointing at the last answered question.
                        return
                    } else {
                        val currentState = PlantLensMapper.mapDiagnoseQuestions(diagnoseQuestions)

                        uiMutableState.update { model ->
                            val oldQuestions =
                                model.diagnosisQuestions
                            // Adds the new batch after the earlier questions.
                            val combined: List<DiagnosisQuestion>? = (oldQuestions ?: emptyList()) + currentState

                            model.copy(
                                diagnosisQuestions = combined,
                                showDialog = false,
                                showError = false,
                            )
                        }
                    }
                }
                // The old list ended at the answered question, so one step forward lands on the
                // first question of the appended batch. It also advances when the response has no
                // questions at all.
                questionIndex.value += 1
                hideError()
            }

            is Failure -> {
                val error = apiResponse.throwable
                //  Handle the error cases
                if (error is PlantLensError.HealthyPlantUploadedError) {
                    uiMutableState.update {
                        it.copy(showDialog = true, dialogType = "healthy_plant", showError = false)
                    }
                } else if (error is PlantLensError.NoDiagnosisAvailableError) {
                    uiMutableState.update {
                        it.copy(
                            showDialog = true,
                            dialogType = "no_diagnosis_available",
                            showError = false,
                        )
                    }
                } else { showError() }
            }

            else -> showError()
        }
    }

    fun navigateToDiagnosisResult(planLensEvent: PlantaDiagnoseResultEvent) {
        viewModelScope.launch {
            // Notify UI
            diagnosisResultEvents.emit(planLensEvent)
        }
    }

    /**
     * A null or empty list makes no request and reports NoOmniIDMatch instead.
     */
    fun fetchShopProducts(omniIDs: List<String?>?) {
        if (omniIDs?.isNotEmpty() == true) {
            viewModelScope.launch(ioDispatcher) {
                // Null IDs become empty entries, e.g. ["a", null, "b"] gives "a,,b".
                val omniIdsString = omniIDs.joinToString(",") { it ?: "" }
                val abValue = CoreRemoteUtils.storeData
                val result = repository.getPlantShopProducts(
                    itemIds = omniIdsString,
                    storeId = UserManager.omniProfileId.orEmpty(),
                    mediumId = abValue.storeId,
                    mediumIdType = abValue.state,
                    siteId = abValue.zipCode,
                )

                if (result is Success) {
                    val shopPlantItemsResponse = result.data as ShopPlantItemsResponse
                    shopProductsMutableState.update {
                        shopPlantItemsResponse.productList.toShopProductsUiModel()
                    }
                    navigateToDiagnosisResult(PlantaDiagnoseResultEvent.NavigateToShopProductsFragment)

                    // Reads back the value set just above to decide which impression to track.
                    val plantsUiModel = shopProductsMutableState.value.shopPlantsUiModel
                    if (plantsUiModel != null && plantsUiModel.isNotEmpty()) {
                        analyticsHelper.trackProductListImpression(
                            "planta_diagnose:shop_product_suggestion_impression",
                            omniIDs.filterNotNull(),
                        )
                    } else {
                        // Counts every requested ID, including nulls, not the products returned.
                        val productSize = omniIDs.size
                        analyticsHelper.trackCurrentlyUnavailable(
                            productSize,
                            "planta_diagnose:shop_product_suggestion_unavailable",
                        )
                    }
                } else if (result is Failure) {
                    showError()
                }
            }
        } else {
            navigateToDiagnosisResult(PlantaDiagnoseResultEvent.NoOmniIDMatch)
        }
    }

    /** Whether the questions asked for new photos (their background message said to scan again). */
    var scanAgain = false
        private set

    fun updateScanAgainFlag(scanAgain: Boolean) {
        this.scanAgain = scanAgain
    }

    fun hideError() {
        uiMutableState.update { it.copy(showError = false) }
    }

    fun previousQuestion() {
        // Going back during an answer upload would move the index under the in-flight request.
        if (isLoading.value) return

        val currentState = uiState.value

        // A null list yields no question and takes the else branch; an index past the end throws.
        val currentQuestion = currentState.diagnosisQuestions?.get(questionIndex.value)

        // Going back from a batch's first question discards that whole batch so it is fetched
        // again. E.g. index 3 keeps questions 0..2, then the index drops to 2.
        if (currentQuestion?.isFirstQuestionInBatch == true) {
            // Only do slicing + update states
            uiMutableState.update { model ->
                model.copy(
                    diagnosisQuestions = model.diagnosisQuestions?.take(questionIndex.value),
                    showDialog = false,
                    showError = false,
                )
            }
        } else {
            // Reset selectedAnswerId for current question
            uiState.value.diagnosisQuestions?.get(questionIndex.value)?.clearSelectedAnswer()

            uiMutableState.update { model ->
                model.copy(showDialog = false, showError = false)
            }
        }

        // Move back to previous question
        questionIndex.value -= 1
    }

    fun answerQuestion(answerId: String) {
        // The batch's answers are already being sent.
        if (uploadJob?.isActive == true) return

        uiMutableState.update { model ->
            val updatedQuestions = model.diagnosisQuestions?.mapIndexed { index, question ->
                if (index == questionIndex.value) {
                    DiagnosisQuestion.withSelectedAnswerId(question, answerId)
                } else {
                    question
                }
            }
            model.copy(diagnosisQuestions = updatedQuestions)
        }

        // Before the last loaded question, the index only advances, after a short pause; answering
        // the last question submits its batch.
        // With an advance pending, a second tap only changes the answer; the index moves on once.
        if (advanceJob?.isActive == true) return
        if (questionIndex.value < (uiState.value.diagnosisQuestions?.size ?: 0) - 1) {
            // Going to next when index is not last
            advanceJob = viewModelScope.launch {
                delay(500)
                questionIndex.value += 1
            }
        } else {
            uploadJob = viewModelScope.launch(ioDispatcher) {
                isLoading.value = true
                try {
                    val questions = uiState.value.diagnosisQuestions
                    // Only questions of the current batch are sent, keyed by questionId. A
                    // duplicate questionId keeps its last answer, and unanswered ones map to null.
                    val batchId = questions?.get(questionIndex.value)?.batchId
                    val answersMap = questions?.filter { it.batchId == batchId }
                        ?.associate { it.questionId to it.selectedAnswerId }

                    // With no batchId nothing is uploaded and the index stays put.
                    batchId?.let { id ->
                        answersMap?.let { answersMap ->
                            val result = repository.uploadDiagnosisAnswers(
                                assessmentId = id,
                                answers = LinkedHashMap(answersMap),
                            )
                            handleDiagnoseResponse(result)
                        }
                    }
                } catch (e: Exception) {
                    Timber.d("Exception, ${e.message}")
                    showError()
                }
                // Runs after a caught exception too, so the back action is unblocked either way.
                isLoading.value = false
            }
        }
    }

    /**
     * Each call starts its own 2.5 s timer, so an earlier timer can hide a newer error early.
     */
    fun showError() {
        uiMutableState.update { model -> model.copy(showError = true) }
        viewModelScope.launch {
            delay(2500)
            hideError()
        }
    }

    fun updateShopButtonState(index: Int) {
        hideError()
        // A null result list, null IDs or empty IDs all give the "similar items" label; an index
        // outside the list throws.
        val buttonResId = uiState.value.plantDiagnosisResultModel?.get(index)?.omniItemIds?.let {
            if (it.isNotEmpty()) {
                R.string.content_plantlens_shop_items_button

            } else {
                R.string.content_label_plantlens_shop_similar_items
            }
        } ?: R.string.content_label_plantlens_shop_similar_items

        val omniIds = uiState.value.plantDiagnosisResultModel?.get(index)?.omniItemIds

        shopButtonMutableState.update {
            it.copy(buttonResId, omniIds)
        }
    }
}
