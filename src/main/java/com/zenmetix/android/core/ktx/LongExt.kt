package com.zenmetix.android.core.ktx

import kotlin.math.max

fun Long.toMegabytes(): Double {
    // Negative sizes clamp to 0. For example, 1048576 bytes gives 1.0.
    val sizeInBytes = max(this.toDouble(), 0.0)
    return sizeInBytes / (1024 * 1024).toDouble()
}
