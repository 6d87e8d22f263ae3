package com.zenmetix.liftoff.chatbot.util

import androidx.compose.ui.text.toLowerCase
import androidx.compose.ui.text.intl.Locale

internal object StringUtils {
    /**
     * Converts the case of the value for the current locale and replaces spaces with underscores.
     *
     * @param value The text to convert; null becomes "null".
     * @return The converted text.
     */
    fun normalizeLocaleName(value: CharSequence?): String =
        value.toString().toLowerCase(Locale.current).replace(" ", "_")
}
