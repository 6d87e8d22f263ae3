package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.composables.checkout.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

import com.zenmetix.blueprint.compose.component.sheet.rememberSheetState
import com.zenmetix.android.core.compose.AppTheme
import com.zenmetix.android.feature.ecc_cart_checkout.R
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout.AlterNamePickUpInfoInputType
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout.AlternatePickUpInfoModel
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout.AlternatePickupInfoEvent
import com.zenmetix.blueprint.compose.component.button.BPButton
import com.zenmetix.blueprint.compose.component.button.ButtonContentUiModel
import com.zenmetix.blueprint.compose.component.button.ButtonType
import com.zenmetix.blueprint.compose.component.sheet.BPBottomSheet
import com.zenmetix.blueprint.compose.component.sheet.BPBottomSheetParams
import com.zenmetix.blueprint.compose.component.sheet.SheetState
import com.zenmetix.blueprint.compose.component.textfield.BPTextField
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun AlternatePickUpPersonInfoBottomSheet(
    uiModel: AlternatePickUpInfoModel,
    onAlternatePickupEvent: (event: AlternatePickupInfoEvent) -> Unit,
    onDismiss: () -> Unit
) {
    // The scope is tied to this composable, so pending hide animations are cancelled if the sheet
    // leaves composition.
    val scope = rememberCoroutineScope()
    // The sheet state is created here and shared with every button below, so they all hide this
    // same sheet.
    val state = rememberSheetState()

    AlternatePickUpPersonInfoBottomSheetComposable(
        uiModel = uiModel,
        scope = scope,
        state = state,
        onAlternatePickupEvent = onAlternatePickupEvent,
        onDismiss = onDismiss
    )
}

/**
 * Takes scope and state as parameters, so a caller can supply its own sheet state and scope
 * instead of the ones remembered by the wrapper above.
 */
@Composable
fun AlternatePickUpPersonInfoBottomSheetComposable(
    modifier: Modifier = Modifier,
    uiModel: AlternatePickUpInfoModel,
    state: SheetState,
    scope: CoroutineScope,
    onAlternatePickupEvent: (event: AlternatePickupInfoEvent) -> Unit,
    onDismiss: () -> Unit
) {
    // Dismissal by drag or outside tap goes only to onDismiss; the buttons below close the sheet
    // through state.hide() instead.
    BPBottomSheet(
        modifier = modifier
            .padding(BPSize.contentPadding),
        params = BPBottomSheetParams(
            onDismissRequest = onDismiss,
            sheetState = state,
            showDragHandle = true,
        ),
        title = stringResource(R.string.dcc_alt_contact),
    ) {
        AlternatePickUpInfoViewComposable(uiModel, scope, state, onAlternatePickupEvent)
    }
}

@Composable
private fun AlternatePickUpInfoViewComposable(
    model: AlternatePickUpInfoModel,
    scope: CoroutineScope,
    state: SheetState,
    onEvent: (event: AlternatePickupInfoEvent) -> Unit
) {
    // Contact fields and removal come first, with save and cancel last, so the action row always
    // sits at the bottom of the sheet.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        AlternatePickUpContactComposable(model, scope, state, onEvent)

        // save & cancel button
        SaveAndCancelButton(model, scope, state, onEvent)

    }
}

@Composable
private fun AlternatePickUpContactComposable(
    model: AlternatePickUpInfoModel,
    scope: CoroutineScope,
    state: SheetState,
    onEvent: (event: AlternatePickupInfoEvent) -> Unit
) {
    Text(
        text = stringResource(R.string.dcc_alternate_change_pickup_contact_title),
        modifier = Modifier
            .fillMaxWidth()
            .padding(BPSize.contentPadding),
        color = BPColor.Labels.primary,
        style = BPFont.title
    )

    // Contact name, email and phone
    InputFieldsComposable(model, onEvent)

    // Removal button
    RemoveComposable(onEvent, scope, state)

}

/**
 * A null model field shows as an empty string, so the text fields never receive null.
 */
