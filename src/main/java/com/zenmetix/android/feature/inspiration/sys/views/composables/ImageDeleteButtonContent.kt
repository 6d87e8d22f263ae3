package com.zenmetix.android.feature.inspiration.sys.views.composables

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Body of the delete button, drawn inside the caller's BoxScope.
 */
internal class ImageDeleteButtonContent(
  private val onDelete: () -> Unit,
  changed: Int,
  private val boxScope: BoxScope,
) : Function2<Composer?, Int, Unit> {
  override fun invoke(composer: Composer?, i: Int) {
    // Compose always passes a composer here, so a null would throw.
    val currentComposer: Composer = composer!!
    // Nothing to redraw when the inputs are unchanged and skipping is allowed
    if ((i and 0xb) == 2 && currentComposer.skipping) {
      currentComposer.skipToGroupEnd()
    } else {
      // Reuse the remembered click handler until onDelete changes
      val deleteChanged = currentComposer.changed(onDelete)
      var onClick = currentComposer.rememberedValue()
      // When nothing is stored yet, Composer.Empty is returned, so the first pass always creates
      // and stores a handler.
      if (deleteChanged || onClick === Composer.Empty) {
        onClick = ImageDeleteClickLambda(onDelete)
        currentComposer.updateRememberedValue(onClick)
      }
      @Suppress("UNCHECKED_CAST")
      val clickHandler = onClick as () -> Unit
      // The alignment only resolves inside boxScope, which is why the modifier is built with it.
      val buttonModifier = with(boxScope) { Modifier.align(Alignment.Companion.d) }
      IconButton(clickHandler, buttonModifier, false, null, null,
          `ComposableSingletons$DYSCommonComposableKt`.`lambda-1`, currentComposer, 196608, 28)
    }
  }
}
