package com.zenmetix.liftoff.chatbot.composables

import androidx.activity.ComponentActivity
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.zenmetix.componenthub.ViewComponentFactory
import com.zenmetix.componenthub.action.Action
import com.zenmetix.componenthub.action.ActionHandler
import com.zenmetix.liftoff.chatbot.ComponentHubUseCase
import com.zenmetix.liftoff.chatbot.R
import com.zenmetix.liftoff.chatbot.analytics.ChatEvent
import com.zenmetix.liftoff.chatbot.analytics.ChatEventHelper
import com.zenmetix.liftoff.chatbot.ui.theme.ColorBlue10
import com.zenmetix.liftoff.chatbot.ui.theme.ColorBlue12
import com.zenmetix.liftoff.chatbot.ui.theme.ColorBlue13
import com.zenmetix.liftoff.chatbot.ui.theme.ColorBlue17
import com.zenmetix.liftoff.chatbot.ui.theme.ColorFieldText
import com.zenmetix.liftoff.chatbot.ui.theme.ColorGrayPlaceholder
import com.zenmetix.liftoff.chatbot.ui.theme.ColorLine2
import com.zenmetix.liftoff.chatbot.ui.theme.ColorPurple
import com.zenmetix.liftoff.chatbot.ui.theme.ColorSubLabel
import com.zenmetix.liftoff.chatbot.ui.theme.ColorWhite
import com.zenmetix.liftoff.chatbot.ui.theme.DIMENS_0_1SP
import com.zenmetix.liftoff.chatbot.ui.theme.DIMENS_1
import com.zenmetix.liftoff.chatbot.ui.theme.DIMENS_10
import com.zenmetix.liftoff.chatbot.ui.theme.DIMENS_12
import com.zenmetix.liftoff.chatbot.ui.theme.DIMENS_13SP
import com.zenmetix.liftoff.chatbot.ui.theme.DIMENS_15
import com.zenmetix.liftoff.chatbot.ui.theme.DIMENS_16SP
import com.zenmetix.liftoff.chatbot.ui.theme.DIMENS_17SP
import com.zenmetix.liftoff.chatbot.ui.theme.DIMENS_30
import com.zenmetix.liftoff.chatbot.ui.theme.DIMENS_60
import com.zenmetix.liftoff.chatbot.ui.theme.DIMENS_CARD_VERTICAL_PADDING
import com.zenmetix.liftoff.chatbot.ui.theme.DIMENS_INPUT_PADDING
import com.zenmetix.liftoff.chatbot.ui.theme.DIMENS_INPUT_TEXT_SP
import com.zenmetix.liftoff.chatbot.ui.theme.DIMENS_LABEL_LINE_HEIGHT_SP
import com.zenmetix.liftoff.chatbot.ui.theme.DIMENS_LABEL_SP
import com.zenmetix.liftoff.chatbot.ui.theme.DIMENS_RATING_SPACER
import com.zenmetix.liftoff.chatbot.ui.theme.DIMENS_SHEET_CORNER
import com.zenmetix.liftoff.chatbot.ui.theme.ThemeText15SemiBoldStyle
import com.zenmetix.liftoff.chatbot.ui.theme.ThemeText16Style
import com.zenmetix.liftoff.chatbot.ui.theme.ThemeTextDescriptionStyle
import com.zenmetix.liftoff.chatbot.util.StringUtils
import com.zenmetix.liftoff.chatui.ui.theme.Black
import com.zenmetix.liftoff.chatui.ui.theme.White
import kotlinx.coroutines.delay
import com.zenmetix.liftoff.chatui.ui.theme.ColorPurple as ChatUiColorPurple

/**
 * File-level flag that survives recomposition and new sheet instances. Once set, the survey start
 * event is not logged again for the life of the process, because nothing shown here resets it.
 */
private var chatSurveyStarted = false

/**
 * Survey answers collected so far, keyed by field name.
 */

