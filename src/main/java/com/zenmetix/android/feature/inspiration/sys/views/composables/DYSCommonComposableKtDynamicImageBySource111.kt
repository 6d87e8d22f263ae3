package com.zenmetix.android.feature.inspiration.sys.views.composables

internal class DYSCommonComposableKtDynamicImageBySource111(
    val onClick: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        // No-op when no click handler was supplied.
        onClick?.invoke()
    }
}
