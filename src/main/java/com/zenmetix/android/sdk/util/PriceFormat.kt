package com.zenmetix.android.sdk.util

import com.zenmetix.android.core.utils.FormatUtility

/** A price as the screens show it, e.g. "$1,234.50"; an unknown or unreadable price shows as $0.00. */
fun String?.formatPrice(): String = "$" + FormatUtility.formatPrice(this?.toBigDecimalOrNull())
