package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

import com.zenmetix.liftoff.chatbot.model.ui.OtpVerificationState
import com.zenmetix.liftoff.chatbot.ui.theme.colorMutedText
import com.zenmetix.liftoff.chatbot.ui.theme.underlineHeight

/**
 * Resolves a factory callback for drawing underline.
 */
internal class OtpTextFieldUnderline(private val state: State<OtpVerificationState?>) : (DrawScope)
-> Unit {
    override fun invoke(draw: DrawScope) {
        val stroke = draw.run {
            // underlineHeight is a Dp value, so it is converted to pixels inside the draw scope.
            underlineHeight.toPx()
        }
        // Half the stroke is subtracted so the line sits fully inside the bounds; e.g. height 40
        // and stroke 2 gives y 39.
        val y = draw.size.height - stroke / 2
        val start = Offset(x = 0f, y = y)
        val end = Offset(x = draw.size.width, y = y)
        // Only a failure changes the color; a null state draws the default.
        val color: Color = when (state.value) {
            is OtpVerificationState.Failure -> colorMutedText
            else -> Color.Gray
        }

        /* Draw the underline per state-based color property. */
        draw.drawLine(color, start, end, stroke)
    }
}