internal val selectedOptions = mutableMapOf<Any, Any>()
/**
 * All text answers are stored under the single key "text", so several text fields share one entry
 * and the last accepted edit wins.
 */
internal val textInputs = hashMapOf<Any, Any>()
/**
 * File uploads are stored under the single key "fileUpload", whatever the input's field name.
 */
internal val componentValues = hashMapOf<Any, Any>()

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun SurveyBottomSheet(
    modifier: Modifier = Modifier,
    surveyModel: SurveyModel,
    onDismiss: (String?) -> Unit,
    onSubmit: (response: Map<String, Any>) -> Unit = {}
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .semantics { testTag = "LucaSurveyBottomSheet" }
    ) {
        // Opens fully expanded and skips the half-expanded stop, so a single swipe hides the
        // sheet.
        val modalState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Expanded,
            confirmValueChange = { true },
            skipHalfExpanded = true
        )

        val scrollState = rememberScrollState()
        var shouldDismiss by remember { mutableStateOf(false) }
        var shouldSubmit by remember { mutableStateOf(false) }
        val isTracking = remember { mutableStateOf(false) }

        ModalBottomSheetLayout(
            sheetContent = {
                Column(
                    modifier = modifier
                        .background(Color.White)
                        .fillMaxWidth()
                        .verticalScroll(scrollState)
                        .padding(20.dp),
                ) {
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                        // If the user has given no answers, turn off tracking before dismissing.
                        IconButton(onClick = {
                            resetIfEmpty(isTracking)
                            shouldDismiss = true
                        }) {
                            val backgroundBrush = Brush.radialGradient(
                                colors = listOf(
                                    Color(0xFF005FFA),
                                    Color(0xFF7B39FC)
                                ),
                                radius = 50f
                            )
                            Box(
                                modifier = Modifier
                                    .background(
                                        brush = backgroundBrush,
                                        shape = RoundedCornerShape(
                                            size = 4.dp
                                        )
                                    )
                            ) {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_cross),
                                    modifier = Modifier.testTag("LucaSurveyCloseIcon"),
                                    contentDescription = stringResource(R.string.feedback_survey_close)
                                )
                            }
                        }
                    }
                    SurveyComponents(
                        surveyModel,
                        isTracking,
                        scrollState,
                    )
                    SubmitFeedbackButton(
                        Modifier.padding(top = 10.dp),
                        surveyModel.buttonModel?.value ?: "Submit Feedback",
                        isTracking
                    ) {
                        // Same as closing: turn off tracking if no answers remain, then dismiss.
                        resetIfEmpty(isTracking)
                        shouldSubmit = true
                        shouldDismiss = true
                    }
                }

                // A sheet swiped away counts as a dismissal
                LaunchedEffect(modalState.currentValue) {
                    // Hidden is reached by swipe or scrim tap, and either one triggers the same
                    // dismissal path as the close button.
                    if (modalState.currentValue == ModalBottomSheetValue.Hidden) {
                        shouldDismiss = true
                    }
                }
            },
            modifier = modifier.fillMaxSize(),
            sheetState = modalState,
            sheetShape = MaterialTheme.shapes.large.copy(
                topStart = CornerSize(DIMENS_SHEET_CORNER),
                topEnd = CornerSize(DIMENS_SHEET_CORNER)
            )
        ) {}

        if (shouldDismiss) {
            // Keyed on Unit, so this runs once after shouldDismiss becomes true. The 100 ms delay
            // gives the close click or swipe a moment to settle before the caller removes the
            // sheet. Any exception thrown by onDismiss is swallowed.
            LaunchedEffect(Unit) {
                delay(100)
                if (shouldSubmit) collectSurveyResults(onSubmit)
                try {
                    onDismiss(null)
                } catch (_: Exception) { }
            }
        }
    }
}

