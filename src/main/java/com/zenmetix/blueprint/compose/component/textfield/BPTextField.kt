/*
 * Controlled single-line OutlinedTextField. The text shown is always value, and each edit goes to
 * onValueChange, which must pass the new text back for the field to change. Focus colours come
 * from the Blueprint primary accent.
 */
package com.zenmetix.blueprint.compose.component.textfield

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont

/** Outlined single-line text field with a floating [title] and, when in error, [errorText] below. */
@Composable
fun BPTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    title: String? = null,
    isError: Boolean = false,
    errorText: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
) {
    // A null title leaves out the label slot. The supporting line appears only when isError is
    // true and errorText is non-null. With isError true and errorText null, only the error outline
    // shows.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        label = title?.let { { Text(it) } },
        isError = isError,
        supportingText = errorText?.takeIf { isError }?.let { { Text(it, style = BPFont.caption) } },
        keyboardOptions = keyboardOptions,
        singleLine = true,
        textStyle = BPFont.body,
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = BPColor.Accents.primary,
            focusedLabelColor = BPColor.Accents.primary
        )
    )
}
