package com.zenmetix.android.feature.ecc_cart_checkout.dcc.util

/** The characters from [start] up to [end], as many of them as the text has. */
internal fun String.takeSafely(start: Int, end: Int): String = if (start >= length) "" else substring(start, minOf(end, length))
