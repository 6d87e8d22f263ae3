package com.zenmetix.android.core.ktx

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StrikethroughSpan

/** Strikes the whole text through, as a was-price is shown. */
fun SpannableStringBuilder.applyWasPriceStyle(): SpannableStringBuilder =
    apply { setSpan(StrikethroughSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
