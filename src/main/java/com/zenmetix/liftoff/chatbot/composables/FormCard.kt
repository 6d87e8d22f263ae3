package com.zenmetix.liftoff.chatbot.composables

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import com.zenmetix.liftoff.chatbot.R
import com.zenmetix.liftoff.chatbot.payload.request.ChatFormButtonModel
import com.zenmetix.liftoff.chatbot.payload.request.ChatFormInputModel
import com.zenmetix.liftoff.chatbot.payload.request.ChatFormListModel
import com.zenmetix.liftoff.chatbot.payload.request.ChatFormModel
import com.zenmetix.liftoff.chatbot.payload.request.FormResponseModel
import com.zenmetix.liftoff.chatbot.ui.theme.accentColor
import com.zenmetix.liftoff.chatbot.ui.theme.borderWidth
import com.zenmetix.liftoff.chatbot.ui.theme.cardStartPadding
import com.zenmetix.liftoff.chatbot.ui.theme.cornerRadiusSmall
import com.zenmetix.liftoff.chatbot.ui.theme.emptyFormVerticalPadding
import com.zenmetix.liftoff.chatbot.ui.theme.inputTextStyle
import com.zenmetix.liftoff.chatbot.ui.theme.spacingLarge
import com.zenmetix.liftoff.chatbot.ui.theme.spacingMedium
import com.zenmetix.liftoff.chatbot.ui.theme.spacingSmall
import com.zenmetix.liftoff.chatbot.ui.theme.spacingXSmall
import com.zenmetix.liftoff.chatbot.ui.theme.submittedTextSize
import com.zenmetix.liftoff.chatui.ui.theme.bodyTextStyle
import com.zenmetix.liftoff.chatui.ui.theme.cardBackgroundColor
import com.zenmetix.liftoff.chatui.ui.theme.disabledButtonColor
import com.zenmetix.liftoff.chatui.ui.theme.disabledButtonContentColor
import com.zenmetix.liftoff.chatui.ui.theme.primaryColor

@Composable
fun FormCard(
    modifier: Modifier = Modifier,
    chatFormListModel: ChatFormListModel,
    isLast: Boolean,
    submitForm: (FormResponseModel) -> Unit
) {

    val isFormChanged = remember { mutableStateOf(false) }
    Card(
        modifier = modifier
            .fillMaxWidth()
            .border(borderWidth, Color.Cyan, RectangleShape)
            .padding(start = cardStartPadding, top = spacingMedium, end = spacingMedium)
            .background(cardBackgroundColor, RectangleShape),
        shape = RoundedCornerShape(spacingMedium)
    ) {
        // Only the first directive is shown here, and an empty list throws. Tabbed forms use
        // TabScreen instead.
        FormListLayout(
            chatFormModel = chatFormListModel.formDirectives.first(),
            enabled = isLast,
            submitForm = {
                isFormChanged.value = true
                submitForm(it)
            }
        )
    }
}

@Composable
fun FormListLayout(
    chatFormModel: ChatFormModel,
    enabled: Boolean,
    submitForm: (FormResponseModel) -> Unit
) {

    // This holds the answers keyed by input id. It lives here and is shared by every field, so the
    // button check below sees each edit as it happens.
    val map = remember { SnapshotStateMap<String, String>() }

    Column(
        modifier = Modifier.padding(horizontal = spacingMedium, vertical = spacingSmall)
    ) {
        // Despite its name, true means the inputs stay editable. It is turned off once a button
        // submits or the form is no longer the latest, and nothing turns it back on, so an old
        // form stays read-only.
        val disable = remember { mutableStateOf(true) }
        if (!enabled) {
            disable.value = false
        }

        chatFormModel.formInputs.forEach { input ->
            FormInputLayout(
                chatFormModel = input,
                map = map,
                enabled = disable.value
            )
        }

        when {
            // A form with no inputs shows a message in their place, and the divider appears only
            // when there are fields above it.
            chatFormModel.formInputs.isEmpty() -> {
                Text(
                    text = stringResource(R.string.form_input_msg),
                    modifier = Modifier.padding(
                        horizontal = spacingXSmall,
                        vertical = emptyFormVerticalPadding
                    ),
                    textAlign = TextAlign.Center
                )
            }
            else -> {
                Divider(
                    modifier = Modifier.padding(top = spacingSmall)
                )
            }
        }

        chatFormModel.formButtons.forEach { button ->
            FormButtonLayout(
                visible = enabled,
                chatForButtonModel = button,
                enabled = {
                    map.size == chatFormModel.formInputs.size
                },
                submitForm = submitFormAction(map, submitForm, button, disable)
            )
        }

        chatFormModel.clickables?.forEach { clickable ->
            val href = clickable.extendedAttributes.firstOrNull {
                it.key == "HREF"
            }
            // Clickables reuse the button layout with an empty value slot, and they are always
            // enabled whatever the inputs hold.
            FormButtonLayout(
                visible = enabled,
                chatForButtonModel = ChatFormButtonModel(
                    clickable.command,
                    "",
                    clickable.value,
                    href?.value?.toString()
                ),
                enabled = {
                    true
                },
                submitForm = formButtonAction(submitForm, map, ChatFormButtonModel(clickable.command, "", clickable.value, null))
            )
        }
    }

}

