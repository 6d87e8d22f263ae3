package com.zenmetix.liftoff.chatui.compose

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize

import com.zenmetix.liftoff.chatui.ui.theme.avatarSize
import com.zenmetix.liftoff.chatui.ui.theme.blockSize
import com.zenmetix.liftoff.chatui.ui.theme.contentSpacing
import com.zenmetix.liftoff.chatui.ui.theme.lineHeight
import com.zenmetix.liftoff.chatui.ui.theme.lineSpacing
import com.zenmetix.liftoff.chatui.ui.theme.pillHeight
import com.zenmetix.liftoff.chatui.ui.theme.smallCornerRadius

@Composable
public fun ShimmerMessage(
  loading: Boolean,
  contentAfterLoading: @Composable () -> Unit,
  modifier: Modifier = Modifier,
) {
  // The placeholder and the real content are never shown together. Turning loading off swaps the
  // whole tree.
  if (loading) {
    Row(
      modifier = modifier,
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // Aligned to the bottom of the row, so the avatar sits under the text lines rather than
      // centred on them.
      Box(
        modifier = Modifier
          .size(avatarSize)
          .clip(CircleShape)
          .shimmerEffect()
          .align(Alignment.Bottom),
      )
      Spacer(modifier = Modifier.width(contentSpacing))
      // Takes all the width left after the avatar and spacer. The fractional widths below are
      // shares of this column.
      Column(
        modifier = Modifier.weight(1f, fill = true),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
      ) {
        Spacer(modifier = Modifier.height(lineSpacing))
        Box(
          modifier = Modifier.fillMaxWidth(0.8f).height(blockSize).clip(RoundedCornerShape(lineSpacing))
            .shimmerEffect(),
        )
        Spacer(modifier = Modifier.height(lineSpacing))
        Box(
          modifier = Modifier.fillMaxWidth(0.8f).height(lineHeight)
            .clip(RoundedCornerShape(lineSpacing)).shimmerEffect(),
        )
        Spacer(modifier = Modifier.height(lineSpacing))
        Box(
          modifier = Modifier.fillMaxWidth(0.40f).height(contentSpacing)
            .clip(RoundedCornerShape(smallCornerRadius)).shimmerEffect(),
        )
        // Reuses the caller's modifier, so any padding or size passed in applies here a second
        // time.
        Row(
          modifier = modifier.align(Alignment.End),
          horizontalArrangement = Arrangement.Start,
          verticalAlignment = Alignment.CenterVertically,
        ) {
          Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
          ) {
            Spacer(modifier = Modifier.height(contentSpacing))
            // RoundedCornerShape(50) is a percentage, so the ends are fully round whatever
            // pillHeight is.
            Box(
              modifier = Modifier
                .width(blockSize)
                .height(pillHeight)
                .clip(RoundedCornerShape(50))
                .shimmerEffect(),
            )
            Spacer(modifier = Modifier.height(lineSpacing))
            Box(
              modifier = Modifier
                .width(blockSize)
                .height(pillHeight)
                .clip(RoundedCornerShape(50))
                .shimmerEffect(),
            )
          }
          Spacer(modifier = Modifier.width(lineSpacing))
          Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
          ) {
            Spacer(modifier = Modifier.height(contentSpacing))
            Box(
              modifier = Modifier
                .width(blockSize)
                .height(pillHeight)
                .clip(RoundedCornerShape(50))
                .shimmerEffect(),
            )
            Spacer(modifier = Modifier.height(lineSpacing))
            Box(
              modifier = Modifier
                .width(blockSize)
                .height(pillHeight)
                .clip(RoundedCornerShape(50))
                .shimmerEffect(),
            )
          }
          Spacer(modifier = Modifier.width(lineSpacing))
          Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
          ) {
            Spacer(modifier = Modifier.height(contentSpacing))
            Box(
              modifier = Modifier
                .width(blockSize)
                .height(pillHeight)
                .clip(RoundedCornerShape(50))
                .shimmerEffect(),
            )
            Spacer(modifier = Modifier.height(lineSpacing))
            Box(
              modifier = Modifier
                .width(blockSize)
                .height(pillHeight)
                .clip(RoundedCornerShape(50))
                .shimmerEffect(),
            )
            // Only the third column ends with an extra spacer, so it is taller than the other two.
            Spacer(modifier = Modifier.height(lineSpacing))
          }
        }
      }
    }
  } else {
    contentAfterLoading()
  }
}

/**
 * Each call keeps its own size and animation state, so every placeholder shimmers on its own. The
 * gradient is one element wide and diagonal, from the top-left to the bottom-right corner of that
 * width.
 */
public fun Modifier.shimmerEffect(): Modifier = composed {
  // Stays zero until the first layout pass reports a size. Until then both animation ends are 0,
  // so the first frame draws a still gradient.
  var size by remember {
    mutableStateOf(IntSize.Zero)
  }
  // Runs for as long as the modifier is in composition. Each tween lasts 1000 ms and then
  // restarts, so the sweep jumps back to the left edge each cycle.
  val transition = rememberInfiniteTransition()
  // Sweeps the gradient from two widths left of the element to two widths right of it
  val startOffsetX by transition.animateFloat(
    initialValue = -2 * size.width.toFloat(),
    targetValue = 2 * size.width.toFloat(),
    animationSpec = infiniteRepeatable(animation = tween(1000)),
  )

  // The background is drawn before the size is measured, so it always uses the size from the
  // previous layout. Order matters: the effect is applied after clip, so the gradient is cut to
  // the shape.
  background(
    Brush.linearGradient(
      colors = listOf(Color.LightGray, Color.Gray, Color.LightGray),
      start = Offset(startOffsetX, 0f),
      end = Offset(startOffsetX + size.width.toFloat(), size.height.toFloat()),
    ),
  ).onGloballyPositioned {
    // A change in size is written to state, which recomposes and restarts the sweep with the new
    // range. For a 200 px wide element, that range is -400 to 400.
    size = it.size
  }
}
