package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.composables.checkout.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

import com.zenmetix.blueprint.compose.component.sheet.rememberSheetState
import com.zenmetix.android.core.compose.AppTheme
import com.zenmetix.android.core.compose.clickable
import com.zenmetix.android.feature.ecc_cart_checkout.R
import com.zenmetix.android.feature.ecc_cart_checkout.domain.model.EditContactInfoEvent
import com.zenmetix.android.feature.ecc_cart_checkout.domain.model.EditContactInfoModel
import com.zenmetix.android.feature.ecc_cart_checkout.domain.model.InputType
import com.zenmetix.android.feature.ecc_cart_checkout.domain.model.TermType
import com.zenmetix.blueprint.compose.component.button.BPButton
import com.zenmetix.blueprint.compose.component.button.ButtonContentUiModel
import com.zenmetix.blueprint.compose.component.button.ButtonType
import com.zenmetix.blueprint.compose.component.sheet.BPBottomSheet
import com.zenmetix.blueprint.compose.component.sheet.BPBottomSheetParams
import com.zenmetix.blueprint.compose.component.sheet.SheetState
import com.zenmetix.blueprint.compose.component.textfield.BPTextField
import com.zenmetix.blueprint.compose.fundamental.BPBorder
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
private fun ContactComposable(
    model: EditContactInfoModel,
    editContactInfoEvent: (EditContactInfoEvent) -> Unit,
) {
    Text(
        text = stringResource(id = R.string.verify_email_and_mobile_number_in_order),
        modifier = Modifier
            .fillMaxWidth()
            .padding(BPSize.contentPadding),
        color = BPColor.Labels.primary,
        style = BPFont.titleStyle,
    )
    // Fields come before the terms card, so the card always sits below the inputs.
    InputFieldsComposable(model, editContactInfoEvent)
    TnC(model)
}

@Composable
fun ContactInfoBottomSheet(
    uiModel: EditContactInfoModel,
    editContactInfoEvent: (EditContactInfoEvent) -> Unit,
    onDismiss: () -> Unit,
) {
    // The scope is remembered here so that it outlives each recomposition and is cancelled when
    // this sheet leaves composition, which also cancels any pending hide.
    val scope = rememberCoroutineScope()
    ContactInfoBottomSheetComposable(
        uiModel = uiModel,
        state = rememberSheetState(),
        scope = scope,
        editContactInfoEvent = editContactInfoEvent,
        onDismiss = onDismiss,
    )
}

@Composable
fun ContactInfoBottomSheetComposable(
    modifier: Modifier = Modifier,
    uiModel: EditContactInfoModel,
    state: SheetState,
    scope: CoroutineScope,
    editContactInfoEvent: (EditContactInfoEvent) -> Unit,
    onDismiss: () -> Unit,
) {
    BPBottomSheet(
        modifier = modifier.padding(BPSize.contentPadding),
        params = BPBottomSheetParams(
            sheetState = state,
            onDismissRequest = onDismiss,
        ),
        title = stringResource(id = R.string.contact_info),
    ) {
        // The same scope and sheet state reach the save button, so it can hide the sheet it sits
        // in.
        ContactInfoViewComposable(uiModel, scope, state, editContactInfoEvent)
    }
}

@Composable
fun ContactInfoTextField(
    modelValue: String,
    showError: Boolean,
    titleStringResource: String,
    supportingTextResId: Int,
    keyboardOptions: KeyboardOptions = KeyboardOptions(),
    eventType: InputType,
    onEventTrigger: (EditContactInfoEvent.OnTextChange) -> Unit,
) {
    // The field keeps its own text, seeded from modelValue only on first composition and restored
    // after recreation; later changes to modelValue do not reach the field, so the model must
    // follow the field through OnTextChange rather than the reverse.
    val infoText = rememberSaveable { mutableStateOf(modelValue) }
    // The error text is resolved only while showError is true; passing null hides the supporting
    // line entirely.
    val supportingText = if (showError == true) stringResource(supportingTextResId) else null

    BPTextField(
        value = infoText.value,
        modifier = Modifier
            .fillMaxWidth()
            .padding(BPSize.contentPadding),
        onValueChange = {
            infoText.value = it
            onEventTrigger.invoke(EditContactInfoEvent.OnTextChange(infoText.value, eventType))
        },
        title = titleStringResource,
        isError = showError,
        errorText = supportingText,
        keyboardOptions = keyboardOptions,
    )
}

