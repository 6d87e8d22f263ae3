package com.zenmetix.liftoff.chatui.compose

import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.zenmetix.liftoff.chatui.ui.theme.Gray50
import com.zenmetix.liftoff.chatui.ui.theme.loadingDotSize
import com.zenmetix.liftoff.chatui.ui.theme.loadingDotSpacing

@Composable
fun DefaultMessageLoadingAnimation(
    modifier: Modifier = Modifier,
    dotCount: Int = 3,
    durationMillis: Int = 500,
    dotSize: Dp = loadingDotSize,
    dotSpacing: Dp = loadingDotSpacing,
    dotColor: Color = Gray50
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        for (index in 0 until dotCount) {
            // Each cycle is one durationMillis slot per dot, so with 3 dots at 500 ms the cycle is
            // 1500 ms and dot 1 begins fading in at 500 ms.
            val totalDuration = dotCount * durationMillis
            val delay = index * durationMillis
            val alpha = animateWithDelay(totalDuration, delay)
            Spacer(
                Modifier
                    .size(dotSize)
                    .alpha(alpha)
                    .background(dotColor, CircleShape)
            )
            // A spacer follows every dot except the last, so n dots get n - 1 gaps and the row
            // stays centered.
            if (index != dotCount - 1) {
                Spacer(modifier = Modifier.width(dotSpacing))
            }
        }
    }
}

/**
 * Infinitely pulses an alpha value, starting the pulse [delay] ms into each [totalDuration] ms cycle.
 */
@Composable
private fun animateWithDelay(totalDuration: Int, delay: Int): Float {
    val infiniteTransition = rememberInfiniteTransition()
    // Keyed on both inputs, so the spec is rebuilt only when dotCount or durationMillis change.
    val keyframesInit: KeyframesSpec.KeyframesSpecConfig<Float>.() -> Unit = remember(totalDuration, delay) {
        {
            durationMillis = totalDuration
            0.1f at delay with LinearEasing
            // The fade-in always takes 500 ms whatever durationMillis is, so a durationMillis
            // below 500 makes the fades of neighbouring dots overlap.
            1f at delay + 500 with LinearEasing
            // For every dot after the first, delay + totalDuration falls past durationMillis, so
            // the fade-out gets cut off and the alpha jumps back to 0.1 when the cycle repeats.
            0.1f at delay + totalDuration
        }
    }
    val alpha by infiniteTransition.animateFloat(
        initialValue = 0.1f,
        targetValue = 0.1f,
        animationSpec = infiniteRepeatable(
            animation = keyframes(keyframesInit)
        )
    )
    return alpha
}
