/*
 * Sealed so that a when over the two alert kinds needs no else branch; the page enum beside it has
 * a single entry.
 */
package com.zenmetix.android.core.quote.model

/** The alert a quote line shows: an error (with a find-an-alternate action) or a warning. */
sealed class AlertViewAction {
    data class ErrorAlertViewAction(val title: String, val message: String, val hasFindAnItemAsAlternate: Boolean = false) : AlertViewAction()
    data class WarningAlertViewAction(val title: String, val message: String, val actionText: String) : AlertViewAction()
}

/** The page a "you saved" line is shown on. */
enum class YouSavedFromPageType { QUOTE_PRODUCT_ITEM }