@Composable
internal fun AgentSurveyLabelCard(
    agentLabel : String,
    agentSubLabel : String,
) {

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = DIMENS_15, vertical = DIMENS_CARD_VERTICAL_PADDING)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            ColorBlue12,
                            ColorBlue13
                        )
                    ),
                    shape = RoundedCornerShape(DIMENS_12)
                ).padding(DIMENS_15),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_help),
                contentDescription = "",
                tint = ColorPurple
            )
            Spacer(
                modifier = Modifier
                    .size(DIMENS_15)
            )
            Text(
                text = agentLabel,
                color = ColorBlue10,
                style = ThemeText16Style.copy(
                    fontWeight = FontWeight.W600,
                    textAlign = TextAlign.Center,
                    lineHeight = DIMENS_17SP
                )
            )

            Spacer(
                modifier = Modifier
                    .size(DIMENS_15)
            )

            Text(
                text = agentSubLabel,
                color = ColorBlue10,
                style = ThemeText16Style.copy(
                    fontSize = DIMENS_INPUT_TEXT_SP,
                    fontWeight = FontWeight.W600,
                    letterSpacing = DIMENS_0_1SP,
                    textAlign = TextAlign.Start,
                    lineHeight = DIMENS_16SP
                )
            )

        }
    }
}

@Composable
internal fun SurveyComponents(
    surveyModel: SurveyModel,
    isTracking: MutableState<Boolean>,
    scrollState: ScrollState
) {
    // Holds the answer to "botSurveyHelpful". It is null until that question is answered, and
    // while null every dependent Bot question stays hidden.
    val subKey = remember { mutableStateOf<Boolean?>(null) }

    surveyModel.surveyFormInput.forEach { input ->
        val type = surveyModel.surveyType ?: ""
        input?.let { formInput ->
            val formInputType = formInput.type
            // A null field name becomes "", which is used as the placeholder and log tag.
            val inputTag: String = formInput.field ?: ""

            // Bot surveys show the follow-up questions only after the "helpful" answer
            val shouldDisplay = type != "Bot" || inputTag == "botSurveyHelpful"
                    || (subKey.value != null && (
                    formInputType == "text"
                            || (subKey.value == true && inputTag == "botSurveyPositiveOptions")
                            || (subKey.value == false && inputTag == "botSurveyNegativeOptions")
                    ))

            if (shouldDisplay) {
                Spacer(modifier = Modifier.height(DIMENS_10))
                Text(
                    text = formInput.label ?: "",
                    modifier = Modifier.padding(horizontal = DIMENS_15),
                    color = if (type == "Bot") Color.Black else ColorFieldText,
                    fontSize = DIMENS_LABEL_SP,
                    fontWeight = FontWeight.W600,
                    lineHeight = DIMENS_LABEL_LINE_HEIGHT_SP
                )
                Spacer(modifier = Modifier.height(DIMENS_10))

                when {
                    formInputType == "text" -> {
                        SurveyTextComponent(
                            placeholder = inputTag,
                            maxChar = formInput.maxChar ?: 0,
                            minChar = formInput.minChar ?: 0,
                            subLabel = formInput.subLabel ?: "",
                            isTracking = isTracking,
                            scrollState = scrollState,
                        )
                    }

                    !formInput.options.isNullOrEmpty() -> {
                        // Stores the latest thumbs choice for this input. Nothing shown reads it.
                        val selectedOption = remember { mutableStateOf<Boolean?>(null) }

                        SurveyImageComponent { isPositive ->
                            selectedOption.value = isPositive
                            // A null field name stores the answer under the key "".
                            selectedOptions[formInput.field ?: ""] = isPositive
                            logSurveyStart(formInput.field ?: "", isTracking)

                            // Only the "helpful" question drives which follow-up questions are
                            // shown.
                            if (formInput.field == "botSurveyHelpful") {
                                subKey.value = isPositive
                            }
                        }
                    }

                    else -> {
                        if (!formInput.subLabel.isNullOrEmpty()) {
                            Text(
                                text = formInput.subLabel ?: "",
                                modifier = Modifier.padding(horizontal = DIMENS_15),
                                color = ColorSubLabel,
                                fontSize = DIMENS_13SP,
                                fontWeight = FontWeight.W600,
                                lineHeight = DIMENS_LABEL_SP
                            )
                            Spacer(modifier = Modifier.height(DIMENS_10))
                        }

                        formInput.component?.let { component ->
                            // An action from the survey's component is its result: the chosen upload.
                            val onResult = { isValid: Boolean, map: Any ->
                                componentValues.remove("fileUpload")

                                if (formInput.field.isNullOrEmpty()) {
                                    componentValues.remove("fileUpload")
                                } else if (isValid) {
                                    componentValues["fileUpload"] = map
                                    // A valid upload counts as a survey answer and enables the
                                    // submit button.
                                    isTracking.value = true
                                } else {
                                    componentValues.remove("fileUpload")
                                }
                                // Turns tracking off only if no option, text or upload answer
                                // remains.
                                resetIfEmpty(isTracking)
                            }
                            val useCase = ComponentHubUseCase(component, object : ActionHandler {
                                override fun handleAction(action: Action, onSuccess: () -> Unit, onFailure: () -> Unit) = onResult(true, action)
                            })
                            val viewComponent = ViewComponentFactory.createViewComponent(
                                useCase.component,
                                useCase.actionHandler
                            )
                            // The hosting context must be a ComponentActivity, otherwise this cast
                            // throws.
                            val activity = LocalContext.current as ComponentActivity
                            // The factory runs once when the view is created. The update block is
                            // empty, so later recompositions do not change the view.
                            AndroidView(
                                factory = { viewComponent.createView(activity) },
                                modifier = Modifier
                                    .background(
                                        if (type == "Bot") Color.White else ColorPurple
                                    )
                                    .padding(horizontal = DIMENS_15),
                                update = { }
                            )
                        }
                    }
                }
            }
        }

        // Emitted for every entry, including null and hidden inputs, so hidden Bot questions still
        // add spacing.
        Spacer(modifier = Modifier.height(DIMENS_10))
        // Only non-Bot surveys separate inputs with a divider.
        if (type != "Bot") {
            Divider(color = ColorLine2, thickness = DIMENS_1)
        }
    }
}

