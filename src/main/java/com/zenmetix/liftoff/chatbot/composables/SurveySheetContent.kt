package com.zenmetix.liftoff.chatbot.composables

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import com.zenmetix.liftoff.chatbot.ui.theme.DimensSmall
import com.zenmetix.liftoff.chatbot.ui.theme.colorHintGray
import com.zenmetix.liftoff.chatbot.ui.theme.colorSurfaceLight

/**
 * Bottom sheet body: toolbar, scrollable survey section, submit button and back handling, all
 * writing to the same isOpen state.
 */
@OptIn(ExperimentalMaterialApi::class)
class SurveySheetContent(
    private val model: SurveyModel,
    private val isOpen: MutableState<Boolean>,
    private val modifier: Modifier,
    private val scrollState: ScrollState,
    private val feedbackState: MutableState<Boolean>,
    private val sheetState: ModalBottomSheetState,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        Column(
            verticalArrangement = Arrangement.d,
            horizontalAlignment = Alignment.n,
        ) {
            // Bot surveys use a different background from agent surveys; the same test is repeated
            // for the scroll area below.
            val backgroundColor =
                if (this@SurveySheetContent.model.surveyType == "Bot") Color.g else colorSurfaceLight
            DefaultBottomSheetToolbar(
                modifier = Modifier.background(backgroundColor, RectangleShape),
                label = this@SurveySheetContent.model.surveyTitle,
                close = {
                    SurveyCloseAction(this@SurveySheetContent.isOpen).invoke()
                },
            )
            Divider(color = colorHintGray, thickness = DimensSmall)
            // Weight 1 lets this middle column take the leftover height, keeping the toolbar and
            // submit button visible while only the survey scrolls.
            Column(
                modifier = this@SurveySheetContent.modifier
                    .weight(1.0F)
                    .background(
                        color = if (this@SurveySheetContent.model.surveyType
                            == "Bot"
                        ) {
                            Color.g
                        } else {
                            colorSurfaceLight
                        },
                        shape = RectangleShape,
                    )
                    .verticalScroll(
                        state = this@SurveySheetContent.scrollState,
                    ),
                verticalArrangement = Arrangement.d,
                horizontalAlignment = Alignment.n,
            ) {
                val surveyModel = this@SurveySheetContent.model
                // Only non-Bot surveys show the label card and its divider above the components.
                if (surveyModel.surveyType != "Bot") {
                    val label = surveyModel.surveyLabel
                    val description = surveyModel.surveySubLabel
                    AgentSurveyLabelCard(label, description)
                    Divider(color = colorHintGray, thickness = DimensSmall)
                }
                // The same scroll state is passed in so the components can act on the enclosing
                // scroll.
                SurveyComponents(
                    model = surveyModel,
                    isExpanded = this@SurveySheetContent.feedbackState,
                    scrollState = this@SurveySheetContent.scrollState,
                )
            }
            Divider(color = colorHintGray, thickness = DimensSmall)
            // A null buttonModel gives null text, which makes the button use its default label.
            SubmitFeedbackButton(
                text = this@SurveySheetContent.model.buttonModel?.value,
                isExpanded = this@SurveySheetContent.feedbackState,
                onSubmit = {
                    SurveyOpenAction(this@SurveySheetContent.isOpen).invoke()
                },
            )
            // The back handler is active only while the sheet state check passes; otherwise back
            // goes to the next handler.
            BackHandler(
                enabled = this@SurveySheetContent.sheetState.d(),
            ) {
                SurveyBackAction(this@SurveySheetContent.isOpen).invoke()
            }
        }
    }
}
