package com.zenmetix.android.feature.select.presentation.views.common.paintconfigurator.composables

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import com.zenmetix.android.core.compose.LowesColor

@Suppress("MagicNumber")
val starShape = GenericShape { size, _ ->
    addPath(starPath(size.height))
}

/**
 * The argument is the shape height. At height 100 the outer radius is about 55.6, the inner about
 * 22.2 and the centre (50, 55), so the top point sits just above the bounds.
 */
@Suppress("MagicNumber")
val starPath: (Float) -> Path = {
    val sides = 5

    val path = Path()
    val outerRadiusF = (it / 1.8f)
    val outerRadius = outerRadiusF.toDouble()
    val innerRadius = outerRadius / 2.5
    val cx = it / 2
    val cy = it / 20 * 11

    // Start from the top
    var angle = 270 * (Math.PI / 180)
    val angleIncrement = Math.PI * 2 / sides

    path.moveTo(cx, cy - outerRadiusF)

    for (i in 0 until sides) {
        // Outer vertex, then the inner vertex halfway to the next outer one
        path.lineTo(
            (cx + Math.cos(angle) * outerRadius).toFloat(),
            (cy + Math.sin(angle) * outerRadius).toFloat()
        )
        // Each half step is 36 degrees, so outer and inner vertices alternate.
        angle += angleIncrement / 2

        path.lineTo(
            (cx + Math.cos(angle) * innerRadius).toFloat(),
            (cy + Math.sin(angle) * innerRadius).toFloat()
        )
        angle += angleIncrement / 2
    }

    // Draw the last line from the last vertex to the first
    path.close()
    path
}

@Suppress("MagicNumber")
@Composable
fun RatingBar(
    rating: Float,
    modifier: Modifier = Modifier,
    color: Color = LowesColor.ratingStarEmpty,
) {
    Row(
        modifier = modifier.wrapContentHeight(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Always five stars, whatever the rating's range.
        for (i in 1..5) {
            val fillPercent = when {
                rating > i.toFloat() -> 1f
                // For a partial star this gives its fraction, e.g. rating 3.4 at i=4: 4 % 3.4 =
                // 0.6, so fill 0.4; at i=5, 5 % 3.4 = 1.6, so 0. A rating of 0 makes the modulo
                // NaN, the comparison false, and the fill 0.
                i.toFloat() % rating < 1f -> rating - (i.toFloat() - 1f)
                else -> 0f
            }

            Box(modifier = Modifier.weight(1f)) {
                RatingStar(rating = fillPercent, backgroundColor = color)
            }
        }
    }
}

@Suppress("MagicNumber")
@Composable
fun RatingStar(rating: Float, backgroundColor: Color = LowesColor.ratingStarEmpty, fillColor: Color = LowesColor.ratingStarFilled) {

    BoxWithConstraints(
        Modifier
            .fillMaxWidth(1f)
            .aspectRatio(1f)
            .clip(starShape)
    ) {
        Canvas(
            modifier = Modifier
                .size(this@BoxWithConstraints.maxWidth)
        ) {
            // Oversized and offset so the clipped star is fully covered, since its points can
            // reach past the canvas.
            drawRect(
                brush = SolidColor(fillColor),
                topLeft = Offset(-size.width * 0.1f, -size.height * 0.1f),
                size = Size(size.width * 1.4f, size.height * 1.4f)
            )
            // Painted over the first rect, so the left fraction `rating` of the width shows
            // `backgroundColor`.
            if (rating > 0) {
                drawRect(
                    brush = SolidColor(backgroundColor),
                    topLeft = Offset.Zero,
                    size = Size(size.width * rating, size.height * 1.1f)
                )
            }
        }
    }
}