@Composable
internal fun SurveyTextComponent(
    placeholder: String,
    maxChar: Int,
    minChar: Int,
    subLabel: String,
    isTracking: MutableState<Boolean>,
    scrollState: ScrollState,
    ) {
    val text = remember { mutableStateOf("") }

    Box(
        Modifier
            .padding(DIMENS_15)
            .background(ColorWhite)
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(DIMENS_INPUT_PADDING)
        ) {

            // Shows the length against minChar, not maxChar. For example, with minChar 10, 12
            // characters shows "12/10" in red, and 10 or fewer shows in blue.
            Text(
                text = "${text.value.length}/${minChar}",
                modifier = Modifier.fillMaxWidth(),
                color = if (text.value.length <= minChar) ColorBlue17 else Color.Red,
                fontSize = DIMENS_13SP,
                textAlign = TextAlign.End,
                lineHeight = DIMENS_LABEL_SP
            )

            val scrollLock = Any()
            var shouldBringIntoView by remember { mutableStateOf(false) }

            TextField(
                value = text.value,
                onValueChange = {
                    if (it.isNotEmpty() && (maxChar <= 0 || it.length <= maxChar)) {
                        logSurveyStart(placeholder, isTracking)
                        text.value = it
                        isTracking.value = true
                        textInputs["text"] = text.value
                        synchronized(scrollLock) { shouldBringIntoView = true }
                    } else if (it.isEmpty()) {
                        text.value = it
                        textInputs.remove("text")
                        resetIfEmpty(isTracking)
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = DIMENS_30),
                textStyle = LocalTextStyle.current.copy(
                    fontSize = DIMENS_INPUT_TEXT_SP, lineHeight = DIMENS_16SP
                ),
                placeholder = {
                    Text(
                        text = subLabel,
                        fontSize = DIMENS_13SP,
                        color = ColorGrayPlaceholder,
                        fontFamily = ThemeTextDescriptionStyle.fontFamily,
                    )
                },
                colors = TextFieldDefaults.textFieldColors(
                    textColor = ColorFieldText,
                    backgroundColor = ColorWhite,
                    focusedIndicatorColor = Color.Cyan,
                    unfocusedIndicatorColor = Color.Cyan,
                )
            )

            // After each accepted edit, scroll the sheet down 130 px. Clearing the flag afterwards
            // lets the next edit trigger the scroll again.
            if (shouldBringIntoView) {
                LaunchedEffect(Unit) {
                    scrollState.scrollBy(130f)
                    synchronized(scrollLock) { shouldBringIntoView = false }
                }
            }
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun SurveyImageComponent(onValueSelected: (Boolean) -> Unit) {
    val selected = remember { mutableStateOf<Boolean?>(null) }

    Column(Modifier.fillMaxWidth()) {
        Spacer(modifier = Modifier.size(DIMENS_RATING_SPACER))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Turns off the minimum touch-target padding so the two thumb icons sit close
            // together.
            CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                IconButton(onClick = { selected.value = true }) {
                    Icon(
                        imageVector = Icons.Filled.ThumbUp,
                        contentDescription = null,
                        tint = if (selected.value == true) ColorPurple else Color.Gray
                    )
                }
                // Thumbs-down is the thumbs-up icon turned 180 degrees.
                IconButton(onClick = { selected.value = false }) {
                    Icon(
                        imageVector = Icons.Filled.ThumbUp,
                        contentDescription = null,
                        modifier = Modifier.rotate(180f),
                        tint = if (selected.value == false) ColorPurple else Color.Gray
                    )
                }
            }
        }
    }

    // This runs during composition, not inside the click handler. After the first choice, the
    // callback fires again on every recomposition with the same value. Writing to selectedOptions
    // repeats harmlessly, and logSurveyStart guards itself with flags.
    selected.value?.let { onValueSelected(it) }
}

@Composable
internal fun SubmitFeedbackButton(
    modifier: Modifier = Modifier,
    text: String = "Submit Feedback",
    isTracking: MutableState<Boolean>,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier
            .height(DIMENS_60)
            .background(Color.White)
            .padding(DIMENS_15)
    ) {
        Button(
            onClick = { onClick() },
            modifier = Modifier
                .fillMaxWidth(),
            enabled = isTracking.value,
            shape = RoundedCornerShape(DIMENS_30),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = ChatUiColorPurple,
                contentColor = Color.White,
                disabledBackgroundColor = Black,
                disabledContentColor = White
            )
        ) {
            Text(
                text = text,
                style = ThemeText15SemiBoldStyle
            )
        }
    }
}

/**
 * Can only switch tracking off. It never turns it back on.
 */
fun resetIfEmpty(isTracking: MutableState<Boolean>) {
    if (selectedOptions.isEmpty() && textInputs.isEmpty() && componentValues.isEmpty()) {
        isTracking.value = false
    }
}

/**
 * Marks the survey as tracked. It sends the start event only the first time in the process, tagged
 * with the formatted placeholder.
 */
fun logSurveyStart(placeHolder: String, isTracking: MutableState<Boolean>) {
    if (!isTracking.value) {
        isTracking.value = true
    }
    if (!chatSurveyStarted) {
        ChatEventHelper.publishChatEvent(
            ChatEvent.ChatSurveyStart(
                String.format(
                    "luca:quick_survey:feedback:na:%s",
                    StringUtils.normalizeLocaleName(placeHolder)
                )
            )
        )
        chatSurveyStarted = true
    }
}
