package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.ui.Modifier

internal class OtpToolbarUpdate(
    val modifier: Modifier,
    private val onBackClick: () -> Unit,
    val changedFlags: Int,
    private val defaultFlags: Int,
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Recomposes the toolbar using the captured arguments, with the changed flags forced to
        // the recomposition value.
        OtpToolbar(
            modifier, onBackClick, composer,
            RecomposeScopeImplKt.a(changedFlags or 1), defaultFlags
        )
    }


}