@Composable
fun InputFieldsComposable(model: EditContactInfoModel, editContactInfoEvent: (EditContactInfoEvent) -> Unit) {
    // Email uses the default keyboard options; only the phone field overrides them.
    ContactInfoTextField(
        modelValue = model.userEmail,
        showError = model.showEmailError,
        titleStringResource = buildString {
            // The title is built from two resources: the field name followed by the required
            // suffix, which marks email as required and phone as not.
            append(stringResource(id = R.string.email))
            append(stringResource(id = R.string.required_field_suffix))
        },
        supportingTextResId = R.string.invalid_email_format,
        eventType = InputType.USER_EMAIL,
        onEventTrigger = { editContactInfoEvent.invoke(it) })

    ContactInfoTextField(
        modelValue = model.userPhone,
        showError = model.showPhoneError,
        titleStringResource = stringResource(id = R.string.loyalty_mobile),
        supportingTextResId = R.string.phone_error_message,
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Phone,
            imeAction = ImeAction.Done,
        ),
        eventType = InputType.USER_PHONE,
        onEventTrigger = { editContactInfoEvent.invoke(it) },
    )
}

@Composable
private fun SaveButton(
    model: EditContactInfoModel,
    scope: CoroutineScope,
    state: SheetState,
    editContactInfoEvent: (EditContactInfoEvent) -> Unit,
) {
    // The row is painted with the primary background so content behind it does not show through
    // the padding around the button.
    Row(
        modifier = Modifier
            .background(BPColor.Backgrounds.primary, RectangleShape)
            .padding(BPSize.contentPadding),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        BPButton(
            type = ButtonType.FILLED,
            modifier = Modifier
                .weight(AppTheme.dimens.itemWeight, true)
                .padding(start = BPSize.itemSpacing),
            enabled = model.enableSave,
            content = ButtonContentUiModel(
                text = stringResource(id = R.string.save),
            ),
            onClick = {
                editContactInfoEvent(EditContactInfoEvent.OnSaveButtonClick)
                scope.launch { state.hide() }
            },
        )
    }
}

@Composable
private fun TnC(
    model: EditContactInfoModel,
) {
    Card(
        modifier = Modifier
            .padding(BPSize.contentPadding),
        shape = RoundedCornerShape(BPBorder.Radius.card),
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = BPSize.contentPadding, vertical = BPSize.itemSpacing),
        ) {
            Text(
                text = stringResource(id = R.string.by_continuing_imply),
                color = BPColor.Labels.primary,
                style = BPFont.bodyStyle,
            )
            Row(
                modifier = Modifier.padding(vertical = BPSize.contentPadding),
            ) {
                Text(
                    text = stringResource(id = R.string.terms_and_cond),
                    modifier = Modifier
                        .clickable {
                            // Terms clicks go through the model's own onEventTrigger, not the
                            // editContactInfoEvent callback used by the text fields and save
                            // button.
                            model.onEventTrigger.invoke(EditContactInfoEvent.OnTermsClick(TermType.SMS_TERM))
                        }
                        .weight(AppTheme.dimens.itemWeight, true),
                    color = BPColor.Labels.link,
                    style = BPFont.bodyStyle,
                )
                Text(
                    text = stringResource(id = R.string.privacy_policy),
                    modifier = Modifier.clickable {
                        model.onEventTrigger.invoke(EditContactInfoEvent.OnTermsClick(TermType.PRIVACY_POLICY))
                    },
                    color = BPColor.Labels.link,
                    style = BPFont.bodyStyle,
                )
            }
        }
    }
}

@Composable
private fun ContactInfoViewComposable(
    model: EditContactInfoModel,
    scope: CoroutineScope,
    state: SheetState,
    editContactInfoEvent: (EditContactInfoEvent) -> Unit,
) {
    Column(
        modifier = Modifier,
    ) {
        ContactComposable(model, editContactInfoEvent)

        // The weighted spacer takes the leftover height of the column, pushing the save button to
        // the bottom of the sheet when there is free space.
        Spacer(modifier = Modifier.weight(1f, true))
        SaveButton(model, scope, state, editContactInfoEvent)
    }
}