@Composable
fun FormInputLayout(
    chatFormModel: ChatFormInputModel,
    map: SnapshotStateMap<String, String>,
    enabled: Boolean
) {

    // Each field starts empty every time it enters composition. preFilledValue is only shown as
    // the caption below, never as the field's value.
    val value = remember {
        mutableStateOf("")
    }

    val hasFocus = remember { mutableStateOf(false) }
    val isError = remember { mutableStateOf(false) }
    val keyboard = LocalSoftwareKeyboardController.current
    val manager = LocalFocusManager.current

    OutlinedTextField(
        value = value.value,
        onValueChange = {
            value.value = it
            if (it.isEmpty()) map.remove(chatFormModel.id) else map[chatFormModel.id] = it
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = spacingLarge)
            .onFocusChanged {
                // This stores the focus, so hasFocus is true while the field is focused. It
                // drives the accent colours.
                hasFocus.value = it.isFocused
                FormInputOnFocusChanged(keyboard, chatFormModel, map, isError, value)(it)
            },
        enabled = enabled,
        textStyle = inputTextStyle,
        placeholder = {
            Text(text = chatFormModel.label)
        },
        trailingIcon = {
            if (enabled && value.value.isNotEmpty()) {
                IconButtonLayout(clearText = {
                    value.value = ""
                    map.remove(chatFormModel.id)
                })
            }
        },
        isError = isError.value,
        keyboardOptions =
        KeyboardOptions(
            // The input's type is matched against the lower-cased keyboard type names
            keyboardType =
            when (chatFormModel.type) {
                // The payload's type string is compared with each keyboard type's lower-cased
                // name. An unknown or null type falls back to a text keyboard.
                KeyboardType.Text.toString().lowercase() -> KeyboardType.Text
                KeyboardType.Ascii.toString().lowercase() -> KeyboardType.Ascii
                KeyboardType.Number.toString().lowercase() -> KeyboardType.Number
                KeyboardType.Phone.toString().lowercase() -> KeyboardType.Phone
                KeyboardType.Uri.toString().lowercase() -> KeyboardType.Uri
                KeyboardType.Email.toString().lowercase() -> KeyboardType.Email
                KeyboardType.Password.toString().lowercase() -> KeyboardType.Password
                KeyboardType.NumberPassword.toString().lowercase() -> KeyboardType.NumberPassword
                KeyboardType.Decimal.toString().lowercase() -> KeyboardType.Decimal
                else -> KeyboardType.Text
            },
            imeAction = ImeAction.Done
        ),
        keyboardActions =
        KeyboardActions(
            onDone = {
                FormInputOnDone(keyboard, manager, chatFormModel, map, value, isError)(this)
                hasFocus.value = false
            }
        ),
        singleLine = true,
        shape = RoundedCornerShape(cornerRadiusSmall),
        colors = TextFieldDefaults.outlinedTextFieldColors(
            textColor = if (hasFocus.value) accentColor else Color.Black,
            cursorColor = primaryColor,
            focusedBorderColor = accentColor,
            unfocusedBorderColor = accentColor
        )
    )

    Text(
        text = chatFormModel.pre_filled_value,
        modifier = Modifier.padding(start = spacingSmall, top = spacingXSmall),
        color = if (hasFocus.value) accentColor else Color.Gray,
        style = MaterialTheme.typography.caption
    )

}

