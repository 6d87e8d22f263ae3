package com.zenmetix.android.aux_loyalty.data.uimodel

/** Terms and conditions shown under a loyalty banner or offer: their title and text. */
data class TnCUIModel(val title: String? = null, val text: String? = null)
