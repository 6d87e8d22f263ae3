package com.zenmetix.android.aux_loyalty.models

import androidx.annotation.StringRes

/** A text of the loyalty components: the remote config's text, or the string resource when there is none. */
data class TextUIModel(@StringRes val defaultTextRes: Int, val text: String?)
