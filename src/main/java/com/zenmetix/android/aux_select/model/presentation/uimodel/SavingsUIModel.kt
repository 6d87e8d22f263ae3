package com.zenmetix.android.aux_select.model.presentation.uimodel

/** A buy-more-save-more saving: the amount saved when [quantity] items are bought. */
data class SavingsUIModel(val savings: String, val quantity: Int)
