package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenmetix.liftoff.chatbot.payload.request.ChatFormModel
import com.zenmetix.liftoff.chatbot.payload.request.FormResponseModel

/**
 * One form card: a field per input, then the submit button and an optional footer; all fields
 * share one responses map.
 */
@Composable
internal fun FormListLayout(formModel: ChatFormModel, enabled : Boolean,
                            onSubmit: (FormResponseModel) -> Unit){
    val responses = remember { mutableStateMapOf<String, String>() }
    // Starts true and is only turned off by the submit action, so a form with inputs can be sent
    // once per composition lifetime.
    val submitEnabled = remember { mutableStateOf(true) }

    Card(
        modifier = RoundedCornerRaisedRectangleModifier
            .fillMaxWidth(0.95f)
            .wrapContentHeight(),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        )
    ) {

        LazyColumn(modifier = Modifier.padding(
            start = 5.dp,
            bottom = 5.dp,
            end = 5.dp)
        ) {

            // Each input writes into the same map, keyed by its id; duplicate ids would collapse
            // into one entry and break the size check.
            items(items = formModel.formInputs) { inputModel ->
                FormInputLayout(inputModel = inputModel, responses, enabled)
            }
            item {
                BlockSpacingVertical()
                // Forms with inputs must be completely filled in; a form without inputs only acknowledges its button
                val isValid: () -> Boolean
                val onButtonClick: (Pair<String, String>) -> Unit
                if (formModel.formInputs.isNotEmpty()) {
                    // Read inside a lambda so the button state follows the snapshot map as entries
                    // are added or removed.
                    isValid = { inputIsValid(responses, formModel) }
                    onButtonClick = submitFormAction(responses, onSubmit, formModel.buttonModel, submitEnabled)
                } else {
                    // Always true, so an input-less form's button is enabled whenever the caller
                    // enables it.
                    isValid = inputEnable
                    onButtonClick = formButtonAction(onSubmit, responses, formModel.buttonModel)
                }
                ElevatedButton(
                    enabled = isValid() && submitEnabled.value && enabled,
                    onClick = {
                        onButtonClick(Pair(formModel.buttonModel.url, formModel.buttonModel.label))
                    },
                    shape = MaterialTheme.shapes.small,
                    modifier = Modifier
                        .height(42.dp)
                        .fillMaxWidth(0.7f),
                    colors = ButtonDefaults.elevatedButtonColors(
                        containerColor = primaryBlue,
                        contentColor = Color.White,
                        disabledContentColor = Color.Transparent,
                        disabledContainerColor = midnightBlue
                    )

                ) {
                    // Label colour reflects completeness only; for a form without inputs it is
                    // white because an empty map matches zero inputs.
                    MediumText(textTxT = formModel.buttonModel.label,
                        color = if (inputIsValid(responses, formModel)) Color.White else Color.Blue.copy(
                            alpha = 0.4f)
                    )
                }
                // The header text is drawn below the button as a small footer.
                formModel.formHeader?.let {
                    BlockSpacingVertical()
                    FormListFooter(
                        text = it,
                        textSize = 9.sp
                    )
                }
            }
        }
    }
}

/**
 * Complete when the map holds one entry per input; it checks count only, not content.
 */
private fun inputIsValid(responses: Map<String, String>, formModel: ChatFormModel) =
    responses.size == formModel.formInputs.size
