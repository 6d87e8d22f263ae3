package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.composables.checkout

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation

import com.zenmetix.android.feature.ecc_cart_checkout.R
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout.Payments
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel.CheckoutNavigationEvent
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPSize

/**
 * Masked numeric CVV entry whose trailing icon and indicator color track whether any CVV has been
 * entered.
 */
@Composable
fun CVVFieldComposable(
    paymentUIModel: Payments,
    cvv: String,
    onPaymentSelectionEvent: (
        event: CheckoutNavigationEvent.OnCVVTextChange
    ) -> Unit
) {
    // Seeded from cvv once; later changes to cvv do not reset the field, and the typed value
    // survives configuration changes.
    var textState by rememberSaveable { mutableStateOf(cvv) }
    var showInfoIconState by rememberSaveable { mutableStateOf(true) }
    var alertDialogState by rememberSaveable { mutableStateOf(false) }
    // A null cvvLength gives 0, so every non-empty input is refused and the field stays empty.
    val maxLength = paymentUIModel.cvvLength ?: 0

    // Keyed on showInfoIconState as well, so the lambda is rebuilt after each switch between empty
    // and filled input.
    val onValueChange = remember(
        maxLength,
        onPaymentSelectionEvent,
        showInfoIconState
    ) {
        { input: String ->
            if (input.length <= maxLength) {
                // Input longer than maxLength is dropped whole, not trimmed: with a length of 3,
                // pasting "1234" leaves the old text in place.
                textState = input

                // Fired only for accepted input, so the caller never sees a value longer than
                // maxLength.
                onPaymentSelectionEvent(
                    CheckoutNavigationEvent.OnCVVTextChange(
                        textState
                    )
                )
                // Whitespace-only text counts as empty and keeps the info icon.
                showInfoIconState =
                    if (textState.isNotBlank()) {
                        false
                    } else {
                        true
                    }
            }
        }
    }
    Box(contentAlignment = Alignment.Center) {
        TextField(value = textState,
            onValueChange = {
                onValueChange(it)
            },
            modifier = Modifier
                .width(BPSize.fieldWidth)
                .fillMaxWidth(1f),
            readOnly = false,
            label = {

            },
            trailingIcon = {
                Icon(
                    painterResource(
                        id = if (showInfoIconState) {
                            R.drawable.ic_info
                        } else {
                            R.drawable.ic_success_check
                        }
                    ),
                    contentDescription = "",
                    modifier = Modifier
                        .size(BPSize.iconSize)
                        .clickable {
                            alertDialogState = true
                        }
                )
            },
            isError = false,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Done,
                keyboardType = KeyboardType.Number
            ),
            singleLine = true,
            colors = TextFieldDefaults.colors(
                focusedIndicatorColor = if (showInfoIconState) BPColor.Accents.accent else BPColor.Backgrounds.surface,
                unfocusedIndicatorColor = if (showInfoIconState) BPColor.Accents.accent else BPColor.Backgrounds.surface
            )
        )
        // The dialog opens only while the info icon shows; once a CVV is typed the check icon
        // takes its place and a tap sets alertDialogState but shows nothing until the field is
        // cleared again.
        if (alertDialogState && showInfoIconState) {
            AlertDialog(
                onDismissRequest = {

                },
                confirmButton = {

                    Button(
                        onClick = {
                            alertDialogState = false
                        },
                    ) {

                    }
                },
                title = {

                },
                text = {

                })
        }
    }
}
