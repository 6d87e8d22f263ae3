package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.zenmetix.liftoff.chatbot.model.ui.OtpVerificationState

/**
 * Draws a red underline across the full width of a digit cell, but only while verification has
 * failed.
 */
internal class OtpTextFieldDrawLambda(private val otpState: State<OtpVerificationState>) :
    (DrawScope) -> Unit {
    override fun invoke(
        drawScope: DrawScope
    ) {
        if (otpState.value is OtpVerificationState.Failure) {
            // The line sits on the cell's bottom edge: y equals the height, running from x = 0 to
            // the width.
            val bottom = drawScope.size.height
            drawScope.drawLine(
                color = Color.Red,
                start = Offset(0f, bottom),
                end = Offset(drawScope.size.width, bottom)
            )
        }
    }
}