@Composable
fun InputFieldsComposable(
    model: AlternatePickUpInfoModel,
    onAlternatePickupEvent: (event: AlternatePickupInfoEvent) -> Unit
) {
    //first Name
    AlternatePickupTextField(
        modelValue = model.firstName ?: "",
        isError = model.showFirstNameError,
        titleStringResource = stringResource(R.string.app_first_name) + stringResource(R.string.email_opt),
        errorResId = R.string.dcc_alt_err_msg_first_name_field,
        eventType = AlterNamePickUpInfoInputType.FIRST_NAME,
        onEventTrigger = {
            onAlternatePickupEvent(it)
        }
    )

    //last Name
    AlternatePickupTextField(
        modelValue = model.lastName ?: "",
        isError = model.showLastNameError,
        titleStringResource = stringResource(R.string.dcc_alt_ter_last_name) + stringResource(R.string.email_opt),
        errorResId = R.string.dcc_alt_err_msg_last_name_field,
        eventType = AlterNamePickUpInfoInputType.LAST_NAME,
        onEventTrigger = {
            onAlternatePickupEvent(it)
        }
    )

    //email
    AlternatePickupTextField(
        modelValue = model.email ?: "",
        isError = model.showEmailError,
        titleStringResource = stringResource(R.string.email) + stringResource(R.string.email_opt),
        errorResId = R.string.email_error_message,
        eventType = AlterNamePickUpInfoInputType.USER_EMAIL,
        onEventTrigger = {
            onAlternatePickupEvent(it)
        }
    )

    //Enter mobile
    AlternatePickupTextField(
        modelValue = model.phone ?: "",
        isError = model.showPhoneError,
        titleStringResource = stringResource(R.string.app_contact_phone),
        errorResId = R.string.error_has_sad_phone,
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Phone,
            imeAction = ImeAction.Done
        ),
        eventType = AlterNamePickUpInfoInputType.USER_PHONE,
        onEventTrigger = {
            onAlternatePickupEvent(it)
        }
    )

}

@Composable
fun AlternatePickupTextField(
    modelValue: String,
    isError: Boolean,
    titleStringResource: String,
    errorResId: Int,
    keyboardOptions: KeyboardOptions = KeyboardOptions(),
    eventType: AlterNamePickUpInfoInputType,
    onEventTrigger: (event: AlternatePickupInfoEvent.OnTextChange) -> Unit
) {

    // Seeded from modelValue only on first composition, and restored after recreation. Later
    // changes to the model's field do not overwrite what the user typed, so this field, not the
    // model, drives the displayed text.
    var infoText by rememberSaveable { mutableStateOf(modelValue) }

    // Every keystroke updates local state first and then reports the full new text with its input
    // type, so the owner can validate and update error flags per field.
    BPTextField(
        value = infoText,
        onValueChange = { newValue ->
            infoText = newValue
            onEventTrigger(AlternatePickupInfoEvent.OnTextChange(infoText, eventType))
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(BPSize.contentPadding),
        title = titleStringResource,
        isError = isError,
        errorText = if (isError) stringResource(errorResId) else null,
        keyboardOptions = keyboardOptions
    )
}

@Composable
fun RemoveComposable(
    onAlternatePickupEvent: (event: AlternatePickupInfoEvent) -> Unit,
    scope: CoroutineScope,
    state: SheetState
) {
    // Removal notifies the owner first and then hides the sheet, the same order as the save
    // button.
    OutlinedButton(
        onClick = {
            onAlternatePickupEvent(AlternatePickupInfoEvent.OnRemoveButtonClick)
            scope.launch {
                state.hide()
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(BPSize.contentPadding)
            .height(BPSize.buttonHeight)
            .clip(RoundedCornerShape(BPSize.buttonCornerRadius)),
        contentPadding = PaddingValues(
            horizontal = BPSize.buttonHorizontalPadding,
            vertical = BPSize.buttonSpacing
        ),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = BPColor.Backgrounds.primary
        )

    ) {
        Text(
            stringResource(R.string.dcc_alt_button_send_remove_contact),
            style = BPFont.title
        )
    }
}

@Composable
private fun SaveAndCancelButton(
    model: AlternatePickUpInfoModel,
    scope: CoroutineScope,
    state: SheetState,
    onEvent: (event: AlternatePickupInfoEvent) -> Unit
) {
    Row(
        modifier = Modifier
            .background(BPColor.Backgrounds.primary, RectangleShape)
            .padding(BPSize.contentPadding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {

        // Cancel only hides the sheet and sends no event, so any edits stay in the owner's model
        // as last reported by the text fields.
        BPButton(
            modifier = Modifier
                .weight(AppTheme.dimens.buttonWeight, true)
                .padding(end = BPSize.buttonSpacing),
            type = ButtonType.OUTLINED,
            onClick = { scope.launch { state.hide() } },
            content = ButtonContentUiModel(text = stringResource(R.string.app_cancel))
        )

        // Save is gated by model.enableSave; the save event is sent before the sheet starts
        // hiding, so the owner receives it even if the sheet leaves composition during the
        // animation.
        BPButton(
            modifier = Modifier
                .weight(AppTheme.dimens.buttonWeight, true)
                .padding(start = BPSize.buttonSpacing),
            type = ButtonType.FILLED,
            onClick = {
                onEvent(AlternatePickupInfoEvent.OnSaveButtonClick)
                scope.launch {
                    // hide() suspends while the sheet animates closed, which is why it runs in the
                    // caller's coroutine scope rather than inside the click handler.
                    state.hide()
                }
            },
            enabled = model.enableSave,
            content = ButtonContentUiModel(text = stringResource(R.string.dcc_alt_alternate_save))
        )
    }
}
