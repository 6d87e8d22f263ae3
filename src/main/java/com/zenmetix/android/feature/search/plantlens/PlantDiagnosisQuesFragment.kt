package com.zenmetix.android.feature.search.plantlens

import com.zenmetix.android.feature.search.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.fragment.navArgs
import coil3.request.ImageRequest
import com.zenmetix.android.core.coil.Coil3Composable
import com.zenmetix.android.core.dagger.Injectable
import com.zenmetix.android.feature.search.plantlens.viewmodel.LowesPlantaDiagnoseViewModel
import com.zenmetix.android.feature.search.plantlens.viewmodel.PlantDiagnosisQuestionsViewModel
import com.zenmetix.android.feature.search.plantlens.views.composables.DiagnosisLowesLoadingAnimation
import com.zenmetix.android.feature.search.plantlens.views.composables.PlantDiagnosisModalDialog
import com.zenmetix.android.feature.search.plantlens.views.composables.PlantLensFlowEventHandlerComposable
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize
import javax.inject.Inject

internal class PlantDiagnosisQuesFragment : Fragment(), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    internal val args by navArgs<PlantDiagnosisQuesFragmentArgs>()

    /**
     * Both view models are scoped to the activity, so the question index, answers and dialog state
     * outlive this fragment and are shared with other fragments of the same activity. Each needs
     * viewModelFactory, so neither may be touched before injection.
     */
    val plantaDiagnoseQuesViewModel: PlantDiagnosisQuestionsViewModel by activityViewModels { viewModelFactory }
    internal val plantaDiagnoseViewModel: LowesPlantaDiagnoseViewModel by activityViewModels { viewModelFactory }

    @Composable
    fun CustomRadioButton(selected: Boolean, onClick: () -> Unit) {
        // The selected and unselected states differ in both icon and tint, so a selected answer is
        // distinguishable even without colour.
        val icon = if (selected) Icons.Filled.CheckCircle else Icons.Default.RadioButtonUnchecked
        val iconColor = if (selected) BPColor.Constant.accent else BPColor.Separators.strong

        Icon(
            imageVector = icon,
            contentDescription = "Custom Radio Button",
            tint = iconColor,
            modifier = Modifier
                .padding(end = BPSize.spacingSmall)
                .size(BPSize.iconSize)
                .clickable { onClick() }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The content has no XML layout; the whole screen is Compose. NavigationEventHandler runs
        // alongside the screen so navigation events are collected while the screen is shown.
        return ComposeView(requireContext()).apply {
            setContent {
                ThemeContentLambda(this@PlantDiagnosisQuesFragment)()
                NavigationEventHandler()
            }
        }
    }

    // region Composable UI Components

    @Composable
    fun Question() {

        // The index is read straight from the view model rather than from a collected flow, so
        // this only recomposes on an index change if questionIndex is backed by Compose state.
        val currentQuestionIndex = plantaDiagnoseQuesViewModel.questionIndex.intValue
        val uiState = plantaDiagnoseQuesViewModel.uiState.collectAsStateWithLifecycle().value
        val transitionState = updateTransition(currentQuestionIndex, label = "QuestionTransition")
        val isVisible = remember { mutableStateOf(false) }

        // The transition is built from currentQuestionIndex, so its target state always equals
        // that index and the content stays visible. The block recomposes when the index changes
        // rather than animating between questions.
        AnimatedVisibility(
            visible = transitionState.targetState == currentQuestionIndex,
        ) {
            // The current question: its title, its image and its answers
            QuestionAnimatedVisibility(uiState, currentQuestionIndex, isVisible, this@PlantDiagnosisQuesFragment)(this)
        }
    }

    @Composable
    fun QuestionImage(imageUrl: String, builder: ImageRequest.Builder) {
        Coil3Composable(
            model = imageUrl,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = BPSize.iconSize)
                .height(BPSize.imageHeight)
                .clip(RoundedCornerShape(BPSize.cornerRadius)),
            builder = builder,
        )
    }

    @Composable
    fun RadioBtnAnswer(id: String, title: String, answer: String?) {

        val currentQuestionIndex = plantaDiagnoseQuesViewModel.questionIndex.intValue
        val uiState = plantaDiagnoseQuesViewModel.uiState.collectAsStateWithLifecycle().value

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .background(Color.White)
                .padding(top = BPSize.spacingMedium)
        ) {
            // Tapping the whole row and tapping the icon send the same OnAnswerIdSelected event,
            // so selection works from either target.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .clickable {
                        plantaDiagnoseQuesViewModel.answerQuestion(id)
                    }
            ) {
                CustomRadioButton(
                    onClick = {
                        plantaDiagnoseQuesViewModel.answerQuestion(id)
                    },
                    selected = uiState.diagnosisQuestions?.getOrNull(currentQuestionIndex)?.selectedAnswerId == id
                )
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = title.trim(),
                        style = BPFont.title
                    )
                    // The description line is optional; when it is null only the title is drawn,
                    // with no blank gap below it.
                    if (answer != null) {
                        Text(
                            text = answer.trim(),
                            style = BPFont.body.copy(color = BPColor.Labels.secondary),
                            modifier = Modifier.padding(top = BPSize.spacingExtraSmall),
                        )
                    }
                }
            }
            HorizontalDivider(
                modifier = Modifier
                    .padding(top = BPSize.spacingSmall)
                    .height(BPSize.dividerThickness)
                    .background(BPColor.Separators.regular)
            )
        }
    }

    @Composable
    fun TopBar() {
        val currentQuestionIndex = plantaDiagnoseQuesViewModel.questionIndex.intValue

        TopAppBar(
            title = {},
            navigationIcon = {

                Column {
                    Text(
                        text = getString(R.string.plant_diagnosis_question_title),
                        style = BPFont.title,
                        color = BPColor.Labels.primary
                    )
                    // The total is fixed at 3 rather than taken from the size of
                    // diagnosisQuestions, so the header reads "1 of 3" on the first question
                    // (index 0 plus one) whatever the real count is.
                    val questionNumberText =
                        getString(R.string.plantlens_questions_count, currentQuestionIndex + 1, 3)
                    Text(
                        text = questionNumberText,
                        style = TextStyle(
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                            color = BPColor.Labels.secondary
                        ),
                        maxLines = 1
                    )
                }
            },
            actions = {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = "back button",
                    tint = BPColor.Labels.primary,
                    modifier = Modifier
                        .size(24.dp)
                        .clickable {
                            // Closing goes through the view model as OnClose; the fragment does
                            // not pop itself.
                            FinishActivityAction(this@PlantDiagnosisQuesFragment)() }
                )
            },
            backgroundColor = BPColor.Constant.background,
            contentColor = BPColor.Constant.content
        )
    }

    // endregion

    companion object {

        /**
         * DEFAULT_INDEX is not read anywhere in this class.
         */
        const val DEFAULT_INDEX = 0
    }

    @Composable
    fun ComposeNavigationHostForPlantDiagnosis(navController: NavHostController) {

        // This value is not used inside the NavHost. It is only read, so this composable also
        // recomposes when the index changes.
        val currentQuestionIndex = plantaDiagnoseQuesViewModel.questionIndex.intValue

        // The graph has a single destination. Question changes are driven by the view model's
        // index, not by navigating between routes.
        NavHost(
            navController = navController,
            startDestination = "plant_diagnosis_ques",
        ) {
            composable("plant_diagnosis_ques") {
                Question()
            }
        }
    }

    @Composable
    fun NavigationEventHandler() {
        PlantLensFlowEventHandlerComposable(plantaDiagnoseQuesViewModel.diagnosisQuesEventsFlow) { event ->
            NavigationEventCollector(this)(event as PlantaDiagnoseQuesEvents)
        }
    }

    @Composable
    fun PlantDiagnosisQuesScreen() {

       val navController = rememberNavController()
        // Reading loading.value here ties recomposition to the loading state. The overlay below is
        // drawn last in the Box, so it covers the Scaffold while an analysis is running.
        val loading = plantaDiagnoseQuesViewModel.isLoading.value
        val uiState = plantaDiagnoseQuesViewModel.uiState.collectAsStateWithLifecycle().value

        Box(
            modifier = Modifier
        ) {
            Scaffold(
                topBar = { TopBar() },
                content = { paddingValues ->
                    Box(modifier = Modifier.padding(paddingValues)) {
                        ComposeNavigationHostForPlantDiagnosis(navController)
                    }
                }
            )
            if (loading) DiagnosisLowesLoadingAnimation(modifier = Modifier.fillMaxSize(), initialText = stringResource(R.string.plantlens_loading_text_analyzing), finalText = stringResource(R.string.plantlens_loading_contentDesc_analyzing))

            // Only the two known dialog types draw a modal. Any other dialogType with showDialog
            // true draws nothing, and the flag stays set.
            if (uiState.showDialog) {
                when (uiState.dialogType) {
                    "healthy_plant" -> {
                        // Each button logs its analytics event before sending its view-model
                        // event. That way the tap is recorded even if the event leads away from
                        // this screen. The carousel count is 1 only while
                        // QuestionHelper.carouselPlantInProgress is set.
                        PlantDiagnosisModalDialog(
                            imageResId = R.drawable.il_pl_quality_issue,
                            titleResId = R.string.plant_diagnosis_modal_plant_still_looks_healthy_title,
                            messageResId = R.string.plant_diagnosis_modal_plant_still_looks_healthy_description,
                            positiveTextRes = R.string.plant_diagnosis_modal_button_plantlens,
                            negativeTextRes = R.string.plantlens_default_dialog_secondary_button_text_close,
                            onPositiveClick = {

                                // Modal Analytics
                                val taggingData =
                                    GenericTaggingUtil.PlantLensTaggingFactory.Companion.buildPlantLensModalTaggingData(
                                        modalClicked = PLANTLENS_MODAL_PLANT_HEALTHY_SCAN_AGAIN,
                                        modalDisplayed = PLANTLENS_MODAL_PLANT_HEALTHY,
                                        affinityCarouselCount = if (QuestionHelper.carouselPlantInProgress) 1 else 0,
                                        clientId = plantaDiagnoseViewModel.extractClientIdFromArgs()
                                    )
                                    plantaDiagnoseViewModel.logEvent(
                                        abstractEventData = taggingData,
                                        eventDataClass = GenericTaggingUtil.PlantLensEventDataItem::class.java
                                    )

                                StartDiagnoseFlowAction(this@PlantDiagnosisQuesFragment)()
                            },
                            onNegativeClick = {
                                // Modal Analytics
                                val taggingData =
                                    GenericTaggingUtil.PlantLensTaggingFactory.Companion.buildPlantLensModalTaggingData(
                                        modalClicked = PLANTLENS_MODAL_PLANT_HEALTHY_CLOSE,
                                        modalDisplayed = PLANTLENS_MODAL_PLANT_HEALTHY,
                                        affinityCarouselCount = if (QuestionHelper.carouselPlantInProgress) 1 else 0,
                                        clientId = plantaDiagnoseViewModel.extractClientIdFromArgs()
                                    )
                                    plantaDiagnoseViewModel.logEvent(
                                        abstractEventData = taggingData,
                                        eventDataClass = GenericTaggingUtil.PlantLensEventDataItem::class.java
                                    )

                                FinishActivityAction(this@PlantDiagnosisQuesFragment)()
                            }
                        )
                    }
                    "no_diagnosis_available" -> {
                        // The primary button is treated as an answer. It sends a synthetic
                        // FullAnswer whose id, question text and answer text are all
                        // "find_similar_plants", so the view model handles it through its normal
                        // answer path.
                        PlantDiagnosisModalDialog(
                            imageResId = R.drawable.ic_light_bulb,
                            titleResId = R.string.plant_diagnosis_modal_diagnosis_not_available_title,
                            messageResId = R.string.plant_diagnosis_modal_diagnosis_not_available_description,
                            positiveTextRes = R.string.modal_diagnosis_not_available_primary_button_text,
                            negativeTextRes = R.string.plantlens_default_dialog_secondary_button_text_close,
                            onPositiveClick = {
                                val taggingData =
                                    GenericTaggingUtil.PlantLensTaggingFactory.Companion.buildPlantLensModalTaggingData(
                                        modalClicked = PLANTLENS_MODAL_PLANT_DIAGNOSIS_NOT_AVAILABLE_SEARCH_SIMILAR_PLANT,
                                        modalDisplayed = PLANTLENS_MODAL_PLANT_DIAGNOSIS_NOT_AVAILABLE,
                                        affinityCarouselCount = if (QuestionHelper.carouselPlantInProgress) 1 else 0,
                                        clientId = plantaDiagnoseViewModel.extractClientIdFromArgs()
                                    )
                                    plantaDiagnoseViewModel.logEvent(
                                        abstractEventData = taggingData,
                                        eventDataClass = GenericTaggingUtil.PlantLensEventDataItem::class.java
                                    )

                                OpenPlantCategoryOnClick(this@PlantDiagnosisQuesFragment)()
                            },
                            onNegativeClick = {
                                val taggingData =
                                    GenericTaggingUtil.PlantLensTaggingFactory.Companion.buildPlantLensModalTaggingData(
                                        modalClicked = PLANTLENS_MODAL_DIAGNOSIS_NOT_AVAILABLE_CLOSE,
                                        modalDisplayed = PLANTLENS_MODAL_PLANT_DIAGNOSIS_NOT_AVAILABLE,
                                        affinityCarouselCount = if (QuestionHelper.carouselPlantInProgress) 1 else 0,
                                        clientId = plantaDiagnoseViewModel.extractClientIdFromArgs()
                                    )
                                    plantaDiagnoseViewModel.logEvent(
                                        abstractEventData = taggingData,
                                        eventDataClass = GenericTaggingUtil.PlantLensEventDataItem::class.java
                                    )
                                FinishActivityAction(this@PlantDiagnosisQuesFragment)()
                            }
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    private fun handleBubbleMsg(bubbleMsg: String?) {
        // A null bubble message is ignored; only the exact SCAN_AGAIN_BG_MSG value sets the
        // scan-again flag, and nothing here ever clears it back to false.
        if (bubbleMsg != null && bubbleMsg == PlantLensQuestionsValues.SCAN_AGAIN_BG_MSG) {
            plantaDiagnoseQuesViewModel.updateScanAgainFlag(true)
        }
    }
}