@Composable
fun FormButtonLayout(
    visible: Boolean,
    chatForButtonModel: ChatFormButtonModel,
    enabled: () -> Boolean,
    keepOpen: Boolean = false,
    submitForm: (Pair<String, String>) -> Unit
) {

    val showDisclaimerDialog = remember {
        mutableStateOf(false)
    }

    val isFormSubmitted = remember {
        mutableStateOf(false)
    }

    var showButton = remember {
        mutableStateOf(true)
    }

    if (showButton.value && visible) {

        val modifier = Modifier
            .fillMaxWidth()
            .padding(top = spacingMedium, bottom = spacingMedium)
        // enabled is a function so that the map is read during composition here, which makes the
        // button recompose as answers change.
        Button(
            onClick = {
                if (!keepOpen) {
                    // Unless keepOpen is set, a clicked button hides itself so it can't be pressed
                    // twice. This happens before the deeplink check, so the button also disappears
                    // while the disclaimer dialog is open.
                    showButton.value = false
                }
                // Buttons with a deeplink ask for confirmation before leaving the chat
                if (!chatForButtonModel.deeplink.isNullOrEmpty()) {
                    showDisclaimerDialog.value = true
                } else {
                    submitForm.invoke(Pair(chatForButtonModel.value, chatForButtonModel.command))
                }
            },
            modifier = modifier,
            enabled = enabled(),
            shape = RoundedCornerShape(spacingSmall),
            colors = ButtonDefaults.buttonColors(
                    backgroundColor = primaryColor,
                    contentColor = Color.White,
                    disabledBackgroundColor = disabledButtonColor,
                    disabledContentColor = disabledButtonContentColor
                )
        ) {
            FormButtonLayoutContent(chatForButtonModel)()
        }
    }

    // The dialog stays open until one of its buttons clears the flag.
    if (showDisclaimerDialog.value) {
        ShowAlertDialog(
            title = stringResource(
                id = R.string.general_disclaimer
            ),
            body = stringResource(id = R.string.general_disclaimer_detail),
            confirmText = stringResource(R.string.label_ok),
            dismissText = stringResource(R.string.label_skip),
            onConfirmed = {
                isFormSubmitted.value = true
                showDisclaimerDialog.value = false
            },
            onCanceled = {
                isFormSubmitted.value = false
                showDisclaimerDialog.value = false
            }
        )
    }

    // Both the reply and the deeplink launch run only after the disclaimer is confirmed. A button
    // with a deeplink never submits from its click handler; dismissing the dialog leaves the form
    // unsent.
    if (isFormSubmitted.value) {
        val context = LocalContext.current
        LaunchedEffect(Unit) {
            isFormSubmitted.value = false
            submitForm.invoke(Pair(chatForButtonModel.value, chatForButtonModel.command))
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(chatForButtonModel.deeplink)
                )
            )
        }
    }
}

@Composable
fun IconButtonLayout(clearText: () -> Unit) {
    // The icon is an empty text, so the clear button shows no visible glyph but still takes the
    // click.
    IconButton(
        onClick = clearText,
        content = {
            Text(text = "")
        }
    )
}

@Composable
fun TabScreen(
    formDirectives: List<ChatFormModel>,
    enabled: Boolean,
    submitForm: (FormResponseModel) -> Unit
) {
    val selectedTabIndex = remember { mutableStateOf(0) }
    val tabList = ArrayList<String>()
    formDirectives.forEach {
        // A directive without a title shows the text "null" on its tab.
        tabList.add(it.tabTitle.toString())
    }

    Column(modifier = Modifier.fillMaxWidth()) {
        TabRow(
            selectedTabIndex = selectedTabIndex.value,
            modifier = Modifier.padding(horizontal = spacingMedium, vertical = spacingXSmall),
            backgroundColor = Color.White,
            contentColor = primaryColor
        ) {
            tabList.forEachIndexed { index, title ->
                Tab(
                    selected = selectedTabIndex.value == index,
                    onClick = {
                        selectedTabIndex.value = index
                    },
                    text = {
                        Text(text = title)
                    }
                )
            }
        }

        // The FormListLayout is keyed by the selected tab, so remembered state such as the answer
        // map starts fresh on each tab.
        key(selectedTabIndex.value) {
            FormListLayout(
                chatFormModel = formDirectives[selectedTabIndex.value],
                enabled = enabled,
                submitForm = submitForm
            )
        }
    }

}

@Composable
fun FormSubmittedRow(
    modifier: Modifier = Modifier,
    text: String = "",
    backgroundColor: Color = Color.White,
    contentColor: Color = Color.Black
) {

    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor, RoundedCornerShape(spacingMedium))
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(
                start = spacingLarge,
                top = spacingMedium,
                end = spacingMedium,
                bottom = spacingMedium
            ),
            fontSize = submittedTextSize,
            style =
            bodyTextStyle.copy(
                color = contentColor,
                fontWeight = FontWeight.Medium
            )
        )
    }
}
