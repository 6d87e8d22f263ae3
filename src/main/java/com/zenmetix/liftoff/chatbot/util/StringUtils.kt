package com.zenmetix.liftoff.chatbot.util

import androidx.compose.ui.text.StringKt
import androidx.compose.ui.text.intl.Locale

internal object StringUtils {
    /**
     * Converts the case of the value for the current locale and replaces spaces with underscores.
     *
     * @param value The text to convert; null becomes "null".
     * @return The converted text.
     */
    fun normalizeLocaleName(value: CharSequence?): String =
        StringKt.a(value.toString(), Locale.current).replace(" ", "_")
}
