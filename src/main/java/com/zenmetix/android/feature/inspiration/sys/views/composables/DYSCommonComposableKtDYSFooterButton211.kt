package com.zenmetix.android.feature.inspiration.sys.views.composables

import com.zenmetix.android.feature.inspiration.sys.model.DYSFooterButtonUiModel

internal class DYSCommonComposableKtDYSFooterButton211(
    val model: DYSFooterButtonUiModel
) : () -> Unit {
    override fun invoke() {
        // A null onClick makes the click a no-op instead of throwing.
        model.onClick?.invoke()
    }
}
