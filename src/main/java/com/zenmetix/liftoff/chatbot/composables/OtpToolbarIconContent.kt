package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.material.IconButtonKt
import androidx.compose.runtime.Composer

internal class OtpToolbarIconContent(private val onBackClick: () -> Unit, changedFlags: Int) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips the icon button when the flags show nothing changed and the composer allows
        // skipping.
        if (changed and 11 == 2 && composer.l()) {
            composer.M()
        } else {
            // Remembers the click wrapper and rebuilds it only when the callback object changes,
            // which keeps the button's click lambda stable.
            val clickChanged = composer.X(onBackClick)
            var clickAction: Any? = composer.D()
            if (clickChanged || clickAction === Composer.Companion.b) {
                clickAction = OtpToolbarBackClick(onBackClick)
                composer.v(clickAction)
            }
            @Suppress("UNCHECKED_CAST")
            IconButtonKt.a(
                clickAction as () -> Unit,
                null,
                false,
                null,
                `ComposableSingletons$OtpVerificationBottomSheetKt`.c,
                composer,
                24576,
                14
            )
        }
    }
}
