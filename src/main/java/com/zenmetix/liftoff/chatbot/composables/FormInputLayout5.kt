package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenmetix.liftoff.chatbot.payload.request.ChatFormInputModel
import com.zenmetix.liftoff.chatui.ui.theme.Gray500
import com.zenmetix.liftoff.chatui.ui.theme.Gray900

/**
 * Renders one form field and writes its current text into the shared responses map under the
 * input's id, so the form's validity check counts one entry per field filled in.
 */
@Composable
internal fun FormInputLayout(inputModel: ChatFormInputModel, responses: SnapshotStateMap<String, String>, enabled : Boolean){
    // The raw text survives configuration changes; for "Phone" only the digits typed are held here
    // and the punctuation is re-derived on every recomposition.
    val inputValue = rememberSaveable { mutableStateOf("") }

    TextField(modifier = Modifier.padding(start = 20.dp),
        value = if (inputModel.id == "Phone") {
            when (inputValue.value.length) {
                in 0..2 -> inputValue.value.replaceFirst(
                    inputValue.value,
                    "(${inputValue.value}"
                )

                // The trailing space after the closing parenthesis is part of the displayed value,
                // so the next edit returns it inside the text.
                3 -> inputValue.value.replaceFirst(inputValue.value, "(${inputValue.value}) ")
                in 4..8 -> inputValue.value.replaceFirst(
                    inputValue.value,
                    if (inputValue.value?.startsWith("(") == false) "(${inputValue.value.substring(
                        0,
                        3
                    )}) ${inputValue.value.substring(3)}" else inputValue.value.replaceFirst(
                        inputValue.value!!.subSequence(
                            0,
                            3
                        ) as String,
                        "${inputValue.value!!.subSequence(0, 3) as String}) "
                    )
                )

                // Only at length 9 is ") " swapped for ")-" and a dash appended; lengths 10 and
                // above pass through unchanged.
                9 -> inputValue.value.replaceFirst(
                    inputValue.value,
                    "${inputValue.value.replaceFirst(") ", ")-")}-"
                )

                else -> inputValue.value
            }
        } else {
            // Non-phone inputs are shown exactly as stored.
            inputValue.value
        },
        onValueChange = {
            inputValue.value =
                if (inputModel.id == "Phone") {
                    // Only the digits are kept; the punctuation shown is re-derived from them.
                    val digits = it.filter { c -> c.isDigit() }
                    // Phone text is capped at 14 characters, the length of "(123) 456-7890".
                    if (digits.length < 14) digits else digits.substring(0, 14)
                } else it
            if (inputValue.value.isEmpty()) responses.remove(inputModel.id)
            else responses[inputModel.id] = inputValue.value
        },
        enabled = enabled,
        maxLines = 1,
        keyboardOptions = KeyboardOptions(
            keyboardType = if (inputModel.id == "Phone") KeyboardType.NumberPassword else KeyboardType.Email,
            capitalization = KeyboardCapitalization.None,
            imeAction = ImeAction.Send
        ),
        singleLine = true,
        placeholder = {
            Text(
                text = inputModel.inputHint,
                fontSize = 14.sp,
                fontFamily = conFont,
                fontWeight = FontWeight.Normal
            )
        },
        textStyle = TextStyle(
            color = Color.Black,
            fontSize = 16.sp,
            fontFamily = conFont,
            fontWeight = FontWeight.Normal
        ),
        leadingIcon = {
            if(inputModel.id == "Phone"){
            }
        },
        trailingIcon = {
            if (inputValue.value.isNotEmpty() && enabled) {
                // Clearing removes the key rather than storing an empty string, so the field no
                // longer counts toward the form being complete.
                IconButtonLayout {
                    responses.remove(inputModel.id)
                    inputValue.value = ""
                }
            }
        },
        colors = TextFieldDefaults.textFieldColors(
            textColor = Gray900,
            disabledTextColor = Gray500,
            containerColor = Color.Transparent,
            cursorColor = Gray900,
            unfocusedIndicatorColor = Color.Transparent,
            focusedIndicatorColor = Color.Transparent
        )
    )

}
