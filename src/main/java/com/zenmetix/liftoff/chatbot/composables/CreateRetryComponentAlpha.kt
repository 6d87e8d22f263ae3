package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope

/**
 * A lambda expression that applies the [alphaState] value
 * via graphicsLayer for the retry ui component.
 * @param alphaState The animated float value applied to the layer.
 */
class CreateRetryComponentAlpha(
  private val alphaState: State<Float>
): (GraphicsLayerScope) -> Unit {

  /**
   * Reads alphaState on each layer update, so alpha changes apply without recomposing the caller.
   */
  override fun invoke(scope: GraphicsLayerScope) {
    (scope as ReusableGraphicsLayerScope).g(alphaState.value)
  }

}
