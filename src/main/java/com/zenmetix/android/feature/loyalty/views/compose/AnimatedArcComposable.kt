package com.zenmetix.android.feature.loyalty.views.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.launch

@Composable
fun AnimatedArc(
    width : Dp = BPSize.m1,
    height : Dp = BPSize.m1,
    progress: Float,
    startAngle: Float = 140f,
    sweepAngle: Float  = 260f,
    durationMillis: Int = 2000,
    strokeWidth: Dp = BPSize.l,
    dotRadius: Dp = BPSize.p,
    iconBitmap : ImageBitmap? = null,
    dotColor :Color = BPColor.Accents.l,
    startColor : Color = BPColor.Accents.d,
    endColor : Color = BPColor.Accents.l,
    trackColor : Color = PreviewArcValues.arcColor,
    content: @Composable RowScope.() -> Unit = { ArcText() }
) {
    // Remembered so recomposition keeps the current animated fraction. It starts at 0 so the arc
    // grows from empty.
    val animatable = remember { Animatable(0f) }

    // Keyed on progress, so the animation starts when AnimatedArc enters composition and runs
    // again from the current fraction whenever progress changes.
    LaunchedEffect(key1 = progress) {
        launch {
            animatable.animateTo(
                targetValue = progress,
                animationSpec = tween(durationMillis = durationMillis),
            )
        }
    }

    Box {
        Canvas(modifier = Modifier
            .width(width)
            .height(height)) {
            // drawArc measures angles clockwise from 3 o'clock. Subtracting 90° lets the -sin/cos
            // pair below land on the same point. It works out to x = cx + cos(angle)·r and y = cy
            // + sin(angle)·r.
            val dotAngle = startAngle - 90.0
            val totalAngle = dotAngle + animatable.value * sweepAngle
            // The radius comes from the height only, so the dot follows the arc's ends only when
            // width equals height.
            val radius = size.height / 2f
            // Center point of the dot/icon at the current end of the arc
            val xPadding = size.width / 2f + -(sin(Math.toRadians(totalAngle)) * radius).toFloat()
            // With the default 140° start and zero progress, totalAngle is 50°. That puts the dot
            // at (cx − 0.766r, cy + 0.643r), the lower-left end of the track.
            val yPadding = size.height / 2f + (cos(Math.toRadians(totalAngle)) * radius).toFloat()

            // The full-length track is drawn first so the progress arc paints over it.
            drawArc(
                color = trackColor,
                startAngle = startAngle,
                sweepAngle = sweepAngle,
                useCenter = false,
                topLeft = Offset.Zero,
                size = Size(size.width, size.height),
                style = Stroke(width = strokeWidth.toPx(), cap = StrokeCap.Round)
            )

            // The stops scale with 1/progress. For example, progress 0.5 gives stops at 0 and 1,
            // and progress 1 gives 0 and 0.5. The infinite end offset makes the gradient run along
            // x across the whole drawing area.
            val gradientBrush  =  Brush.linearGradient(
                0f / progress to startColor,
                0.5f  / progress to  endColor,
                start = Offset(0f, 0f),
                end = Offset(Float.POSITIVE_INFINITY, 0f)
            )

            // The sweep and the opacity both follow the animated fraction, so the filled arc fades
            // in as it grows.
            drawArc(
                brush = gradientBrush,
                startAngle = startAngle,
                sweepAngle =  animatable.value * sweepAngle,
                useCenter = false,
                topLeft = Offset.Zero,
                size = Size(size.width, size.height),
                alpha = animatable.value,
                style = Stroke(width = strokeWidth.toPx(), cap = StrokeCap.Round)
            )

            if(iconBitmap!= null){
                val androidBitmap = iconBitmap.asAndroidBitmap()
                // Subtracting half the bitmap size centers the icon on the arc's end point, not
                // its top-left corner.
                drawImage(
                    image = iconBitmap,
                    topLeft = Offset(xPadding -  androidBitmap.width/2,yPadding -  androidBitmap.height/2)
                )
            }else{
                drawCircle(
                    color = dotColor,
                    radius = dotRadius.toPx(),
                    center = Offset(xPadding, yPadding)
                )
            }


        }
        // Declared after the Canvas, so the row's content is drawn on top of the arc at its
        // center.
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(BPSize.r),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            content()
        }


    }
}

@Composable
fun RowScope.ArcText() {
    Text(
        text = "$",
        modifier = Modifier
            .align(Alignment.Bottom)
            .padding(bottom = BPSize.g),
        color = Color.White,
        style = BPFont.b
    )
    Text(
        text = "120,000",
        modifier = Modifier.align(Alignment.Bottom),
        style = TextStyle(
            color = Color.White,
            fontSize = PreviewArcValues.arcTextSize,
            fontWeight = FontWeight.Bold
        )
    )
}
