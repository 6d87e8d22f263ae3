package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.ui.semantics.SemanticsProperties_androidKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * A shared, stateless semantics block, so a single instance serves every caller.
 */
internal object OtpVerificationSemanticsBlock : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        SemanticsProperties_androidKt.a(receiver)
    }

}
