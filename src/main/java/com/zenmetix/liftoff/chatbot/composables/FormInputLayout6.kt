package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Holds a saveable TextFieldValue for the country-code phone field; the returned country code is
 * not used further here.
 */
@Composable
internal fun ICountryCodeTextField() {
    val phoneNumber = rememberSaveable {
        mutableStateOf(TextFieldValue(""))
    }
    val countryCode = countryCodePhoneNumberTexfield(phoneNumber)

}
