package com.zenmetix.android.feature.ecc_cart_checkout.domain.model

/**
 * Events the edit-contact screen sends to its handler through the model's onEventTrigger callback.
 */
sealed class EditContactInfoEvent {
    data class OnTextChange(
        val text: String,
        val inputType: InputType,
    ) : EditContactInfoEvent()

    object OnSaveButtonClick : EditContactInfoEvent()
    /**
     * Carries which terms link was tapped.
     */
    data class OnTermsClick(val termType: TermType) : EditContactInfoEvent()
}
